// Stand-in for crystalrangeseekbar 1.1.3's CrystalRangeSeekbar (the library is not served here): a
// small working bar with a minimum and a maximum thumb. Values are reported as Long, as the
// library does for data_type _long. The change listener fires when it is set, on apply() and while
// a thumb is dragged; the final-value listener fires when a drag ends.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float gap = 0f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    /** 0 while the minimum thumb is dragged, 1 for the maximum thumb, -1 otherwise. */
    private int draggedThumb = -1;
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;
    private OnRangeSeekbarFinalValueListener onRangeSeekbarFinalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library reads its styled XML attributes (bounds, start values, colours) when
     * constructed. This stub reads none, so a bar configured only in layout XML keeps 0 to 100
     * until the setters and apply are called.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    /** Puts the thumbs on the start values (kept inside the bounds) and reports them. */
    public void apply() {
        selectedMin = clamp(minStartValue, minValue, maxValue);
        selectedMax = clamp(maxStartValue, selectedMin, maxValue);
        invalidate();
        notifyChanged();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.onRangeSeekbarChangeListener = listener;
        notifyChanged();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.onRangeSeekbarFinalValueListener = listener;
    }

    public Number getSelectedMinValue() {
        return Math.round((double) selectedMin);
    }

    public Number getSelectedMaxValue() {
        return Math.round((double) selectedMax);
    }

    private void notifyChanged() {
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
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

    private float xToValue(float x) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        float fraction = width <= 0 ? 0 : (x - left) / width;
        return minValue + clamp(fraction, 0f, 1f) * (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float barHalf = Math.max(2f, getHeight() / 8f);
        paint.setColor(Color.GRAY);
        canvas.drawRect(valueToX(minValue), centerY - barHalf, valueToX(maxValue), centerY + barHalf, paint);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        canvas.drawRect(valueToX(selectedMin), centerY - barHalf, valueToX(selectedMax), centerY + barHalf, paint);
        paint.setColor(draggedThumb == 0 ? Color.RED : Color.WHITE);
        canvas.drawCircle(valueToX(selectedMin), centerY, radius(), paint);
        paint.setColor(draggedThumb == 1 ? Color.RED : Color.WHITE);
        canvas.drawCircle(valueToX(selectedMax), centerY, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = xToValue(event.getX());
        float minGap = Math.max(0f, Math.min(gap, maxValue - minValue));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedThumb = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? 0 : 1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the touched point moves the thumb at once
            case MotionEvent.ACTION_MOVE:
                if (draggedThumb == 0) {
                    selectedMin = clamp(value, minValue, selectedMax - minGap);
                } else if (draggedThumb == 1) {
                    selectedMax = clamp(value, selectedMin + minGap, maxValue);
                }
                invalidate();
                notifyChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedThumb = -1;
                invalidate();
                if (onRangeSeekbarFinalValueListener != null) {
                    onRangeSeekbarFinalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
