/*
 * Builds the shared frame for a message the user sent: constructors inflate item_chat_right_base
 * and look up the timestamp, avatar, body container, failure button and progress bar. Subclasses
 * add content to bodyContainer after the constructor and extend setMsgInfo. Here setMsgInfo hides
 * the progress bar, shows the signed-in user's avatar taken from the application, and shows the
 * failure button only for status 3. Taps on the failure button become action 200 and long presses
 * become action 201, both carrying the bound message.
 */
package com.velromex.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velromex.R;
import com.velromex.bean.MsgInfo;

import lib.frame.base.AppBase;
import lib.frame.view.widget.WgImageViewTx;

public class ItemChatRightBase extends RelativeLayout implements
		View.OnClickListener, View.OnLongClickListener {

	public ItemChatRightBase(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public ItemChatRightBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public ItemChatRightBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	@Override
	public void onClick(View v) {
		// The avatar also reports its clicks here, but only the failure button triggers an action.
		if (v == failButton) {
			app.doAction(200, new Object[]{msgInfo});
		}
	}

	@Override
	public boolean onLongClick(View v) {
		app.doAction(201, new Object[]{msgInfo});
		return true;
	}
	
	protected Context context;
	protected AppBase app;
	protected TextView timeView; // 消息顶部的时间戳
	protected WgImageViewTx headerImage; // 用户头像
	protected FrameLayout bodyContainer; // 用户发送的消息容器
	protected ImageButton failButton; // 消息发送失败的标识
	protected ProgressBar progressBar; // 消息发送中的标识
	protected MsgInfo msgInfo; // 消息体
	
	public void setMsgInfo(MsgInfo msgInfo) {
		this.msgInfo = msgInfo;
		progressBar.setVisibility(View.GONE);
		headerImage.setRoundImg(app.getUserInfo().getHeader());
		// Status 3 is the value ItemChatRightImg stores when an upload fails or is cancelled.
		// Every other status hides the button.
		failButton.setVisibility(msgInfo.getMsgStatus() == 3?View.VISIBLE:View.GONE);
	}
	
	private void initViews() {
		app = (AppBase) context.getApplicationContext();
        LayoutInflater.from(context).inflate(R.layout.item_chat_right_base, this);
        timeView =  (TextView) findViewById(R.id.item_chat_right_base_time);
        headerImage = (WgImageViewTx) findViewById(R.id.item_chat_right_base_header);
        bodyContainer = (FrameLayout) findViewById(R.id.item_chat_right_base_body);
        failButton = (ImageButton) findViewById(R.id.item_chat_right_base_fail);
        progressBar = (ProgressBar) findViewById(R.id.item_chat_right_base_pb);
		failButton.setOnClickListener(this);
		headerImage.setOnClickListener(this);
		setOnLongClickListener(this);
    }
}
