/*
 * Shows an outgoing text chat message. The constructors build a styled TextView inside the
 * inherited bodyContainer and give it a bubble background and padding. setMsgInfo then fills it
 * with the message data and resizes the container to fit.
 */
package com.velromex.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velromex.R;
import com.velromex.bean.MsgInfo;

import lib.frame.util.DisplayUtils;

public class ItemChatRightText extends ItemChatRightBase {

    private Context mContext;
    private TextView textView;

    public ItemChatRightText(Context context) {
        super(context);
        // mContext must be set before initViews, which creates the TextView from it.
        mContext = context;
        initViews();
    }

    public ItemChatRightText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public ItemChatRightText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    @Override
    public void setMsgInfo(MsgInfo msgInfo) {
        super.setMsgInfo(msgInfo);
        textView.setText(msgInfo.getData());
        // Resetting the size to wrap content lets the bubble grow or shrink to the new text when
        // the item is rebound to another message.
        DisplayUtils.setViewSize(bodyContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {
        textView = new TextView(mContext);
        textView.setTextAppearance(mContext, R.style.TEXT_WHITE_30PX_100A);
        bodyContainer.addView(textView);
        bodyContainer.setBackgroundResource(R.drawable.general_chatbubble_me_normal);
        // The same 16px dimension is used on all four sides, keeping the text clear of the bubble
        // edge.
        bodyContainer.setPadding(getResources().getDimensionPixelSize(R.dimen.new_16px),
                getResources().getDimensionPixelSize(R.dimen.new_16px),
                getResources().getDimensionPixelSize(R.dimen.new_16px),
                getResources().getDimensionPixelSize(R.dimen.new_16px));
    }
}
