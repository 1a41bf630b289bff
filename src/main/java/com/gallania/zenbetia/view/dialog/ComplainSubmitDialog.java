/*
 * Lets the user file a complaint about a game record by choosing one option among server-supplied
 * questions and adding a remark. setQuestionInfos adds a WgQuestion per question to the body,
 * collects all their option TextViews into one flat list, gives each a shared view id and an index
 * stored in its QuestionSubInfo tag, then marks option 0. A tap on any view with that id selects
 * its option. Commit sends the record id, the chosen option id and the remark through
 * AmazingApi.appealGame. The callback shows the server message, dismisses, and marks the record as
 * appealed on the list item.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.zenbetia.bean.QuestionInfo;
import com.gallania.zenbetia.bean.QuestionSubInfo;
import com.gallania.zenbetia.bean.RecordInfo;
import com.gallania.zenbetia.view.item.ItemComplain;
import com.gallania.zenbetia.view.widget.WgQuestion;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.util.ViewUtils;

public class ComplainSubmitDialog extends BaseDialog {
    @BindView(value = R.id.dlg_complain_body, click = true)
    private LinearLayout bodyLayout;
    @BindView(value = R.id.dlg_complain_problem_remark, click = true)
    private TextView remarkView;
    @BindView(value = R.id.dlg_complain_problem_commit, click = true)
    private TextView commitView;
    @BindView(value = R.id.dlg_complain_close, click = true)
    private ImageView closeButton;
    @BindView(value = R.id.dlg_complain_handle, click = true)
    private TextView handleView;
    private HandleMethodDialog handleDialog;
    private int selectedIndex;
    private RecordInfo complainRecord;
    private QuestionSubInfo selectedSubInfo;
    private ItemComplain complainItem;
    private List<QuestionInfo> questions;
    /**
     * Request id that routes the appeal response in onHttpCallBack; it is a final constant, so it
     * can serve as a switch case label.
     */
    private final int appealReqId = 234;
    /**
     * Shared id given to every option view so onClick can recognise any option with one
     * comparison; it must not equal the id of another clickable view in the layout.
     */
    private final int questionViewId = 12345;
    private List<WgQuestion> questionViews = new ArrayList<>();
    private List<TextView> optionViews = new ArrayList<>();

    public ComplainSubmitDialog(@NonNull Context context) {
        super(context);
    }

    public ComplainSubmitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ComplainSubmitDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_complain;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        complainRecord = recordInfo;
    }

    public void setQuestionInfos(List<QuestionInfo> questionInfos) {
        // Builds views only once: after the first non-null list has added views, later calls are
        // ignored, and a null list does nothing.
        if (questionInfos != null && questionViews.size() == 0) {
            questions = questionInfos;
            WgQuestion wgQuestion;
            for (int i = 0; i < questionInfos.size(); i++) {
                wgQuestion = new WgQuestion(context);
                wgQuestion.setQuestionInfo(questionInfos.get(i));
                questionViews.add(wgQuestion);
                bodyLayout.addView(wgQuestion);
                optionViews.addAll(wgQuestion.getViewList());
            }

            // 在此为所有视图ID设置为同一ID
            for (int i = 0; i < optionViews.size(); i++) {
                optionViews.get(i).setId(questionViewId);
                QuestionSubInfo info = (QuestionSubInfo) optionViews.get(i).getTag();
                // The tag object is updated in place and set back; onClick later reads this index
                // to highlight the tapped option.
                info.setIndex(i);
                optionViews.get(i).setTag(info);
                optionViews.get(i).setOnClickListener(this);
            }

            // The first option is highlighted by default, which matches submit's fallback to the
            // first option when none has been tapped.
            selectOption(0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // While the option list is still empty, this draws nothing and only sets selectedIndex;
        // setQuestionInfos later reselects option 0.
        selectOption(1);
    }

    private void selectOption(int problemIndex) {
        selectedIndex = problemIndex;
        for (int i = 0; i < optionViews.size(); i++) {
            // Every option is redrawn, with the checked drawable on the one at problemIndex and
            // the unchecked drawable on all the others.
            ViewUtils.setTextDrawable(context, optionViews.get(i), problemIndex == i ? R.drawable.check_list : R.drawable.checkedno);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            dismiss();
        } else if (v == commitView) {
            submit();
        } else if (v == handleView) {
            if (handleDialog == null) {
                handleDialog = new HandleMethodDialog(context);
            }
            handleDialog.show();
        }
        // Checked apart from the chain above, because options are recognised by their shared id
        // rather than by field reference.
        if (v.getId() == questionViewId) {
            selectedSubInfo = (QuestionSubInfo) v.getTag();
            selectOption(selectedSubInfo.getIndex());
        }
    }

    private void submit() {
        // With no tap recorded, the first option's tag is used, matching the default highlight.
        if (selectedSubInfo == null && optionViews.size() > 0) {
            selectedSubInfo = (QuestionSubInfo) optionViews.get(0).getTag();
        }
        String remark = remarkView.getText().toString();
        // Both ids are sent as strings, and the remark goes as typed, even when it is empty.
        AmazingApi.appealGame(appealReqId, complainRecord.getId() + "", selectedSubInfo.getId() + "", remark, getHttpHelper());
    }

    public void setComplainItem(ItemComplain itemComplain) {
        complainItem = itemComplain;
    }

    @Override
    public  <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case appealReqId: {
                DisplayUtils.showToast(context, httpResult.getMsg());
                dismiss();
                // The record is marked as appealed and pushed to the list item so the item
                // reflects the appeal; a null item skips that update.
                complainRecord.setIs_appeal(1);
                if (complainItem != null) {
                    complainItem.setRecordInfo(complainRecord);
                }

                break;
            }
            default: break;
        }
    }
}
