package app.common;

import android.graphics.Bitmap;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A copy of bitmap stretched to width x height. */
    public static Bitmap scale(Bitmap bitmap, int height, int width) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
