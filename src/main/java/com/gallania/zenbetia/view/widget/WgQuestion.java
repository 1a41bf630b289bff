/*
 * Shows one question: its title plus one numbered row per sub-item from QuestionInfo.getSon(),
 * each row a TextView styled in code. The layout and the two @BindView fields are handled by the
 * BaseView parent through getLayout, so titleView and bodyLayout are usable only after that
 * binding. Each row is tagged with its sub-item and collected in viewList, which getViewList hands
 * to callers so they can read the rows and their tags.
 */
package com.gallania.zenbetia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.zenbetia.bean.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.util.ViewUtils;

public class WgQuestion extends BaseView {

    @BindView(id = R.id.wg_question_title)
    private TextView titleView;
    @BindView(id = R.id.wg_question_body)
    private LinearLayout bodyLayout;

    private QuestionInfo questionInfo;

    private int questionIndex;

    /**
     * Rows in display order: entry i belongs to sub-item i.
     */
    private List<TextView> viewList = new ArrayList<>();

    public WgQuestion(Context context) {
        super(context);
    }

    public WgQuestion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WgQuestion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.wg_question;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Returns the field itself, so callers see the rows rebuilt by later setQuestionInfo calls.
     */
    public List<TextView> getViewList() {
        return viewList;
    }

    public void setQuestionInfo(QuestionInfo questionInfo) {
        this.questionInfo = questionInfo;
        this.questionIndex = questionIndex;
        titleView.setText(questionInfo.getName());
        // Only viewList is reset here; bodyLayout keeps any rows added by an earlier call.
        viewList.clear();
        for (int i = 0; i < questionInfo.getSon().size(); i++) {
            TextView textView = new TextView(context);
            // Numbering starts at 1, e.g. sub-item 0 titled "Yes" shows "1. Yes".
            textView.setText((i + 1) + ". " + questionInfo.getSon().get(i).getTitle());
            viewList.add(textView);
            bodyLayout.addView(textView);
            // The dimension is already in pixels, so the px unit keeps it from being scaled a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.ql_24px));
            textView.setTextColor(context.getResources().getColor(com.libtx.R.color.black_87per));
            // The tag holds the sub-item object so a row can be mapped back to its data.
            textView.setTag(questionInfo.getSon().get(i));
            ViewUtils.setTextDrawable(context, textView, R.mipmap.check_grey);
            // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT: full width, height
            // fitting the text.
            DisplayUtils.setViewSize(textView, -1, -2);
            // Padding order is left, top, right, bottom.
            textView.setPadding(
                    context.getResources().getDimensionPixelSize(R.dimen.ql_8px),
                    context.getResources().getDimensionPixelSize(R.dimen.ql_4px),
                    context.getResources().getDimensionPixelSize(R.dimen.ql_12px),
                    context.getResources().getDimensionPixelSize(R.dimen.ql_4px)
            );

        }
    }
}
