package lib.frame.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * ListView adapter base: subclasses set context and give the count and the row views.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
