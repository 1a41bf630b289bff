package com.gallania.amazing.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import lib.frame.view.item.ItemBase;

/**
 * The app's list row: getLayout() inflated through getLayoutView(), injected, then initView; the
 * adapter hands it its data through setInfo. Screens it opens start from its fragment when it has
 * one.
 */
public abstract class BaseItem<K> extends ItemBase<K> {

    protected Fragment fragment;

    public BaseItem(Context context) {
        super(context);
    }

    public BaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseItem<K> setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public void openActivity(Class<?> cls, Object... values) {
        Intent intent = BaseActivity.createIntent(getContext(), cls, "", values, 0);
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            getContext().startActivity(intent);
        }
    }

    public String getString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }
}
