// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.constant): how a header moves,
// named by the header/footer interface in src/main/java; nothing in the app uses a value.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
}
