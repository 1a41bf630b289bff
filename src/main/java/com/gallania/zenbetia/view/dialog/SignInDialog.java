/*
 * Shows a seven-day sign-in strip and lets the user sign in for the day that is open. initView
 * binds the close button and puts the seven SignView items into signViews in layout order, while
 * initData requests the sign list. The list response fills the items by index through
 * bindSignInfos and then makes the root view visible. Tapping an item that can be signed sends the
 * sign request and records that item's index in currentIndex. The doSign response then animates
 * that item and marks it signed. currentIndex is the only state linking a tap to its response.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.amazing.bean.SignInfo;
import com.gallania.amazing.bean.SignResultInfo;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.view.widget.SignView;

import java.util.ArrayList;

import lib.frame.module.http.HttpResult;
import lib.frame.util.DisplayUtils;

public class SignInDialog extends BaseDialog {
    ImageView closeButton;




    private ArrayList<SignInfo> signInfos;
    /**
     * Items in day order 1 to 7. bindSignInfos indexes this list by position in the server list,
     * so an eighth entry would throw IndexOutOfBoundsException.
     */
    private ArrayList<SignView> signViews = new ArrayList<>();

    public SignInDialog(@NonNull Context context) {
        super(context);
    }

    public SignInDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignInDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initData() {
        super.initData();

        AmazingApi.loadSignList(ApiCode.getSignList.ordinal(), getHttpHelper());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_sign_in;
    }

    @Override
    protected void initView() {
        super.initView();

        closeButton = (ImageView)rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Stretches the root to the full screen width with wrapped height.
        DisplayUtils.setViewSize(rootView, DisplayUtils.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        SignView signItem1 = (SignView)rootView.findViewById(R.id.sign_item_1);
        SignView signItem2 = (SignView)rootView.findViewById(R.id.sign_item_2);
        SignView signItem3 = (SignView)rootView.findViewById(R.id.sign_item_3);
        SignView signItem4 = (SignView)rootView.findViewById(R.id.sign_item_4);
        SignView signItem5 = (SignView)rootView.findViewById(R.id.sign_item_5);
        SignView signItem6 = (SignView)rootView.findViewById(R.id.sign_item_6);
        SignView signItem7 = (SignView)rootView.findViewById(R.id.sign_item_7);

        signViews.add(signItem1);
        signViews.add(signItem2);
        signViews.add(signItem3);
        signViews.add(signItem4);
        signViews.add(signItem5);
        signViews.add(signItem6);
        signViews.add(signItem7);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);

        if(reqId == ApiCode.getSignList.ordinal()) {

            // Raw cast of the list result. bindSignInfos reads signViews, so initView must have
            // filled them before this response is handled.
            this.signInfos = (ArrayList)httpResult.getResults();
            bindSignInfos(signInfos);

            // The root is made visible only after every item has been bound.
            rootView.setVisibility(View.VISIBLE);

        } else if(reqId == ApiCode.doSign.ordinal()) {
            SignResultInfo results = (SignResultInfo) HttpResult.getResults(httpResult);

            // currentIndex here is the item last tapped, set in its click listener before the
            // request was sent.
            signViews.get(currentIndex).animateTop();
            // 签到过
            signViews.get(currentIndex).setStatus(8);
        }
    }

    private int currentIndex = 0;
    private void bindSignInfos(ArrayList<SignInfo> signInfos) {
        for(int i  = 0; i < signInfos.size(); i++) {
            SignInfo signInfo = signInfos.get(i);
            // Any status other than 0, 1 or 2 falls to the same state as 0.
            int status = signInfo.getStatus();

            SignView signView = signViews.get(i);
            // After the loop, currentIndex holds the last list index. A tap overwrites it with the
            // tapped item's index before doSign returns.
            currentIndex = i;
            switch (status) {
                case 0:
                    // 没签
                    signView.setStatus(32);
                    break;

                case 1:
                    // 可签
                    signView.setStatus(128);

                    signView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request carries no day or index. Which item gets updated is
                            // decided only by currentIndex when the response arrives.
                            AmazingApi.saveSign(ApiCode.doSign.ordinal(),getHttpHelper());
                            int indexOf = signViews.indexOf(v);
                            currentIndex = indexOf;
                            // Disabling the item blocks repeat taps while the request is out.
                            // Nothing in this class re-enables it.
                            signViews.get(indexOf).setEnabled(false);
                        }
                    });
                    break;

                case 2:
                    // 签过了
                    signView.setStatus(8);
                    break;

                default:
                    // 没签
                    signView.setStatus(32);
                    break;
            }
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);

    }

}
