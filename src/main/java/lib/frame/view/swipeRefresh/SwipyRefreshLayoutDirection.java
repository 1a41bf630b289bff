package lib.frame.view.swipeRefresh;

/**
 * Where a refresh was pulled from.
 */
public enum SwipyRefreshLayoutDirection {
    TOP
}
