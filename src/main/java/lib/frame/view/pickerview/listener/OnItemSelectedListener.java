package lib.frame.view.pickerview.listener;

/**
 * Hears the user pick a row of a wheel.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
