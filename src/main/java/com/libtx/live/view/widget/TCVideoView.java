package com.libtx.live.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The live stream view of the player screens; a TXLivePlayer renders into it.
 */
public class TCVideoView extends TXCloudVideoView {
    public TCVideoView(Context context) {
        super(context);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
