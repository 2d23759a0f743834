/*
 * Gives shared helpers for image loading plus an array of RecyclerView attribute ids.
 * displayBitmap sets a decoded bitmap into the view behind an image target, but only when called
 * on the main thread. From any other thread it logs a warning and sets nothing. throwIfInterrupted
 * turns a pending thread interrupt into an InterruptedIOException so that blocking I/O code can
 * stop early.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.telteza.videoeditor.R;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.io.InterruptedIOException;
import java.util.Objects;

public class ImageTargetHelper {

    public static final int[] RECYCLER_ATTRS;
    public static final ImageTargetHelper INSTANCE;
    public static final ImageTargetHelper INSTANCE_2;
    public static final ImageTargetHelper INSTANCE_3;

    static {
        RECYCLER_ATTRS = new int[]{
                android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd
        };
        INSTANCE = new ImageTargetHelper();
        INSTANCE_2 = new ImageTargetHelper();
        INSTANCE_3 = new ImageTargetHelper();
    }

    public void displayBitmap(Bitmap bitmap, ImageAware imageTarget) {
        // A target that is not a ViewAware fails this cast with ClassCastException, and a null
        // target throws NullPointerException.
        Objects.requireNonNull((ViewAware) imageTarget);
        if(Looper.myLooper() == Looper.getMainLooper()) {
            View view = imageTarget.getWrappedView();
            // The wrapped view can be null once it is no longer held; the bitmap is then skipped
            // silently. A non-null view must be an ImageView, or the cast below throws.
            if(view != null) {
                ((ImageView)view).setImageBitmap(bitmap);
            }
            return;
        }
        L.w("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
    }

    public void throwIfInterrupted() throws InterruptedIOException {
        // Thread.interrupted clears the interrupt flag. Setting it again lets callers further up
        // still see the interrupt after catching the exception.
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
    }

}
