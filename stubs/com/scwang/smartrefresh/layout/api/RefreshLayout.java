// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.api): the refresh layout type
// that the header/footer interface in src/main/java names; nothing in the app calls it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
