/*
 * Shows one play record in a complaint list and routes taps on it. setRecordInfo fills the row and
 * records the appeal state. onClick uses that state to open a submit dialog, show a result dialog
 * or send a request. The request's reply comes back through onHttpCallBack, which shows the
 * outcome in the same result dialog, so the one recordInfo field links the request to its display.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.page.activity.game.ReviewActivity;
import com.gallania.zenbetia.bean.ComplainResultInfo;
import com.gallania.zenbetia.bean.RecordInfo;
import com.gallania.zenbetia.page.act.my.ComplainAct;
import com.gallania.zenbetia.view.dialog.ComplainResultDialog;
import com.gallania.zenbetia.view.dialog.ComplainSubmitDialog;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

public class ItemComplain extends BaseView {
    /**
     * Both dialogs are created on first use and then reused for later taps on this row.
     */
    private ComplainSubmitDialog complainSubmitDialog;
    private ComplainResultDialog complainResultDialog;
    private RecordInfo recordInfo;
    /**
     * Remembered so that the one-argument setRecordInfo can reuse the last position; it is 0 until
     * a position is first passed in.
     */
    private int position;
    @BindView(id = R.id.item_complain_header)
    private WgImageViewTx headerImage;
    @BindView(id = R.id.item_complain_index)
    private TextView indexView;
    @BindView(id = R.id.item_complain_time)
    private TextView timeView;
    @BindView(id = R.id.item_complain_title)
    private TextView titleView;
    @BindView(id = R.id.item_complain_btn, click = true)
    private TextView complainBtn;
    @BindView(id = R.id.item_complain, click = true)
    private TextView complainAction;

    public ItemComplain(Context context) {
        super(context);
    }

    public ItemComplain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemComplain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_complain;
    }


    public void setRecordInfo(RecordInfo recordInfo) {
        // Keeps the previously stored position, so the index label does not change when only the
        // record is replaced.
        setRecordInfo(recordInfo, position);
    }

    public void setRecordInfo(RecordInfo recordInfo, int position) {
        this.recordInfo = recordInfo;
        this.position = position;
        // The position is 0-based and the label is 1-based, so position 0 shows as 1.
        indexView.setText("" + (position + 1));
        timeView.setText(recordInfo.getTime());
        headerImage.setUrl(recordInfo.getThumb());
        titleView.setText(getString(recordInfo.getStatus() == 1 ? R.string.catch_success : R.string.catch_fail));
        // Appeal state 0 offers a complaint, 1 marks one as already sent and 2 marks it as
        // handled; any other value leaves the text and colour from the previous binding.
        switch (recordInfo.getIs_appeal()) {
            case 0:
                complainAction.setTextColor(context.getResources().getColor(R.color.item_wawa_busy_bg));
                complainAction.setText(getString(R.string.complain));
                break;
            case 1:
                complainAction.setTextColor(context.getResources().getColor(com.libtx.R.color.green));
                complainAction.setText(getString(R.string.complained));
                break;
            case 2:
                complainAction.setTextColor(context.getResources().getColor(R.color.grey_2));
                complainAction.setText(getString(R.string.already_handle));
                break;
        }
        // The underline flag is OR-ed into the existing paint flags, so calling this again on the
        // same row changes nothing.
        complainAction.getPaint().setFlags(complainAction.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == complainBtn) {
            // The review screen gets a ReviewInfo that carries only the record's URL.
            ReviewInfo reviewInfo = new ReviewInfo();
            reviewInfo.setUrl(recordInfo.getUrl());
            openActivity(ReviewActivity.class, reviewInfo);
        } else if (view == complainAction) {
            switch (recordInfo.getIs_appeal()) {
                //申诉
                case 0:
                    // The submit dialog opens only after the current activity has loaded its
                    // question list; until then the tap does nothing. The cast requires that
                    // activity to be a ComplainAct.
                    if(((ComplainAct) app.getCurActivity()).getQuestions() != null){
                        if (complainSubmitDialog == null)
                            complainSubmitDialog = new ComplainSubmitDialog(context);
                        // The dialog is shown first and then given the record, the questions and
                        // this row.
                        complainSubmitDialog.show();
                        complainSubmitDialog.setRecordInfo(recordInfo);
                        complainSubmitDialog.setQuestionInfos(((ComplainAct) app.getCurActivity()).getQuestions());
                        complainSubmitDialog.setComplainItem(this);
                    }
                    break;
                //查看申诉结果
                case 1:
                    if (complainResultDialog == null)
                        complainResultDialog = new ComplainResultDialog(context);
                    complainResultDialog.show();
                    complainResultDialog.setRecordInfo(recordInfo);
                    break;
                //完成申诉
                case 2:
                    // Sends only the record id, as a string. The result is shown later in
                    // onHttpCallBack, not here.
                    AmazingApi.disposeAppeal(COMPLAIN_REQUEST_ID, "" + recordInfo.getId(), getHttpHelper());
                    break;
            }
        }
    }

    /**
     * Tags the appeal request so that onHttpCallBack can recognise its reply. The field is final
     * with a constant value, which lets it serve as a case label.
     */
    private final int COMPLAIN_REQUEST_ID = 0x0d5f;

    @Override
    public <T> void onHttpCallBack(int resultType, int requestId, String requestUrl, Object requestParam, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, requestId, requestUrl, requestParam, httpResult);
        switch (requestId) {
            case COMPLAIN_REQUEST_ID:
                if (complainResultDialog == null)
                    complainResultDialog = new ComplainResultDialog(context);
                complainResultDialog.show();
                // The results must be a ComplainResultInfo, or this cast fails; they are shown
                // with the record that was current when the reply arrived.
                complainResultDialog.setRecordAndResult(recordInfo, (ComplainResultInfo) httpResult.getResults());
                break;
        }
    }
}
