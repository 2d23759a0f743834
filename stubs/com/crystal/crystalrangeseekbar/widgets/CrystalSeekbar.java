// Stand-in for crystalrangeseekbar 1.1.3's CrystalSeekbar (the library is not served here): a small
// working bar with one thumb. Values are reported as Long. The change listener fires when it is
// set, on apply() and while the thumb is dragged; the final-value listener fires when a drag ends.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float selected = 0f;
    private boolean dragging;
    private OnSeekbarChangeListener onSeekbarChangeListener;
    private OnSeekbarFinalValueListener onSeekbarFinalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        // XML attributes are passed on to View but not read here, so this stub always starts at 0
        // to 100 with fixed colours; the library's view reads its range, colours and thumb
        // settings from those attributes.
        super(context, attrs, defStyleAttr);
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    /** Puts the thumb on the start value (kept inside the bounds) and reports it. */
    public void apply() {
        selected = Math.max(minValue, Math.min(maxValue, minStartValue));
        invalidate();
        notifyChanged();
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.onSeekbarChangeListener = listener;
        notifyChanged();
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        this.onSeekbarFinalValueListener = listener;
    }

    public Number getSelectedMinValue() {
        return Math.round((double) selected);
    }

    private void notifyChanged() {
        if (onSeekbarChangeListener != null) {
            onSeekbarChangeListener.valueChanged(getSelectedMinValue());
        }
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float valueToX(float value) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        float span = maxValue - minValue;
        return left + (span <= 0 ? 0 : (value - minValue) / span * width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float barHalf = Math.max(2f, getHeight() / 8f);
        paint.setColor(Color.GRAY);
        canvas.drawRect(valueToX(minValue), centerY - barHalf, valueToX(maxValue), centerY + barHalf, paint);
        paint.setColor(dragging ? Color.RED : Color.WHITE);
        canvas.drawCircle(valueToX(selected), centerY, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        float fraction = width <= 0 ? 0 : (event.getX() - left) / width;
        float value = minValue + Math.max(0f, Math.min(1f, fraction)) * (maxValue - minValue);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the touched point moves the thumb at once
            case MotionEvent.ACTION_MOVE:
                selected = value;
                invalidate();
                notifyChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (onSeekbarFinalValueListener != null) {
                    onSeekbarFinalValueListener.finalValue(getSelectedMinValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
