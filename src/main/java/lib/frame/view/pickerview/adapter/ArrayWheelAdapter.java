package lib.frame.view.pickerview.adapter;

import java.util.List;

/**
 * The rows of a wheel: the items' toString() texts.
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public String getItemText(int index) {
        return String.valueOf(items.get(index));
    }
}
