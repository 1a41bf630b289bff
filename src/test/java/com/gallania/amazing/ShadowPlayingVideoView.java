package com.gallania.amazing;

import android.view.SurfaceHolder;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Android host (Robolectric): VideoView runs its own code and plays through Robolectric's
 * MediaPlayer, its surface made once it is attached to a window. Robolectric's own VideoView shadow
 * keeps the listeners and never prepares or plays.
 */
@Implements(VideoView.class)
public class ShadowPlayingVideoView extends ShadowSurfaceView {

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        for (SurfaceHolder.Callback c : getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(getFakeSurfaceHolder());
        }
    }
}
