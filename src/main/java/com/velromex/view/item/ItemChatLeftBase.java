/*
 * Builds the shared frame for a received chat message: each constructor stores the context,
 * inflates item_chat_left_base and looks up the timestamp, avatar, name, body container and unread
 * dot. Subclasses call a constructor first and only then fill bodyContainer with their own content
 * view. They extend setMsgInfo to bind message data after this class shows the sender's avatar and
 * nickname. A long press on the whole item is passed to the application as action 201 with the
 * bound message.
 */
package com.velromex.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velromex.R;
import com.velromex.bean.MsgInfo;

import lib.frame.base.AppBase;
import lib.frame.view.widget.WgImageViewTx;

public class ItemChatLeftBase extends RelativeLayout implements
		View.OnClickListener, View.OnLongClickListener {

	public ItemChatLeftBase(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public ItemChatLeftBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public ItemChatLeftBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	/**
	 * Avatar clicks arrive here and the base does nothing with them, so subclasses override this
	 * to react to their own views.
	 */
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press. The message sent is whatever setMsgInfo last
		// bound, which is still null before the first bind.
		app.doAction(201, new Object[]{msgInfo});
		return true;
	}

	protected MsgInfo msgInfo;
	protected TextView timeView, nameView;
	protected WgImageViewTx headerImage;
	protected FrameLayout bodyContainer;
	protected ImageView unreadDot;
	protected Context context;
	protected AppBase app;
	
	public void setMsgInfo(MsgInfo msgInfo) {
		this.msgInfo = msgInfo;
		headerImage.setRoundImg(msgInfo.getHeader());
		nameView.setText(msgInfo.getNickName());
	}
	
	private void initViews() {
		// The application context is cast to AppBase, so the item works only inside an application
		// whose Application class extends it.
		app = (AppBase) context.getApplicationContext();
        LayoutInflater.from(context).inflate(R.layout.item_chat_left_base, this);
        timeView =  (TextView) findViewById(R.id.item_chat_left_base_time);
        headerImage = (WgImageViewTx) findViewById(R.id.item_chat_left_base_header);
        nameView = (TextView) findViewById(R.id.item_chat_left_base_name);
        bodyContainer = (FrameLayout) findViewById(R.id.item_chat_left_base_body_left);
        unreadDot = (ImageView) findViewById(R.id.item_chat_left_base_unreaded_dot);
		headerImage.setOnClickListener(this);
		setOnLongClickListener(this);
    }
}
