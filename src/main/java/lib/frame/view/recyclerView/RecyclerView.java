/*
 * Extends the support RecyclerView with a default vertical LinearLayoutManager and a load-more
 * hook. A scroll listener records the last vertical delta. When scrolling settles, that delta was
 * downward and the list can't scroll further down, the registered OnRecyclerViewListener is asked
 * for more. WgList uses this hook to fetch its next page.
 */
package lib.frame.view.recyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * RecyclerView that lays out a vertical list unless told otherwise, and asks its listener for more
 * when a scroll down ends at the bottom.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {
    private OnRecyclerViewListener onRecyclerViewListener;
    /**
     * Vertical delta of the latest scroll step; a positive value means the content moved toward
     * its end.
     */
    private int lastDy;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A layout manager already set through XML attributes by the super constructor is kept; a
        // vertical list is used only when none was set.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
                lastDy = dy;
            }

            @Override
            public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && lastDy > 0 && !canScrollVertically(1) && onRecyclerViewListener != null) {
                    // Reset before the callback so that a later idle state without a new downward
                    // scroll does not ask again. For example, a fling that ends at the bottom
                    // fires once, and stopping at the bottom again without scrolling down does not
                    // fire.
                    lastDy = 0;
                    onRecyclerViewListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * A thin line between rows.
     */
    public void setDefaultDivider() {
        addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Position of the last row on screen, -1 when there is none.
     */
    public int getLastVisiblaPosition() {
        LayoutManager manager = getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so grids answer too; any other manager gives
        // -1.
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : -1;
    }

    public interface OnRecyclerViewListener {
        void onLoadMore();
    }
}
