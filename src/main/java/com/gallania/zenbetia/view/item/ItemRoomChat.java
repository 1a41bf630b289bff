/*
 * Shows one line of in-room chat as a single TextView built in code instead of inflated from a
 * layout. setChatInfo picks the format by message type: plain text for one type, and
 * "name：message" with the name highlighted for the other.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.libtx.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.ChatInfo;

import lib.frame.util.SpannableUtils;

public class ItemRoomChat extends BaseView {


    private ChatInfo chatInfo;
    private TextView messageView;

    public ItemRoomChat(Context context) {
        super(context);
    }

    public ItemRoomChat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRoomChat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning this TextView makes it the whole item view. Its text size is set in raw pixels
     * from a dimension resource, and the extra line spacing also comes from a dimension, with the
     * spacing multiplier left at 1.
     */
    @Override
    protected View getLayoutView() {
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.new_13px));
        messageView.setLineSpacing(context.getResources().getDimensionPixelOffset(R.dimen.new_4px), 1f);
        return messageView;
    }


    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // Only types 0 and 1 are handled; any other type leaves the view showing its previous
        // message.
        if (chatInfo.getType() ==  0) {
            messageView.setTextColor(ContextCompat.getColor(context, R.color.white));
            messageView.setText(chatInfo.getMsg());
        } else if (chatInfo.getType() == 1) {
            // Joins the sender name and message with a full-width colon, so name "Amy" and message
            // "hi" give "Amy：hi".
            String content = chatInfo.getName() + "：" + chatInfo.getMsg();
            messageView.setTextColor(ContextCompat.getColor(context, R.color.white));
            // Highlights the range from 0 to the name's length, the first 3 characters for "Amy",
            // using white and the view's current text size.
            messageView.setText(SpannableUtils.highlight(content, new SpannableUtils.TextStyle(context.getResources().getColor(R.color.white), (int) messageView.getTextSize()), 0, chatInfo.getName().length()));
        }
    }

}
