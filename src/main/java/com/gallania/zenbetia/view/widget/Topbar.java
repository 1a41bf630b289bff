/*
 * Top bar with a back image, a title and a right-hand text, whose title and right text come from
 * the topbar_title and topbar_right XML attributes. Taps on the back image and the right text both
 * go to the one OnBackListener, told apart by ACTION_BACK or ACTION_RIGHT. The two-argument
 * constructor does all inflation and wiring; the one-argument form delegates to it with null
 * attributes, while the three-argument form does neither.
 */
package com.gallania.zenbetia.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallania.amazing.R;

public class Topbar extends LinearLayout {

    /**
     * One callback serves both buttons; the action argument is ACTION_BACK (1) or ACTION_RIGHT
     * (2).
     */
    public interface OnBackListener{
        void onAction(int action);
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.backListener = onBackListener;
    }

    OnBackListener backListener;

    public static final int ACTION_BACK = 1;
    public static final int ACTION_RIGHT = 2;
    ImageView backView,topImage,backIcon;
    TextView titleView;
    TextView rightView;
    RelativeLayout backLayout;

    public Topbar(Context context) {
        // Null attributes give null strings, so title and right text start empty.
        this(context,null);
    }

    public Topbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Topbar);

        String title = a.getString(R.styleable.Topbar_topbar_title);
        String rightName = a.getString(R.styleable.Topbar_topbar_right);
        a.recycle();

        View view = LayoutInflater.from(getContext()).inflate(com.bravozo.zenbetia.R.layout.layout_top_bar, this, true);

        topImage = (ImageView) view.findViewById(com.bravozo.zenbetia.R.id.iv_top);
        backView = (ImageView) view.findViewById(com.bravozo.zenbetia.R.id.iv_back);
        backIcon = (ImageView) view.findViewById(com.bravozo.zenbetia.R.id.iv_back_icon);
        titleView = (TextView) view.findViewById(com.bravozo.zenbetia.R.id.tv_top_title);
        rightView = (TextView) view.findViewById(com.bravozo.zenbetia.R.id.tv_top_right);
        backLayout = (RelativeLayout) view.findViewById(com.bravozo.zenbetia.R.id.rl_back);
        // The click handlers read backListener at tap time, so it may be set after construction;
        // while it is null, taps are ignored.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener!=null){
                    backListener.onAction(ACTION_BACK);
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener!=null){
                    backListener.onAction(ACTION_RIGHT);
                }
            }
        });

        titleView.setText(title);
        rightView.setText(rightName);
        // Below KITKAT (API 19) the top image is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            topImage.setVisibility(View.GONE);
        }

    }

    public Topbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightText(String text){
        rightView.setText(text);
    }

    /**
     * Hides both the back image and its icon, so no ACTION_BACK can be reported; backLayout itself
     * stays visible.
     */
    public void setBackHint(){
        backIcon.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);
    }
}
