/*
 * Shows a set of strings one at a time in a ViewFlipper that slides each entry in from the bottom
 * and out through the top, and reports a tap with the tapped entry's position. Construction
 * inflates the layout and starts flipping at once, so setTextArraysAndClickListener or showTexts
 * only has to fill the flipper with one single-line marquee TextView per string. release stops the
 * flipper, removes its children and drops the view references.
 */
package com.gallania.zenbetia.view.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bravozo.zenbetia.R;

public class MarqueeTextView extends LinearLayout {

    /**
     * Kept because initView and showTexts build and inflate views with it after the constructor
     * has returned.
     */
    private Context context;
    private ViewFlipper flipper;
    private String[] textArrays;
    private OnItemClickListener clickListener;
    private View contentView;

    public MarqueeTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Stores the pair and then rebuilds the flipper's children straight away.
     */
    public void setTextArraysAndClickListener(String[] textArrays, OnItemClickListener marqueeTextViewClickListener) {
        this.textArrays = textArrays;
        this.clickListener = marqueeTextViewClickListener;
        showTexts(textArrays, marqueeTextViewClickListener);
    }

    public void initView() {

        // Inflating with a null root drops the layout root's own params, so addView supplies
        // full-width, wrap-content params instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.marquee_textview_layout, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(contentView, layoutParams);

       flipper = (ViewFlipper) contentView.findViewById(R.id.viewFlipper);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context,
                com.libtx.R.anim.slide_in_bottom));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context,
                com.libtx.R.anim.slide_out_top));
        // Flipping starts before any text exists; with no children nothing shows until showTexts
        // adds views.
        flipper.startFlipping();
    }

    public void showTexts(String[] textArrays, final OnItemClickListener marqueeTextViewClickListener) {


        // An empty array returns before removeAllViews, so the texts already shown stay on screen.
        if (textArrays.length == 0) {
            return;
        }
        flipper.removeAllViews();
        for (int i = 0; i < textArrays.length; i++) {

            TextView textView = new TextView(context);
            textView.setText(textArrays[i]);

            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A marquee only scrolls in a focused or selected TextView, hence the focusability;
            // single-line keeps overlong text on one scrolling line.
            textView.setFocusableInTouchMode(true);
            textView.setSingleLine(true);
            TextPaint paint = textView.getPaint();
            paint.setFakeBoldText(true);
            // -1 repeats the marquee without end.
            textView.setMarqueeRepeatLimit(-1);

            // Final copy of the loop index so each listener reports its own position, e.g. the
            // third string reports 2.
            final int index = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener a tap does nothing.
                    if (null != marqueeTextViewClickListener)
                        marqueeTextViewClickListener.onItemClick(v, index);
                }
            });

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            flipper.addView(textView, lp);
        }

    }

    public void release() {

        // A null contentView marks an already released view, so a second call returns at once.
        if (contentView == null) {
            return;
        }
        if (flipper != null) {
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper = null;
        }
        contentView = null;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

}
