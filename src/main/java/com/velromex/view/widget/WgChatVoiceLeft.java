/*
 * Wraps the left-hand voice bubble layout. The constructors inflate it into this RelativeLayout
 * and keep references to its duration text and speech icon. Callers reach these through the two
 * getters to show the length and swap the icon image.
 */
package com.velromex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velromex.R;

public class WgChatVoiceLeft extends RelativeLayout {

    private Context context;

    public TextView getvDuration() {
        return duration;
    }

    public ImageView getvSpeech() {
        return speech;
    }

    private TextView duration;
    private ImageView speech;

    public WgChatVoiceLeft(Context context) {
        super(context);
        // The context is stored before initViews because the inflater is created from it.
        this.context = context;
        initViews();
    }

    public WgChatVoiceLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WgChatVoiceLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing this as the parent attaches the inflated views as children, so the lookups below
        // find them inside this layout.
        LayoutInflater.from(context).inflate(R.layout.wg_chat_voice_left, this);

        duration = (TextView) findViewById(R.id.wg_chat_voice_left_time);
        speech = (ImageView) findViewById(R.id.wg_chat_voice_left_speech);
    }
}
