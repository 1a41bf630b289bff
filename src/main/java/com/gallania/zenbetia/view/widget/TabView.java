/*
 * Tab item that inflates layout_tab under itself and exposes setters for its title, icon and
 * selected look. The icon comes either from a drawable resource or from a URL through the image
 * widget's setRoundImg. setSelect swaps the title colour and the background drawable together
 * between the select and normal resources. The three-argument constructor does not call initView,
 * so its child fields stay null.
 */
package com.gallania.zenbetia.view.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravozo.zenbetia.R;

import lib.frame.view.widget.WgImageViewTx;

public class TabView extends LinearLayout {

    TextView titleView;
    RelativeLayout bgLayout;
    WgImageViewTx imageView;

    public TabView(Context context) {
        super(context);
        initView(context);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        // attachToRoot true adds the layout under this view, so the lookups search this view's own
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        bgLayout = (RelativeLayout) view.findViewById(R.id.rl_tab_bg);
        imageView = (WgImageViewTx) view.findViewById(R.id.iv_tab_img);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setImgRes(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }
    public void setImgUrl(String url) {
        imageView.setRoundImg(url);
    }

    /**
     * Both values are chosen first and applied together, so each call sets colour and background
     * as a matching pair.
     */
    public void setSelect(boolean select) {
        int imgRes, textColor;
        if (select) {
            textColor = ContextCompat.getColor(getContext(), R.color.text_tab_select);
            imgRes = R.drawable.tab_bg_select;
        } else {
            textColor = ContextCompat.getColor(getContext(), R.color.text_tab_nore);
            imgRes = R.drawable.tab_bg_norm;
        }
        titleView.setTextColor(textColor);
        bgLayout.setBackgroundResource(imgRes);
    }
}
