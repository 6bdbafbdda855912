// Plain stand-in for NiceVideoPlayer's controller (library not served by any registry; a player is a device part): shows the title only.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {

    private final TextView title;

    public TxVideoPlayerController(Context context) {
        this(context, null);
    }

    public TxVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
