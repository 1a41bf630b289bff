/*
 * Static data-binding adapters: three image attributes that all end in one Glide load into the
 * ImageView, and a two-way "refreshing" attribute for SwipeRefreshLayout. When the user pulls, the
 * refresh listener runs and then onChange, binding reads isRefreshing into the bound value, and
 * setRefreshing pushes model changes back to the view.
 */
package com.gallania.amazing.base.mvvm;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The binding adapters the layouts use: image urls loaded with Glide, and a two-way "refreshing"
 * on SwipeRefreshLayout.
 */
public class ImageBindingAdapter {

    @BindingAdapter("loadImage")
    public static void loadImage(ImageView view, String url) {
        // into(view) replaces any load that Glide started earlier for this same view.
        Glide.with(view).load(url).into(view);
    }

    @BindingAdapter("image")
    public static void setImage(ImageView view, String url) {
        loadImage(view, url);
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        loadImage(view, url);
    }

    @BindingAdapter("refreshing")
    public static void setRefreshing(SwipeRefreshLayout view, boolean refreshing) {
        // Setting only on a real change stops a value the view has just reported from being set
        // back on it.
        if (view.isRefreshing() != refreshing) {
            view.setRefreshing(refreshing);
        }
    }

    @InverseBindingAdapter(attribute = "refreshing", event = "refreshingAttrChanged")
    public static boolean isRefreshing(SwipeRefreshLayout view) {
        return view.isRefreshing();
    }

    @BindingAdapter(value = {"onRefreshListener", "refreshingAttrChanged"}, requireAll = false)
    public static void setOnRefreshListener(SwipeRefreshLayout view, final SwipeRefreshLayout.OnRefreshListener listener,
                                            final InverseBindingListener refreshingAttrChanged) {
        // With requireAll false, either attribute may be bound alone and the other arrives as
        // null, hence both checks. This replaces any refresh listener the view had before.
        view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
                if (refreshingAttrChanged != null) {
                    refreshingAttrChanged.onChange();
                }
            }
        });
    }
}
