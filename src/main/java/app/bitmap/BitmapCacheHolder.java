/*
 * Reads the GL maximum texture size once, when the class loads, and keeps it as a square size of
 * at least 2048 pixels on each side.
 */
package app.bitmap;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public final class BitmapCacheHolder {
    public static ImageSize cache;

    static {
        int[] retval = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, retval, 0);
        int size = retval[0];
        size = Math.max(size, 2048);
        cache = new ImageSize(size, size);
    }
}
