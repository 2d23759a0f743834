/*
 * Holds one sticker placed over the video. Its state covers the bitmap, its source and destination
 * rectangles, the bounds, the border and control rectangles, the transform matrix, the scale, the
 * rotation and a selection flag. Paints for the outline and the translucent highlight boxes are
 * set up once per instance. The delete and rotate icons are held in static fields shared by all
 * instances.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.telteza.videoeditor.R;

public final class StickerOverlay {
    public Bitmap image;
    public Rect srcRect;
    public RectF dstRect;
    public RectF bounds;
    public RectF borderRect;
    public RectF rotateRect, closeRect, deleteRect;
    public Matrix matrix;
    public float scale;
    public float rotation = 0.0F;
    public boolean selected = false;
    public Paint paint = new Paint();
    public Paint borderPaint = new Paint();
    public Paint rotatePaint = new Paint();
    public static Bitmap deleteIcon;
    public static Bitmap rotateIcon;

    public StickerOverlay(Context context) {
        this.paint.setColor(-16777216);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        // The main paint draws only outlines, as an antialiased 4-pixel stroke.
        this.paint.setStrokeWidth(4.0F);

        this.borderPaint = new Paint();
        this.borderPaint.setColor(-65536);
        // An alpha of 120 out of 255 makes the border fill about half transparent.
        this.borderPaint.setAlpha(120);

        this.rotatePaint = new Paint();
        this.rotatePaint.setColor(-16711936);
        // The rotate handle paint gets the same partial transparency as the border.
        this.rotatePaint.setAlpha(120);

        // Both icons are decoded only while null, so the first instance's context loads them and
        // every later instance reuses the same bitmaps.
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_delete);
        }

        if (rotateIcon == null) {
            rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);
        }

    }

    // Grows the close rect by 40 on each side.
    public final void expandCloseRect() {
        // closeRect must be set before this call. Width and height each grow by 80, so (10, 10,
        // 50, 50) becomes (-30, -30, 90, 90), and each repeated call grows it again.
        RectF rect = this.closeRect;
        rect.left -= 40.0F;
        rect.right += 40.0F;
        rect.top -= 40.0F;
        rect.bottom += 40.0F;
    }

}
