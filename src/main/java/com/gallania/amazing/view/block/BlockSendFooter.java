/*
 * Footer for sending wawa items to an address, either delivering a list directly or exchanging it
 * against a substitute list. setHeader must supply the BlockSendHeader whose address id is sent.
 * setList stores both lists and requests the postage. The postage response sets pay and refreshes
 * its binding. The send button calls applyDeliverGoods with the remark when there is no substitute
 * list, or exchangeCashToWawaFun otherwise. After the send response the gold is updated and
 * MyWawaActivity is opened, and every finished request dismisses the activity's loading indicator.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.databinding.BlockSendFooterBinding;
import com.gallania.amazing.page.activity.personal.MyWawaActivity;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class BlockSendFooter extends BaseMvvmView<BlockSendFooterBinding> {
    private List<WawaInfo> wawaList;
    /**
     * Null selects the plain delivery path. Non-null selects the exchange path and is the list
     * priced for postage.
     */
    private List<WawaInfo> subWawaList;

    @BindView(id = R.id.block_gold_footer_remark)
    private EditText remarkEdit;
    @BindView(id = R.id.block_gold_footer_remark_count)
    private TextView remarkCountView;

    /**
     * Request ids that route each response to its branch in onHttpCallBack.
     */
    public static final int REQUEST_LOAD = 12;
    public static final int REQUEST_SEND = 123;

    private long pay;
    private BlockSendHeader header;

    public BlockSendFooter(Context context) {
        super(context);
    }

    public BlockSendFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockSendFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_send_footer;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.setViewModel(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against a 150 figure; for example, 42 characters read
                // "42/150". This only displays the count and does not trim the text.
                remarkCountView.setText(s.length() + "/150");
            }
        });
    }

    @OnClick({R.id.block_send_footer_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.block_send_footer_btn:
                if (subWawaList == null) {
                    // The remark text is sent only on this path; the exchange call below takes no
                    // remark.
                    AmazingApi.applyDeliverGoods(REQUEST_SEND, wawaList, header.getAddressInfo().getAid(),
                            remarkEdit.getText().toString(), getHttpHelper());
                } else {
                    AmazingApi.exchangeCashToWawaFun(REQUEST_SEND, wawaList, subWawaList, header.getAddressInfo().getAid(),
                            getHttpHelper());
                }
                break;
        }
    }

    public long getGold() {
        return app.getUserInfo().getGold();
    }

    @Bindable
    public long getPay() {
        return pay;
    }


    public void setList(List<WawaInfo> wawaInfos, List<WawaInfo> subInfos) {
        this.wawaList = wawaInfos;
        this.subWawaList = subInfos;
        // Setting the lists also starts the postage request. It prices the substitute list when
        // one is given and otherwise the main list. pay keeps its previous value until
        // REQUEST_LOAD answers.
        AmazingApi.calculatePostage(REQUEST_LOAD, subInfos != null ? subInfos : wawaInfos, getHttpHelper());
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case REQUEST_LOAD: {
                pay = (long) HttpResult.getResults(httpResult);
                if (httpResult.getCode() == 1440) {
                }
                // Refreshes only the pay binding, not every property on the view model.
                notifyPropertyChanged(BR.pay);
            }
            break;
            case REQUEST_SEND: {
                // Set before openActivity so the launch clears activities above an existing
                // MyWawaActivity.
                intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                Long gold = (Long) HttpResult.getResults(httpResult);
                if (gold != null) {
                    app.updateGold(gold);
                }
                openActivity(MyWawaActivity.class);
            }
            break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        // Runs after every request, both the postage load and the send, and needs the context to
        // be a BaseActivity to dismiss its loading indicator.
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        ((BaseActivity) context).dismissLoading();
    }

    public int getTipVisible() {
        // The active list is the substitute list if set, otherwise the main list. The tip is
        // visible only when that list has at most one item; for example, one item gives VISIBLE
        // and two give GONE.
        return (subWawaList == null ? wawaList : subWawaList).size() > 1 ? View.GONE : View.VISIBLE;
    }

    public void setHeader(BlockSendHeader vHeader) {
        this.header = vHeader;
    }
}
