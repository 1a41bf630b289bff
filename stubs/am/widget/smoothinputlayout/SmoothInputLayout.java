// Stand-in for SmoothInputLayout (am.widget.smoothinputlayout): a vertical layout holding an input
// view and an input pane (emoji, more) that takes the keyboard's place. Showing the pane closes the
// keyboard; showing the keyboard closes the pane; the listener hears the pane's visibility. The
// pane gets the default keyboard height (not below the minimum) when one is set in the layout.
package am.widget.smoothinputlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

public class SmoothInputLayout extends LinearLayout {

    private final int inputViewId;
    private final int inputPaneId;
    private final int keyboardHeight;
    private View inputView;
    private View inputPane;
    private OnVisibilityChangeListener visibilityChangeListener;

    public SmoothInputLayout(Context context) {
        this(context, null);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothInputLayout);
        int defaultHeight = a.getDimensionPixelOffset(R.styleable.SmoothInputLayout_silDefaultKeyboardHeight, 0);
        int minHeight = a.getDimensionPixelOffset(R.styleable.SmoothInputLayout_silMinKeyboardHeight, 0);
        inputViewId = a.getResourceId(R.styleable.SmoothInputLayout_silInputView, NO_ID);
        inputPaneId = a.getResourceId(R.styleable.SmoothInputLayout_silInputPane, NO_ID);
        a.recycle();
        keyboardHeight = defaultHeight > 0 ? Math.max(defaultHeight, minHeight) : 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputView = inputViewId == NO_ID ? null : findViewById(inputViewId);
        inputPane = inputPaneId == NO_ID ? null : findViewById(inputPaneId);
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        visibilityChangeListener = listener;
    }

    /** Opens the pane in place of the keyboard, focusing the input view if asked. */
    public void showInputPane(boolean focus) {
        closeKeyboard(false);
        if (inputView != null && focus) {
            inputView.requestFocus();
        }
        if (inputPane != null) {
            if (keyboardHeight > 0) {
                inputPane.getLayoutParams().height = keyboardHeight;
            }
            setPaneVisibility(VISIBLE);
        }
    }

    public void closeInputPane() {
        setPaneVisibility(GONE);
    }

    /** Focuses the input view and opens the keyboard in place of the pane. */
    public void showKeyboard() {
        setPaneVisibility(GONE);
        if (inputView != null) {
            inputView.requestFocus();
            imm().showSoftInput(inputView, 0);
        }
    }

    public void closeKeyboard(boolean clearFocus) {
        imm().hideSoftInputFromWindow(getWindowToken(), 0);
        if (clearFocus && inputView != null) {
            inputView.clearFocus();
        }
    }

    private void setPaneVisibility(int visibility) {
        if (inputPane == null || inputPane.getVisibility() == visibility) {
            return;
        }
        inputPane.setVisibility(visibility);
        if (visibilityChangeListener != null) {
            visibilityChangeListener.onVisibilityChange(visibility);
        }
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(int visibility);
    }
}
