package lib.frame.adapter;

import android.support.v4.view.PagerAdapter;

/**
 * Base of the framework's view pager adapters.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
