/*
 * Shows a received text message. A styled TextView is placed in the base's bodyContainer at
 * construction, and setMsgInfo writes the message's data string into it after the base binds the
 * avatar and name.
 */
package com.velromex.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velromex.R;
import com.velromex.bean.MsgInfo;

/**
 * 左文本消息组件——收到的文本
 */
public class ItemChatLeftText extends ItemChatLeftBase {

	public ItemChatLeftText(Context context) {
		super(context);
		initViews();
	}

	public ItemChatLeftText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ItemChatLeftText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private TextView textView;
	
	@Override
	public void setMsgInfo(MsgInfo msgInfo) {
		super.setMsgInfo(msgInfo);
		textView.setText(msgInfo.getData());
	}

	/**
	 * This runs after the superclass constructor has inflated the layout, so bodyContainer is
	 * already set. The base's initViews is private, so this method with the same name does not
	 * replace it.
	 */
	private void initViews() {
		textView = new TextView(context);
		textView.setTextAppearance(context, R.style.TEXT_BLACK_30PX_87A);
		bodyContainer.addView(textView);
		bodyContainer.setBackgroundResource(R.drawable.general_chatbubble_other_normal);
		bodyContainer.setPadding(getResources().getDimensionPixelSize(R.dimen.new_26px),
				getResources().getDimensionPixelSize(R.dimen.new_16px),
				getResources().getDimensionPixelSize(R.dimen.new_16px),
				getResources().getDimensionPixelSize(R.dimen.new_16px));
    }
}
