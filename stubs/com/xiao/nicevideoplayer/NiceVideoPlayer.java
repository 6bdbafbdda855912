// Plain stand-in for NiceVideoPlayer's player view (library not served by any registry; a player is a device part): keeps the source and state, plays nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    private int playerType;
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;
    private boolean playing;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        playing = true;
        NiceVideoPlayerManager.instance().setCurrent(this);
    }

    // True while in full screen.
    public boolean isFullScreen() {
        return fullScreen;
    }

    // Leaves full screen; returns whether it was in full screen.
    public boolean exitFullScreen() {
        boolean was = fullScreen;
        fullScreen = false;
        return was;
    }

    void release() {
        playing = false;
        fullScreen = false;
    }
}
