/*
 * Fills the base recycler adapter's rows with ItemBase views. createHolder makes one item per row
 * holder, and bindView gives that item its entry from items before setupItemView runs. Header and
 * footer views never reach these methods, because the base adapter makes and binds them itself.
 */
package lib.frame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.RecyclerViewHolder;

/**
 * Adapter whose rows are item views made by createItem, each given its position and its entry.
 */
public abstract class ListAdapter<T> extends BaseRecyclerAdapter<T> {

    public ListAdapter(Context context) {
        super(context);
    }

    protected abstract ItemBase<T> createItem(@NonNull Context context);

    /**
     * Called after a row got its entry.
     */
    protected void setupItemView(View rootView, int position) {
    }

    @Override
    protected RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemBase<T> item = createItem(context);
        // An item made without layout params gets full width and wrapped height, so the row spans
        // the list.
        if (item.getLayoutParams() == null) {
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerViewHolder(item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView(View view, int position) {
        ItemBase<T> item = (ItemBase<T>) view;
        item.setInfo(items.get(position), position, items.size());
        item.setInfo(items.get(position));
        setupItemView(view, position);
    }
}
