/*
 * A single block of text is drawn at a centre point with its own scale and angle, with a frame and
 * corner handle around it. drawText renders the lines, and helpBox measures the same lines to give
 * the frame. Both onDraw and the touch handler offset that frame to (layoutX, layoutY) and turn it
 * by rotateAngle. Touch down chooses moving or turning from where the un-rotated touch falls.
 * Empty text is neither drawn nor touchable.
 */
package com.telteza.imagelibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telteza.videoeditor.R;

/**
 * One block of text over the picture, centred on (layoutX, layoutY). Dragging the text moves it;
 * dragging the handle at the box's corner turns and scales it.
 */
public class TextStickerView extends View {
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int ROTATE = 2;
    /**
     * Added after scaling, so the gap between text and frame stays the same at any scale.
     */
    private static final float PADDING = 16f;
    /**
     * Half the side of the rotate icon's square, and also the radius around the frame corner that
     * counts as a handle hit.
     */
    private static final float HANDLE = 30f;

    public EditText editText;
    public int layoutX;
    public int layoutY;
    public float scale = 1f;
    public float rotateAngle = 0f;

    private String text = "";
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap rotateIcon;
    /**
     * Ensures only the first sizing centres the text; later size changes keep the user's
     * placement.
     */
    private boolean positioned;
    private int touchMode = NONE;
    private float lastX;
    private float lastY;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4f);
        boxPaint.setColor(Color.BLACK);
        rotateIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_rotate);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setText(String text) {
        // Null becomes empty, which hides the text and disables its touches.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Puts the text back in the middle, unturned and unscaled.
     */
    public void resetView() {
        layoutX = getWidth() / 2;
        layoutY = getHeight() / 2;
        scale = 1f;
        rotateAngle = 0f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!positioned) {
            positioned = true;
            layoutX = w / 2;
            layoutY = h / 2;
        }
    }

    /**
     * Draws the lines centred on (x, y), scaled and turned about that point.
     */
    public void drawText(Canvas canvas, int x, int y, float scale, float rotate) {
        if (text.isEmpty()) {
            return;
        }
        // Java's split drops trailing empty strings, so a trailing newline adds no line.
        String[] lines = text.split("\n");
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // Centres the block vertically. With ascent -30 and descent 8, two lines are 76 px tall,
        // the first baseline lands at y - 8 and the second at y + 30, spanning y - 38 to y + 38.
        float baseline = y - lineHeight * lines.length / 2f - fm.ascent;
        canvas.save();
        // Both turns are about (x, y), so the text centre stays put, and the paint's centre
        // alignment centres each line on x.
        canvas.rotate(rotate, x, y);
        canvas.scale(scale, scale, x, y);
        for (String line : lines) {
            canvas.drawText(line, x, baseline, textPaint);
            baseline += lineHeight;
        }
        canvas.restore();
    }

    /**
     * The text's box around (0, 0), before rotation, with the padding.
     */
    private RectF helpBox() {
        String[] lines = text.split("\n");
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Example: a widest line of 200 px at scale 1.5 gives a half-width of 150 + 16 = 166.
        float halfW = width * scale / 2 + PADDING;
        float halfH = (fm.descent - fm.ascent) * lines.length * scale / 2 + PADDING;
        return new RectF(-halfW, -halfH, halfW, halfH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.isEmpty()) {
            return;
        }
        drawText(canvas, layoutX, layoutY, scale, rotateAngle);
        RectF box = helpBox();
        // The frame is scaled through helpBox rather than the canvas, so the 4 px border and the
        // handle icon keep their size at any scale.
        box.offset(layoutX, layoutY);
        canvas.save();
        canvas.rotate(rotateAngle, layoutX, layoutY);
        canvas.drawRect(box, boxPaint);
        canvas.drawBitmap(rotateIcon, null, new RectF(box.right - HANDLE, box.bottom - HANDLE, box.right + HANDLE, box.bottom + HANDLE), null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (text.isEmpty()) {
                    return false;
                }
                float[] p = {x, y};
                Matrix m = new Matrix();
                // Turns the touch back by the text's angle about its centre so it can be tested
                // against the unrotated frame.
                m.setRotate(-rotateAngle, layoutX, layoutY);
                m.mapPoints(p);
                RectF box = helpBox();
                box.offset(layoutX, layoutY);
                // The handle is checked first, so the part of its circle lying inside the frame
                // counts as a turn, not a move.
                if (Math.hypot(p[0] - box.right, p[1] - box.bottom) <= HANDLE) {
                    touchMode = ROTATE;
                } else if (box.contains(p[0], p[1])) {
                    touchMode = MOVE;
                } else {
                    touchMode = NONE;
                    // A miss declines the gesture so it reaches views below.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) {
                    // Whole pixels only; the remainder stays in lastX/lastY for the next move.
                    int dx = (int) (x - lastX);
                    int dy = (int) (y - lastY);
                    layoutX += dx;
                    layoutY += dy;
                    lastX += dx;
                    lastY += dy;
                } else if (touchMode == ROTATE) {
                    double before = Math.hypot(lastX - layoutX, lastY - layoutY);
                    double after = Math.hypot(x - layoutX, y - layoutY);
                    if (before >= 1 && after >= 1) {
                        // Example: at scale 1, a handle going from 100 to 120 px from the centre
                        // gives 1.2. The result is held between 0.3 and 10.
                        scale = Math.max(0.3f, Math.min(10f, scale * (float) (after / before)));
                        rotateAngle += (float) Math.toDegrees(Math.atan2(y - layoutY, x - layoutX) - Math.atan2(lastY - layoutY, lastX - layoutX));
                    }
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            default:
                // UP, CANCEL and any other action end the gesture.
                touchMode = NONE;
                return true;
        }
    }
}
