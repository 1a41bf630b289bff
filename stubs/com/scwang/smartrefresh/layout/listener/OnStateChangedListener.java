// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.listener): the state listener
// that the header/footer interface in src/main/java extends; nothing in the app calls it.
package com.scwang.smartrefresh.layout.listener;

public interface OnStateChangedListener {
}
