package lib.frame.view.recyclerView;

import android.view.View;

/**
 * Holder of one row view.
 */
public class RecyclerViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
