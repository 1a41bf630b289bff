/*
 * Builds a title bar in code on a RelativeLayout. It has two side containers, each a horizontal
 * LinearLayout pinned to one edge, and a single-line title centred in the bar. The bar itself
 * listens for clicks on all three, and onClick maps the clicked view to a position constant for
 * the registered listener. Both sides start hidden through setBarLeft and setBarRight with no icon
 * or text, and later calls to those methods show or hide each part.
 */
package lib.frame.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a left part (icon and text), a centred title and a right part (text and icon).
 * Taps on the left part report position 1, on the title 2, on the right part 3.
 */
public class WgActionBarBase extends RelativeLayout implements View.OnClickListener {
    public static final int POSITION_LEFT = 1;
    public static final int POSITION_TITLE = 2;
    public static final int POSITION_RIGHT = 3;

    protected Context context;
    protected TextView titleText;
    protected TextView leftText;
    protected TextView rightText;
    protected ViewGroup leftLayout;
    protected ViewGroup rightLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    /**
     * The single receiver of bar taps; while it is null, taps are ignored.
     */
    private OnWgActionBarBaseListener listener;

    public WgActionBarBase(Context context) {
        this(context, null);
    }

    public WgActionBarBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WgActionBarBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        leftIcon = new ImageView(context);
        leftText = new TextView(context);
        // The left side puts the icon before its text and the right side puts the text before its
        // icon, so both icons sit at the outer edges.
        leftLayout = side(leftIcon, leftText, ALIGN_PARENT_LEFT);
        rightText = new TextView(context);
        rightIcon = new ImageView(context);
        rightLayout = side(rightText, rightIcon, ALIGN_PARENT_RIGHT);
        titleText = new TextView(context);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);
        // Only the title and the two side containers get this listener; the icons and texts inside
        // a side have none, so taps on them reach their container.
        titleText.setOnClickListener(this);
        // Both sides start with no icon and no text, which leaves them INVISIBLE.
        setBarLeft(0, null);
        setBarRight(0, null);
    }

    private LinearLayout side(View first, View second, int alignRule) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(first);
        layout.addView(second);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(alignRule);
        params.addRule(CENTER_VERTICAL);
        addView(layout, params);
        layout.setOnClickListener(this);
        return layout;
    }

    /**
     * @param iconRes the icon, 0 for none
     * @param text    the text, null or empty for none
     */
    public void setBarLeft(int iconRes, String text) {
        setSide(leftLayout, leftIcon, leftText, iconRes, text);
    }

    public void setBarRight(int iconRes, String text) {
        setSide(rightLayout, rightIcon, rightText, iconRes, text);
    }

    private static void setSide(ViewGroup layout, ImageView icon, TextView textView, int iconRes, String text) {
        // Icon resource 0 clears the image, and null or empty text hides the text view.
        icon.setImageResource(iconRes);
        icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // A side with neither icon nor text becomes INVISIBLE, so it receives no taps.
        layout.setVisibility(iconRes == 0 && TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnWgActionBarBaseListener(OnWgActionBarBaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any view other than the two side containers counts as the title, which is the only
            // other view this bar listens to.
            listener.onBarClick(v == leftLayout ? POSITION_LEFT : v == rightLayout ? POSITION_RIGHT : POSITION_TITLE);
        }
    }

    public interface OnWgActionBarBaseListener {
        void onBarClick(int position);
    }
}
