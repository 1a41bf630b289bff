package lib.frame.view.item;

import android.content.Context;
import android.util.AttributeSet;

import lib.frame.base.BaseFrameView;

/**
 * A list row bound to one T. The adapter first hands a row its place with
 * {@link #setInfo(Object, int, int)} (info, position, row count), then calls the row's own
 * setInfo(T); the row reports taps on its parts to the listener with its position.
 */
public abstract class ItemBase<T> extends BaseFrameView {

    protected T info;
    protected int position;
    protected int count;
    protected OnItemListener listener;

    public ItemBase(Context context) {
        super(context);
    }

    public ItemBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInfo(T info, int position, int count) {
        this.info = info;
        this.position = position;
        this.count = count;
    }

    public abstract void setInfo(T info);

    public T getInfo() {
        return info;
    }

    public int getCurPos() {
        return position;
    }

    public ItemBase<T> setItemListener(OnItemListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the taps on a row's parts: the view id, the row position and what the row adds.
     */
    public interface OnItemListener {
        void onItemClick(int viewId, int position, Object... objs);
    }
}
