/*
 * Finger strokes are kept in an offscreen bitmap that matches the view's size, and that bitmap is
 * blitted on each draw. onSizeChanged creates the bitmap and its canvas. Touch events draw dots
 * and segments into it with one shared paint, getPaintBit exposes the result, and reset clears it.
 * Touches are ignored until the view has been given a size.
 */
package com.telteza.imagelibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger painting over the picture. Strokes go into a bitmap the size of the view, in the current
 * stroke colour.
 */
public class CustomPaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap paintBit;
    private Canvas paintCanvas;
    private float lastX;
    private float lastY;

    public CustomPaintView(Context context) {
        this(context, null);
    }

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        // Round caps make drawPoint leave a round dot as wide as the stroke, and hide the seams
        // where consecutive move segments meet.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(12f);
    }

    public void setPaintStrokeColor(int color) {
        paint.setColor(color);
    }

    public int getPaintStrokeColor() {
        return paint.getColor();
    }

    /**
     * The strokes so far, or null before the view has a size.
     */
    public Bitmap getPaintBit() {
        return paintBit;
    }

    /**
     * Wipes every stroke.
     */
    public void reset() {
        if (paintBit != null) {
            paintBit.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap is made only for a real, changed size. It starts empty, so strokes drawn at
        // the old size are dropped.
        if (w > 0 && h > 0 && (paintBit == null || paintBit.getWidth() != w || paintBit.getHeight() != h)) {
            paintBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            paintCanvas = new Canvas(paintBit);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintBit != null) {
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a canvas there is nowhere to draw, so the touch is declined and passes to views
        // below.
        if (paintCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tap leaves a dot.
                paintCanvas.drawPoint(x, y, paint);
                break;
            case MotionEvent.ACTION_MOVE:
                paintCanvas.drawLine(lastX, lastY, x, y, paint);
                break;
            default:
                break;
        }
        // Kept for every action, so each move segment starts where the previous event ended.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
