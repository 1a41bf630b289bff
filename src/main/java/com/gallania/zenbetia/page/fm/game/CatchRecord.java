/*
 * Shows a catch-record screen: once the base class has built the view, a LinearLayout container is
 * looked up, and during data setup a header row is inflated and added to it.
 */
package com.gallania.zenbetia.page.fm.game;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseFragment;
import com.gallania.amazing.bean.ReviewInfo;

import java.util.List;

public class CatchRecord extends BaseFragment {
    List<ReviewInfo> records;
    LinearLayout container;
    @Override
    protected void setLayoutId() {
        layoutId = R.layout.fm_catch_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // addHead, called from initData, adds views to this container.
        container = (LinearLayout) rootView.findViewById(R.id.ll_content);
    }

    @Override
    protected void initData() {
        super.initData();
        addHead();
    }


    public void addHead(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing false for attachToRoot applies the container's layout params without attaching
        // the view. Attaching here as well would make the addView below fail, because the head
        // would already have a parent.
        View head = inflater.inflate(R.layout.head_catch_record,container,false);
        container.addView(head);

    }
}
