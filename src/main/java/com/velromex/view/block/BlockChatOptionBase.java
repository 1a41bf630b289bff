/*
 * Shows a paged set of chat options, by default an album entry and a camera entry, in a layout
 * inflated into this LinearLayout; setOptions can replace the icon and title arrays after
 * construction.
 */
package com.velromex.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velromex.R;

import lib.frame.base.AppBase;
import lib.frame.view.DynamicPage.WgDynamicPage;

public class BlockChatOptionBase extends LinearLayout {

    public static final int DEFAULT_ID = 1991;

    private WgDynamicPage pager;

    /**
     * Parallel to titles: the photo icon and album title sit at index 0, the shoot icon and
     * take-photo title at index 1.
     */
    private int[] icons = {R.mipmap.photo, R.mipmap.shoot};
    private String[] titles = {"相册", "拍照"};

    private AppBase app;
    private Context context;

    public BlockChatOptionBase(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BlockChatOptionBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BlockChatOptionBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * All three constructors end here, so each instance inflates the layout and fills the pager
     * once, with DEFAULT_ID and the same 4 and 2 arguments that setOptions passes.
     */
    private void initView() {
        app = (AppBase) context.getApplicationContext();

        LayoutInflater.from(context).inflate(R.layout.block_chat_option_base, this);

        pager = (WgDynamicPage) findViewById(R.id.block_chat_option_base_pager);

        // The arrays are handed to the pager here, and again whenever setOptions is called.
        pager.setData(DEFAULT_ID, 4, 2, icons, titles);
    }

    /**
     * Replaces the fields and hands the new arrays to the pager.
     */
    public void setOptions(int[] funcIcons, String[] funcTitle) {
        // The arrays are kept by reference, not copied, so later edits to the caller's arrays also
        // change these fields.
        this.icons = funcIcons;
        this.titles = funcTitle;
        pager.setData(DEFAULT_ID, 4, 2, icons, titles);
    }
}
