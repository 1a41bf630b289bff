/*
 * Lets the user set a maximum price for automatic bidding on an auction and sends it to the
 * server. The caller supplies the bid id, the current highest price through setMaxPrice, which
 * also seeds the edit box, and the price step through setPriceStep. The plus and minus buttons
 * move the edited price by one step, and minus never goes below the current highest price. On
 * confirm the price must be at least the current highest price and differ from it by whole steps;
 * it is then sent through BiddingApi.automaticBid. The HTTP callback copies the returned high bid
 * into the shared AutoBidInfo, shows a toast and dismisses the dialog.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.amazing.bean.AutoBidInfo;
import com.gallania.zenbetia.bean.AutoBidResult;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.pay.BiddingApi;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;

/**
 * 自动竞拍弹窗
 *
 */
public class AutoBidDialog extends BaseDialog {

    @BindView(value = R.id.dlg_auto_bid_close, click = true)
    private ImageView closeButton;

    @BindView(id = R.id.dl_automatic, click = true)
    private TextView confirmView;

    @BindView(id = R.id.dlg_price_et)
    EditText priceEdit;

    /**
     * These four views are looked up by hand in onCreate instead of through BindView, so they are
     * null until onCreate has run.
     */
    TextView maxPriceView;
    ImageButton subtractButton;  //减号
    ImageButton addButton;   //加号
    TextView multipleView;    //倍数
    String bidId;
    /**
     * Used as a divisor on confirm, so a step of zero there throws ArithmeticException.
     */
    int priceStep;
    AutoBidInfo bidInfo;
    @BindView(id = R.id.tv_current_autobid_price)
    private TextView currentAutoBidView;


    /**
     * currentMaxPrice is the floor for any submitted price; currentPrice holds the last value the
     * plus and minus buttons wrote.
     */
    int currentMaxPrice;
    int currentPrice;

    /**
     * The user's current automatic bid is shown only when the info is non-null and its high bid is
     * non-zero; otherwise the line is set INVISIBLE and still takes its space. bidInfo is kept for
     * the HTTP callback.
     */
    public void showAutoBidInfo(AutoBidInfo autoBidInfo) {
        bidInfo = autoBidInfo;
        if (bidInfo != null && autoBidInfo.getUser_high_bid() != 0) {
            currentAutoBidView.setVisibility(View.VISIBLE);
            currentAutoBidView.setText("当前自动出价：" + autoBidInfo.getUser_high_bid() + "G币");
        } else {
            currentAutoBidView.setVisibility(View.INVISIBLE);
        }
    }

    public void setBidId(String bid) {
        bidId = bid;
    }

    /**
     * Uses maxPriceView and priceEdit, so it must be called after onCreate; currentMaxPrice and
     * currentPrice both start at maxPrice, and the cursor is moved to the end of the text.
     */
    public void setMaxPrice(int maxPrice) {

        currentMaxPrice = maxPrice;
        currentPrice = maxPrice;
        maxPriceView.setText("当前最高价：" + maxPrice + "G币");
        priceEdit.setText(currentMaxPrice + "");
        priceEdit.setSelection(priceEdit.getText().toString().length());
    }

    public void setPriceStep(int lowAddPprice) {
        priceStep = lowAddPprice;
        // multipleView is also set in onCreate, so this setter has the same ordering rule as
        // setMaxPrice.
        multipleView.setText("当前最高价+" + lowAddPprice + "的倍数");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxPriceView = (TextView) rootView.findViewById(R.id.tv_current_max_price);
        subtractButton = (ImageButton) rootView.findViewById(R.id.dlg_auto_subtract);
        addButton = (ImageButton) rootView.findViewById(R.id.dlg_auto_add);
        // The plus and minus buttons are not bound through BindView, so the dialog registers
        // itself as their listener here.
        addButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        multipleView = (TextView) rootView.findViewById(R.id.tv_max_multiple);

    }

    public AutoBidDialog(@NonNull Context context) {
        super(context);
    }

    public AutoBidDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AutoBidDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_auto_bid;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            dismiss();
        } else if (v == confirmView) {

            String bidPrice = priceEdit.getText().toString();
            if (!TextUtils.isEmpty(bidPrice)) {
                // Non-empty text that is not a valid int makes parseInt throw
                // NumberFormatException.
                int price = Integer.parseInt(bidPrice);
                // The entered amount must be at least currentMaxPrice and exceed it by whole steps. For
                // example, with currentMaxPrice 100 and step 10, 130 is sent and 125 shows a toast.
                price = price - currentMaxPrice;
                if (price >= 0 && price % priceStep == 0) {
                    // The request sends the edit box text rather than the parsed number, and its
                    // request id routes the response to onHttpCallBack.
                    BiddingApi.automaticBid(ApiCode.getAutomatic.ordinal(), bidId, priceEdit.getText().toString(), getHttpHelper());
                } else {

                    showToast("金额必须是" + priceStep + "的倍数");
                }
            } else {
                showToast("请输入最高金额");
            }

        } else if (v == addButton) {
            // Adds one step to whatever is typed, so 130 with step 10 becomes 140; an empty box
            // starts from currentMaxPrice plus one step.
            if (!priceEdit.getText().toString().isEmpty()) {
                currentPrice = priceStep + Integer.parseInt(priceEdit.getText().toString());
                priceEdit.setText(currentPrice + "");

            } else {
                currentPrice = currentMaxPrice + priceStep;
                priceEdit.setText(currentPrice + "");
            }

        } else if (v == subtractButton) {
            if (!priceEdit.getText().toString().isEmpty()) {

                currentPrice = Integer.parseInt(priceEdit.getText().toString()) - priceStep;

                // The value is clamped up to currentMaxPrice, so with max 100 and step 10 a typed
                // 105 becomes 100 rather than 95.
                if (currentPrice <= currentMaxPrice) {
                    currentPrice = currentMaxPrice;
                }
                // After the clamp above, this changes the value only when currentMaxPrice itself
                // is negative.
                if (currentPrice <= 0) {
                    currentPrice = 0;
                }
                priceEdit.setText(currentPrice + "");


            } else {
                // An empty box resets to the current highest price.
                currentPrice = currentMaxPrice;
                priceEdit.setText(currentPrice + "");

            }


        }

        // Every click, including close, ends with the cursor at the end of the price text.
        priceEdit.setSelection(priceEdit.getText().toString().length());
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (reqId == ApiCode.getAutomatic.ordinal()) {
            // The results are cast to AutoBidResult; bidInfo is the object passed to
            // showAutoBidInfo, so anyone else holding that reference sees the new high bid.
            AutoBidResult autoBidResult = (AutoBidResult) httpResult.getResults();
            bidInfo.setUser_high_bid(autoBidResult.getUser_high_bid());
            DisplayUtils.showToast(context, "设置自动出价成功！");
            dismiss();
        }
    }

}
