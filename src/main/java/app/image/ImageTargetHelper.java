package app.image;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.d_2;

import com.telteza.videoeditor.R;

import flags.FeatureFlags;

import imageaware.ImageTarget;
import imageaware.ViewTarget;

import java.io.InterruptedIOException;
import java.util.Objects;

import json.JsonParseException;
import json.JsonReader;

import loader.LoaderLog;

import parser.JsonPoints;
import parser.ValueParser;

import results.PendingResult;
import results.PendingResults;
import results.ResultContinuation;

import suppliers.ConfigSupplier;

/**
 * One object serving several unrelated callbacks: a result-from-bundle mapper, a JSON point
 * reader, a config supplier and a thread check. The three instances hold no state of their own.
 */
public class ImageTargetHelper implements ValueParser, ConfigSupplier, ResultContinuation {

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

    @Override
    public PendingResult resultFromBundle(Object object) {
        // A bundle carrying the "google.messenger" key is completed as null, so callers get a
        // finished result with no bundle. A null input also completes with null.
        if (object != null && ((Bundle) object).containsKey("google.messenger")) {
            object = null;
        }
        return PendingResults.completed(((Bundle) object));
    }

    @Override
    public Object readPoint(JsonReader reader, float scale) throws JsonParseException {
        int token = reader.peek();
        Object point;
        // Tokens 1 and 3 are read by JsonPoints. Token 7 is read here as a bare pair of numbers.
        if(token == 1 || token == 3) {
            point = JsonPoints.jsonToPoint(reader, scale);
        }
        else if(token == 7) {
            // The first two numbers become x and y, each multiplied by scale. Any values after
            // them are skipped. Example: 2, 3, 9 with scale 1.5 gives (3.0, 4.5).
            point = new PointF(((float)reader.nextDouble()) * scale, ((float)reader.nextDouble()) * scale);
            while(reader.hasNext()) {
                reader.skipValue();
            }
        }
        else {
            // Any other token throws IllegalArgumentException naming the token, so callers never
            // get a null point.
            StringBuilder stringBuilder = android.support.v4.media.b_2.f("Cannot convert json to point. ");
            stringBuilder.append("Next token is ");
            stringBuilder.append(d_2.g(token));
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        return point;
    }

    public void displayBitmap(Bitmap bitmap, ImageTarget imageTarget) {
        Objects.requireNonNull(((ViewTarget) imageTarget));
        // The view is touched only on the main thread. Off it, the bitmap is dropped and a level 5
        // log is written. A view already cleared from the weak reference is skipped silently.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            View view = (View) ((ViewTarget) imageTarget).viewRef.get();
            if(view != null) {
                ((ImageView)view).setImageBitmap(bitmap);
            }
            return;
        }
        LoaderLog.log(5, null, "Can\'t set a bitmap into view. You should call ImageLoader on UI thread for it.");
    }

    @Override
    public Object loadConfig() {
        return FeatureFlags.INSTANCE.get().value();
    }

    public void throwIfInterrupted() throws InterruptedIOException {
        // Thread.interrupted() clears the flag, so it is set again before throwing. Code further
        // up still sees the thread as interrupted.
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
    }

}
