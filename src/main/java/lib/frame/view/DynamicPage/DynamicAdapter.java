/*
 * Supplies grid cells for one page, each a vertical LinearLayout with an ImageView above a
 * TextView, built in code. setData replaces both lists with copies and refreshes the grid; release
 * empties both lists. getCount comes from the icon list, and the same position indexes the title
 * list, so titles must be at least as long as iconIds.
 */
package lib.frame.view.DynamicPage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of one page of WgDynamicPage: an icon over its title.
 */
public class DynamicAdapter extends BaseAdapter {
    private final Context context;
    private final List<Integer> iconIds = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public DynamicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Integer> iconIds, List<String> titles) {
        this.iconIds.clear();
        this.iconIds.addAll(iconIds);
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    /**
     * Drops the cells.
     */
    public void release() {
        iconIds.clear();
        titles.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return iconIds.size();
    }

    @Override
    public Object getItem(int position) {
        return iconIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, which change whenever setData replaces the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; the code below relies on child 0 being the image and
        // child 1 being the title.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.addView(new ImageView(context));
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
        }
        ((ImageView) cell.getChildAt(0)).setImageResource(iconIds.get(position));
        TextView title = (TextView) cell.getChildAt(1);
        title.setText(titles.get(position));
        // An empty title is removed with GONE, so the icon alone is centred in the cell.
        title.setVisibility(titles.get(position).isEmpty() ? View.GONE : View.VISIBLE);
        return cell;
    }
}
