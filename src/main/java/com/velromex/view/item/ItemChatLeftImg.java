/*
 * Shows a received image message in the left bubble. The constructor adds an image view to the
 * base's bodyContainer. setMsgInfo turns the raw message into image details through ImClient's
 * filter, sizes the view to the thumbnail dimensions and loads the remote URL.
 */
package com.velromex.view.item;

import android.content.Context;
import android.util.AttributeSet;

import com.velromex.R;
import com.velromex.bean.MsgImgInfo;
import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;

import lib.frame.util.DisplayUtils;
import lib.frame.view.widget.WgImageViewTx;

/**
 * 左图片消息组件——收到的图片
 */
public class ItemChatLeftImg extends ItemChatLeftBase {

	public ItemChatLeftImg(Context context) {
		super(context);
		initViews();
	}

	public ItemChatLeftImg(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ItemChatLeftImg(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private WgImageViewTx imageView;
	private MsgImgInfo imgInfo;
	
	@Override
	public void setMsgInfo(MsgInfo msgInfo) {
		super.setMsgInfo(msgInfo);
		// The filter result's object is cast to MsgImgInfo, so only messages that carry image data
		// may be bound here.
		imgInfo = (MsgImgInfo) ImClient.getInstance(context).filter(
				msgInfo).getObject();
		DisplayUtils.setViewSize(imageView, imgInfo.getThumbnailWidth(),
				imgInfo.getThumbnailHeight());
		imageView.setUrl(imgInfo.getUrl());
	}
	
	private void initViews() {
		imageView = new WgImageViewTx(context);
		bodyContainer.addView(imageView);
		bodyContainer.setBackgroundResource(R.drawable.general_chatbubble_other_normal);
		// Padding is applied after the background because setting a background resource can
		// replace the view's padding with the drawable's own padding.
		bodyContainer.setPadding(getResources().getDimensionPixelSize(R.dimen.new_16px),
				getResources().getDimensionPixelSize(R.dimen.new_8px),
				getResources().getDimensionPixelSize(R.dimen.new_8px),
				getResources().getDimensionPixelSize(R.dimen.new_8px));
    }
}
