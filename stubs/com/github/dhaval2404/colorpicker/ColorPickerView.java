// Stand-in for com.github.dhaval2404:colorpicker's ColorPickerView (not served): a hue/brightness
// field; a touch picks hue from x and brightness from y and reports (colour, "#RRGGBB").
package com.github.dhaval2404.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 1f, 1f};
    private Function2 colorListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
        markerPaint.setColor(Color.WHITE);
    }

    /**
     * The listener gets (Integer colour, String "#RRGGBB") after each touch.
     */
    public void setColorListener(Function2 listener) {
        this.colorListener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    /**
     * Takes the colour and moves the marker to its hue and brightness; the listener is not called.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        float x = hsv[0] / 360f * getWidth();
        float y = (1f - hsv[2]) * getHeight();
        canvas.drawCircle(x, y, 12f, markerPaint);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float fx = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        float fy = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        hsv[0] = Math.min(359.9f, fx * 360f);
        hsv[1] = 1f;
        hsv[2] = 1f - fy;
        invalidate();
        if (colorListener != null) {
            int color = getColor();
            colorListener.invoke(color, String.format("#%06X", 0xFFFFFF & color));
        }
        return true;
    }
}
