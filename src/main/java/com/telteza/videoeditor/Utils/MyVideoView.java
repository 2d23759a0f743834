/*
 * A VideoView subclass that adds only the two-argument constructor layout inflation calls, and no
 * behaviour of its own.
 */
package com.telteza.videoeditor.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The VideoView that SlomoActivity's layout holds.
 */
public class MyVideoView extends VideoView {
    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
