/*
 * Stickers are kept in insertion order, each drawn through its own matrix, and touches select,
 * move, turn, scale or delete them. On touch down every sticker is hit-tested in its unrotated
 * frame via toItemFrame, which picks the selected sticker and the gesture mode; move events then
 * call moveItem or rotateItem on it. The matrix carries the full transform, while bounds and
 * handle rects stay axis-aligned about the same centre and the rotation field holds the angle.
 */
package com.telteza.imagelibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

import sticker.StickerOverlay;

/**
 * Holds the stickers placed over the picture. A touch selects the sticker under it; dragging moves
 * it, dragging its rotate handle turns and scales it, and tapping its delete handle removes it.
 */
public class StickerView extends View {
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int ROTATE = 2;

    /**
     * Iteration order is insertion order, which is both the drawing order and the hit-test order.
     */
    public LinkedHashMap<Integer, StickerOverlay> items = new LinkedHashMap<>();
    /**
     * The selected sticker that move events act on, or null when none is selected.
     */
    public StickerOverlay currentItem;
    /** Last key handed out; each new sticker goes under the next one. */
    public int imageCount;

    private int touchMode = NONE;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes every sticker, e.g. once they were drawn into the picture.
     */
    public void clear() {
        items.clear();
        currentItem = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerOverlay item : items.values()) {
            canvas.drawBitmap(item.image, item.matrix, null);
            if (!item.selected) {
                continue;
            }
            canvas.save();
            // The handle rects are unrotated, so the canvas is turned about the sticker's centre
            // to draw them at the sticker's angle.
            canvas.rotate(item.rotation, item.bounds.centerX(), item.bounds.centerY());
            canvas.drawRect(item.closeRect, item.paint);
            canvas.drawBitmap(StickerOverlay.deleteIcon, item.srcRect, item.deleteRect, null);
            canvas.drawBitmap(StickerOverlay.rotateIcon, null, item.rotateRect, null);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = NONE;
                Integer deleteKey = null;
                StickerOverlay hit = null;
                for (Integer key : items.keySet()) {
                    StickerOverlay item = items.get(key);
                    float[] p = toItemFrame(item, x, y);
                    // Later stickers are drawn on top, so the last one under the touch wins.
                    if (item.selected && item.deleteRect.contains(p[0], p[1])) {
                        deleteKey = key;
                        hit = null;
                        touchMode = NONE;
                    } else if (item.selected && item.rotateRect.contains(p[0], p[1])) {
                        deleteKey = null;
                        hit = item;
                        touchMode = ROTATE;
                    } else if (item.bounds.contains(p[0], p[1])) {
                        deleteKey = null;
                        hit = item;
                        touchMode = MOVE;
                    }
                }
                // A delete tap removes only that sticker and leaves the selection state of the
                // others as it was.
                if (deleteKey != null) {
                    if (items.remove(deleteKey) == currentItem) {
                        currentItem = null;
                    }
                    invalidate();
                    return true;
                }
                for (StickerOverlay item : items.values()) {
                    // Exactly one sticker stays selected, or none when the touch missed them all.
                    item.selected = item == hit;
                }
                currentItem = hit;
                lastX = x;
                lastY = y;
                invalidate();
                // False when nothing was hit, so the gesture is not claimed and views below can
                // take it.
                return hit != null;
            case MotionEvent.ACTION_MOVE:
                if (currentItem == null) {
                    return false;
                }
                if (touchMode == MOVE) {
                    moveItem(currentItem, x - lastX, y - lastY);
                } else if (touchMode == ROTATE) {
                    rotateItem(currentItem, lastX, lastY, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * The touch point turned back by the sticker's rotation, so it can be tested against the
     * sticker's unrotated rects.
     */
    private static float[] toItemFrame(StickerOverlay item, float x, float y) {
        float[] p = {x, y};
        Matrix m = new Matrix();
        // Example: a sticker turned 90 degrees about centre (100, 100) maps a touch at (100, 150)
        // back to (150, 100), the point that sat there before turning.
        m.setRotate(-item.rotation, item.bounds.centerX(), item.bounds.centerY());
        m.mapPoints(p);
        return p;
    }

    private static void moveItem(StickerOverlay item, float dx, float dy) {
        // The matrix and every rect move by the same delta, so the handles stay attached and the
        // rotation pivot, the bounds centre, follows the sticker.
        item.matrix.postTranslate(dx, dy);
        item.bounds.offset(dx, dy);
        item.closeRect.offset(dx, dy);
        item.dstRect.offset(dx, dy);
        item.deleteRect.offset(dx, dy);
        item.borderRect.offset(dx, dy);
        item.rotateRect.offset(dx, dy);
    }

    /**
     * Turns and scales the sticker about its centre by how the handle moved from (x0, y0) to
     * (x1, y1) around that centre.
     */
    private static void rotateItem(StickerOverlay item, float x0, float y0, float x1, float y1) {
        float cx = item.bounds.centerX();
        float cy = item.bounds.centerY();
        double before = Math.hypot(x0 - cx, y0 - cy);
        double after = Math.hypot(x1 - cx, y1 - cy);
        // Within a pixel of the centre the ratio and angle are unstable, so such a step is
        // skipped.
        if (before < 1 || after < 1) {
            return;
        }
        float factor = (float) (after / before);
        // Example: bounds 100 wide and a handle going from 50 to 75 px from the centre give factor
        // 1.5 and width 150. A step that would leave the width under 20 px keeps the scale and
        // applies only the turn.
        if (item.bounds.width() * factor < 20) {
            factor = 1f;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y1 - cy, x1 - cx) - Math.atan2(y0 - cy, x0 - cx));
        item.matrix.postScale(factor, factor, cx, cy);
        item.matrix.postRotate(angle, cx, cy);
        item.rotation += angle;
        float halfW = item.bounds.width() * factor / 2;
        float halfH = item.bounds.height() * factor / 2;
        // Bounds are rebuilt unrotated around the same centre with the new size; the angle lives
        // only in the rotation field.
        item.bounds.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        item.scale = item.bounds.width();
        item.closeRect = new RectF(item.bounds);
        item.expandCloseRect();
        // Both handles are 60 px squares in the unrotated frame. The delete one is centred on the
        // frame's top-left corner and the rotate one on its bottom-right.
        item.dstRect.set(item.closeRect.left - 30, item.closeRect.top - 30, item.closeRect.left + 30, item.closeRect.top + 30);
        item.deleteRect.set(item.dstRect);
        item.borderRect.set(item.closeRect.right - 30, item.closeRect.bottom - 30, item.closeRect.right + 30, item.closeRect.bottom + 30);
        item.rotateRect.set(item.borderRect);
    }
}
