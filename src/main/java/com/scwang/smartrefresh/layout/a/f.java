package com.scwang.smartrefresh.layout.a;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新头部和尾部接口
 */
@SuppressWarnings("unused")
public interface f extends com.scwang.smartrefresh.layout.listener.OnStateChangedListener {

    /**
     * 结束刷新
     * @param refreshLayout 刷新布局
     * @param success 是否成功
     */
    int a(RefreshLayout refreshLayout, boolean success);

    /**
     * 水平方向偏移
     * @param percentX 水平偏移比例
     * @param offsetX 水平偏移量
     * @param offsetMax 最大偏移量
     */
    void a(float percentX, int offsetX, int offsetMax);

    /**
     * 布局初始化
     * @param kernel 刷新内核
     * @param extendHeight 高度
     * @param maxDragHeight 最大拖动高度
     */
    void a(RefreshKernel kernel, int extendHeight, int maxDragHeight);

    /**
     * 释放
     * @param refreshLayout 刷新布局
     * @param headerHeight 标准高度
     * @param maxDragHeight 最大拖动高度
     */
    void a(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight);

    /**
     * 是否支持水平方向拖动
     */
    boolean a();

    /**
     * 获取变换类型
     * @return 变换类型
     */
    com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle();

    /**
     * 获取视图
     * @return 实现类
     */
    @NonNull
    View getView();

    /**
     * 设置主题颜色
     * @param colors 主题颜色数组
     */
    void setPrimaryColors(@ColorInt int... colors);

}
