package lib.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import lib.frame.view.recyclerView.RecyclerViewHolder;

/**
 * RecyclerView adapter over a list: subclasses make a row view in createHolder and fill it in
 * bindView. Header and footer views are shown before and after the rows; bindView gets the row's
 * position in the list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    protected Context context;
    protected List<T> items;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows this list; the adapter keeps the list itself, so later changes to it show after a
     * notify.
     */
    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    public void addHeader(View view) {
        addExtraView(headers, view);
    }

    public void addFooter(View view) {
        addExtraView(footers, view);
    }

    private void addExtraView(List<View> views, View view) {
        if (!views.contains(view)) {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            views.add(view);
            notifyDataSetChanged();
        }
    }

    /**
     * True for the positions of header and footer views.
     */
    public boolean isExtraView(int position) {
        return getItemViewType(position) <= TYPE_HEADER;
    }

    protected abstract RecyclerViewHolder createHolder(ViewGroup parent, int viewType);

    protected abstract void bindView(View view, int position);

    @Override
    public int getItemCount() {
        return headers.size() + (items == null ? 0 : items.size()) + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int footerStart = getItemCount() - footers.size();
        return position >= footerStart ? TYPE_FOOTER - (position - footerStart) : 0;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER) {
            return new RecyclerViewHolder(detach(footers.get(TYPE_FOOTER - viewType)));
        } else if (viewType <= TYPE_HEADER) {
            return new RecyclerViewHolder(detach(headers.get(TYPE_HEADER - viewType)));
        }
        return createHolder(parent, viewType);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (holder.getItemViewType() > TYPE_HEADER) {
            bindView(holder.itemView, position - headers.size());
        }
    }
}
