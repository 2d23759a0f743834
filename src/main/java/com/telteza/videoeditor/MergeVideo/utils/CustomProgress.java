/*
 * Indeterminate progress bar that tints its spinner with the app's accent color. Only the
 * two-argument constructor used for XML inflation is defined, and it applies the tint.
 */
package com.telteza.videoeditor.MergeVideo.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.telteza.videoeditor.R;

public class CustomProgress extends ProgressBar {

    private void setTintColor(Context context) {
        Drawable progressDrawable = this.getIndeterminateDrawable();
        // MULTIPLY blends the accent color into the drawable's existing pixels rather than
        // replacing them, so transparent areas stay transparent.
        progressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTintColor(context);
    }

}
