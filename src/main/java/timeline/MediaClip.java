package timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The editor's clip on the timeline: its file, its thumbnail strip and its trim range in ms. The
 * trim start is also called startPosition, and the trim end endTime.
 */
public final class MediaClip {
    /** Height in px of the filmstrip tiles that scaleFrame makes. */
    private static final int FRAME_HEIGHT = 200;

    public final Context context;
    public Uri uri;
    public Bitmap thumbnail;
    public long duration;
    public long timelineStart;
    public long trimStart;
    public long trimEnd;

    public MediaClip(Context context) {
        this.context = context;
    }

    public long getStartPosition() {
        return trimStart;
    }

    public void setStartPosition(long startPosition) {
        trimStart = startPosition;
    }

    public long getEndTime() {
        return trimEnd;
    }

    public void setEndTime(long endTime) {
        trimEnd = endTime;
    }

    /**
     * The frame scaled to the filmstrip's tile height, keeping its aspect ratio. A new bitmap
     * replaces the frame, which is recycled.
     */
    public Bitmap scaleFrame(Bitmap frame) {
        int width = Math.max(1, Math.round(frame.getWidth() * (float) FRAME_HEIGHT / frame.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(frame, width, FRAME_HEIGHT, true);
        if (scaled != frame) {
            frame.recycle();
        }
        return scaled;
    }
}
