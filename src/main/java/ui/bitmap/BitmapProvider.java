/*
 * Declares a single-method contract for any source that supplies a Bitmap.
 */
package ui.bitmap;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap getBitmap();
}
