package imagetask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.telteza.imagelibrary.editimage.EditImageActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Renders an overlay onto a copy of the editor's picture off the main thread, then hands the copy
 * back on the main thread. drawOverlay gets the inverse of the picture's display matrix, which
 * maps the overlay views' coordinates onto the picture's pixels.
 */
public abstract class ImageCallback {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final EditImageActivity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public ImageCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    protected abstract void drawOverlay(Canvas canvas, Matrix m);

    protected abstract void applyResult(Bitmap result);

    /**
     * Must be called on the main thread; a cancelled task never reaches applyResult.
     */
    public final void execute(final Bitmap source) {
        final Matrix inverse = new Matrix();
        activity.mainImage.getImageMatrix().invert(inverse);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (cancelled || source == null || source.isRecycled()) {
                    return;
                }
                final Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
                drawOverlay(new Canvas(result), inverse);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            applyResult(result);
                        }
                    }
                });
            }
        });
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
