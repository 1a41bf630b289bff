package lib.frame.base;

import android.support.v4.app.Fragment;

/**
 * A page of a tab pager: it takes its arguments fluently through initArgs (handed to initParams)
 * and the events its host activity passes on through dispatchEvent.
 */
public class BaseContentFragment extends Fragment {

    public BaseContentFragment initArgs(Object... args) {
        initParams(args);
        return this;
    }

    protected void initParams(Object... params) {
    }

    public void dispatchEvent(int type, Object[] data) {
    }
}
