/*
 * Draws a trim timeline: up to FRAME_COUNT thumbnails, loaded on a background thread, fill the
 * space between two handle margins. The strip is dimmed outside the selected span, with yellow
 * handles and edges and a white play line. onDraw and onTouchEvent share leftProgress,
 * rightProgress, progress and dragging. A press picks the nearer handle, and each move turns the
 * finger's x into a clamped fraction. The span limits are applied by pushing the other handle, and
 * the delegate is told. The limits are checked only during drags, except that setMaxProgressDiff
 * trims the span at once.
 */
package com.telteza.videoeditor.SubModule.VideoCutter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Trim timeline: a strip of frames from the video with a left and a right handle. Both handles and
 * the play progress are fractions 0..1 of the video. The selected span stays between
 * minProgressDiff and maxProgressDiff.
 */
public class Playview extends View {
    /**
     * Thumbnails are taken at 0, 1/8, … 7/8 of the duration.
     */
    private static final int FRAME_COUNT = 8;

    private float leftProgress = 0f;
    private float rightProgress = 1f;
    private float progress = 0f;
    private float minProgressDiff = 0f;
    private float maxProgressDiff = 1f;
    private PlayviewDelegate delegate;
    private final ArrayList<Bitmap> frames = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels (24 px at density 2): the width of each handle and of each margin beside the
     * strip.
     */
    private final float handleWidth;
    // 0 while no handle is dragged, 1 for the left handle, 2 for the right one.
    private int dragging;

    public Playview(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleWidth = 12 * getResources().getDisplayMetrics().density;
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    /** The play position inside the selected span, 0..1. */
    public void setProgress(float value) {
        // Not clamped; onDraw places it inside the span between the handles.
        progress = value;
        invalidate();
    }

    public void setMinProgressDiff(float value) {
        // Not applied to the current handles; only later drags use it.
        minProgressDiff = value;
    }

    public void setMaxProgressDiff(float value) {
        maxProgressDiff = value;
        // Keeps the left handle and pulls the right one in; for example, 0.2..0.9 with a maximum
        // of 0.5 becomes 0.2..0.7.
        if (rightProgress - leftProgress > maxProgressDiff) {
            rightProgress = leftProgress + maxProgressDiff;
            invalidate();
        }
    }

    public void setDelegate(PlayviewDelegate delegate) {
        this.delegate = delegate;
    }

    /** Loads the frame strip off the main thread; a video that cannot be read leaves it empty. */
    public void setVideoPath(final Uri uri) {
        // Read on the calling thread before the worker thread starts.
        final Context context = getContext();
        new Thread(() -> {
            ArrayList<Bitmap> loaded = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration text is in milliseconds and getFrameAtTime takes microseconds; a
                // missing duration gives 0, so every frame is requested at time 0.
                long durationUs = durationText == null ? 0 : Long.parseLong(durationText) * 1000;
                for (int i = 0; i < FRAME_COUNT; i++) {
                    // For an 8000 ms video, frame i is taken at i × 1,000,000 µs, so the last one
                    // is at 7 s; multiplying before dividing keeps the long arithmetic exact.
                    Bitmap frame = retriever.getFrameAtTime(durationUs * i / FRAME_COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // Skipped frames leave fewer than 8 thumbnails, and onDraw widens each one to
                    // fill the strip.
                    if (frame != null) {
                        loaded.add(frame);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            // The finished list is swapped in on the UI thread, where onDraw reads frames.
            post(() -> {
                frames.clear();
                frames.addAll(loaded);
                invalidate();
            });
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The strip width between the two handle margins.
        float width = getWidth() - 2 * handleWidth;
        int height = getHeight();
        if (!frames.isEmpty()) {
            // For example, 400 px across 8 thumbnails makes each 50 px wide.
            float frameWidth = width / frames.size();
            for (int i = 0; i < frames.size(); i++) {
                float x = handleWidth + i * frameWidth;
                canvas.drawBitmap(frames.get(i), null, new RectF(x, 0, x + frameWidth, height), null);
            }
        } else {
            paint.setColor(Color.DKGRAY);
            // A grey strip stands in until the thumbnails arrive, or when none could be read.
            canvas.drawRect(handleWidth, 0, handleWidth + width, height, paint);
        }
        // With a 24 px handle, a 400 px strip and leftProgress 0.25, the span starts at 24 + 100 =
        // 124.
        float left = handleWidth + leftProgress * width;
        float right = handleWidth + rightProgress * width;
        // Outside the selected span the strip is dimmed.
        paint.setColor(0x99000000);
        canvas.drawRect(handleWidth, 0, left, height, paint);
        canvas.drawRect(right, 0, handleWidth + width, height, paint);
        paint.setColor(Color.YELLOW);
        // Each handle sits outside the span, so at 0 and at 1 it falls in the margin.
        canvas.drawRect(left - handleWidth, 0, left, height, paint);
        canvas.drawRect(right, 0, right + handleWidth, height, paint);
        // Thin top and bottom bars, a quarter of the handle width thick, join the two handles.
        canvas.drawRect(left, 0, right, handleWidth / 4, paint);
        canvas.drawRect(left, height - handleWidth / 4, right, height, paint);
        paint.setColor(Color.WHITE);
        // For example, progress 0.5 between 124 and 324 puts the play line at 224.
        float playX = left + progress * (right - left);
        canvas.drawRect(new Rect((int) playX - 2, 0, (int) playX + 2, height), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * handleWidth;
        // Before layout there is no width to divide by, so the event is not handled.
        if (width <= 0) {
            return false;
        }
        float x = event.getX();
        float left = handleWidth + leftProgress * width;
        float right = handleWidth + rightProgress * width;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slop = 2 * handleWidth;
                // The left handle wins when the finger is within 2 handle widths of its centre and
                // not nearer the right edge; overlapping handles go to the nearer one, and ties go
                // left.
                if (Math.abs(x - (left - handleWidth / 2)) <= slop && Math.abs(x - left) <= Math.abs(x - right)) {
                    dragging = 1;
                } else if (Math.abs(x - (right + handleWidth / 2)) <= slop) {
                    dragging = 2;
                } else {
                    return false;
                }
                // Keeps a scrolling parent from taking over the gesture while a handle is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (delegate != null) {
                    delegate.onStartDragging();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    return false;
                }
                // Turns x back into a fraction clamped to 0..1; for example, x 224 with a 24 px
                // handle and a 400 px strip gives 0.5.
                float value = Math.max(0f, Math.min(1f, (x - handleWidth) / width));
                if (dragging == 1) {
                    // The left handle stops minProgressDiff short of the right one; a span wider
                    // than maxProgressDiff drags the right handle along, yet only
                    // onLeftProgressChanged is called.
                    leftProgress = Math.min(value, rightProgress - minProgressDiff);
                    if (rightProgress - leftProgress > maxProgressDiff) {
                        rightProgress = leftProgress + maxProgressDiff;
                    }
                    if (delegate != null) {
                        delegate.onLeftProgressChanged(leftProgress);
                    }
                } else {
                    // The mirror of the left case: the right handle stops minProgressDiff past the
                    // left one, and the left handle follows when the span gets too wide.
                    rightProgress = Math.max(value, leftProgress + minProgressDiff);
                    if (rightProgress - leftProgress > maxProgressDiff) {
                        leftProgress = rightProgress - maxProgressDiff;
                    }
                    if (delegate != null) {
                        delegate.onRightProgressChanged(rightProgress);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == 0) {
                    return false;
                }
                dragging = 0;
                if (delegate != null) {
                    delegate.onStopDragging();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a handle is held.
                return dragging != 0;
        }
    }

    /** Told when a handle moves and when a drag starts and stops. */
    public interface PlayviewDelegate {
        /**
         * Called on each move with the new clamped value; onStartDragging comes from the press
         * that picked a handle, and onStopDragging from lifting or cancelling.
         */
        void onLeftProgressChanged(float progress);

        void onRightProgressChanged(float progress);

        void onStartDragging();

        void onStopDragging();
    }
}
