/*
 * Wraps another adapter to put header views before its rows and footer views after them. Headers
 * take positions 0 to headers.size()-1, inner rows follow, and footers come last. Header and
 * footer view types are taken from the negative range so they stay apart from the inner adapter's
 * types. An observer on the inner adapter forwards its change notices with positions shifted by
 * the header count.
 */
package lib.frame.view.recyclerView.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views, then the rows of the wrapped adapter, then footer views.
 */
@SuppressWarnings("unchecked")
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type MIN_VALUE + i and footer j gets MIN_VALUE/2 + j. The two ranges stay
     * apart while there are fewer than 2^30 headers, and the inner adapter's view types must avoid
     * both ranges.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderFooterAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner position 0 is outer position headers.size(); with two headers, a change at
                // inner 3 is reported at 5.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is reported as a full reset rather than being translated to outer
                // positions.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int row = position - headers.size();
        if (row >= inner.getItemCount()) {
            // Footer index example: with 2 headers and 5 inner rows, position 8 gives row 6, so it
            // is footer 1.
            return TYPE_FOOTER + row - inner.getItemCount();
        }
        return inner.getItemViewType(row);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            // The view type encodes which header to use; a new holder is built around that same
            // header view object each time.
            return new RecyclerView.ViewHolder(detach(headers.get(viewType - TYPE_HEADER))) { };
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new RecyclerView.ViewHolder(detach(footers.get(viewType - TYPE_FOOTER))) { };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        // A view can have only one parent, so it is taken out of any earlier parent before a new
        // holder takes it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = position - headers.size();
        // Header and footer holders need no binding; only inner rows are passed on, with the
        // header offset removed.
        if (row >= 0 && row < inner.getItemCount()) {
            inner.onBindViewHolder(holder, row);
        }
    }
}
