/*
 * Draws a horizontal video timeline centred on currentTime and lets the user scrub it or drag trim
 * handles. The visible window spreads visibleDurationMs across viewWidth pixels, with currentTime
 * under the red playhead in the middle. Every element turns a time into an x position with the
 * same scale: the time minus the window start, divided by milliseconds per pixel. onDraw paints
 * each visible clip's thumbnail, the first clip's handles in TRIM mode, the filter bars and then
 * the tick marks. On touch down the callback's players are paused; a move changes currentTime or
 * the first clip's trim points; on up the players seek and resume.
 */
package com.telteza.videoeditor.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

import callback.TimelineCallback;

import items.FilterItem;
import timeline.MediaClip;

import palette.ColorPalette;

public class GlitchVideoTimelineView extends SurfaceView {
    /**
     * Time in milliseconds under the playhead. The drawn window runs from half the visible
     * duration before it to half after it.
     */
    public long currentTime = 0L;

    public void setCurrentTime(long time) {
        currentTime = time;
    }

    public List<FilterItem> filterUsedList = new ArrayList<>();

    public void setFilterUsedList(List<FilterItem> filterUsedList) {
        this.filterUsedList = filterUsedList;
    }

    /**
     * A filter still being edited. It is drawn after the committed list, so it lies on top of
     * them.
     */
    public FilterItem filterUsedTemp;

    public void setFilterUsedTemp(FilterItem filterUsedTemp) {
        this.filterUsedTemp = filterUsedTemp;
    }

    /**
     * Clips laid out on the timeline. Trim handles and handle dragging use only index 0, so the
     * list must be non-empty when a TRIM-mode touch hits a handle.
     */
    public List<MediaClip> mediaList = new ArrayList<>();
    /**
     * A minor tick is drawn every minorTickInterval. A tick whose time is also a multiple of
     * majorTickInterval gets a wider mark and a seconds label.
     */
    public int majorTickInterval = 10000; // 10 seconds in milliseconds
    public int minorTickInterval = 2000; // 2 seconds in milliseconds

    public void setMediaList(List<MediaClip> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Set only in onSizeChanged and zero before it. Every scale computation divides
     * visibleDurationMs by viewWidth.
     */
    public int viewWidth, viewHeight;
    public int visibleDurationMs = 60 * 1000;

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public enum Mode {
        EFFECT,
        FILTER,
        TRIM,
        MUSIC

    }

    public Mode mode = Mode.TRIM;

    public GlitchVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SurfaceView marks itself as not drawing by default, which would skip onDraw.
        setWillNotDraw(false); // Make sure onDraw is called
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void drawRectangle(Canvas canvas, Rect rect, int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    /**
     * Draws a filter as a coloured bar from 85% to 95% of the view height, between the x positions
     * of its start and end times. Example: window start 10000 ms and 60000 ms over 1200 px give 50
     * ms per pixel, so a filter from 20000 to 25000 ms spans x 200 to 300. The colour is the
     * palette entry at colorIndex.
     */
    public void drawFilterItem(Canvas canvas, long startTime, FilterItem filterItem) {

        float milliSecondsPerPixelTop = 0;
        long startTimeTop = 0;
        milliSecondsPerPixelTop = (float) visibleDurationMs / viewWidth;
        startTimeTop = startTime;


        long startTime1 = filterItem.startTime;
        long endTime1 = filterItem.endTime;

        int startHandleX3 = (int) ((startTime1 - startTimeTop) / milliSecondsPerPixelTop);
        int endHandleX3 = (int) ((endTime1 - startTimeTop) / milliSecondsPerPixelTop);
        int handleStartTop = (int) (viewHeight * 0.85);
        int musicHandleEndBottom = (int) (viewHeight * 0.95f);
        Rect barRectMusicBefore = new Rect(startHandleX3, handleStartTop, endHandleX3, musicHandleEndBottom);
        drawRectangle(canvas, barRectMusicBefore, Color.parseColor(ColorPalette.colors[filterItem.colorIndex]));
    }

    @Override
    public void onDraw(Canvas canvas) {

        int itemIndex = 0;
        for (MediaClip item : mediaList) {
            // Calculate the item's position and dimensions based on the currentTime
            long startTime = currentTime - visibleDurationMs / 2;
            // A clip is drawn when its start comes before the window's end and its trimmed end
            // comes after the window's start.
            if (item.timelineStart < (currentTime + visibleDurationMs / 2) && item.timelineStart + item.trimEnd > startTime) {
                // Draw only visible items
                long startTime1 = (currentTime - visibleDurationMs / 2);
                // Offset of the trimmed start from the window start, in ms. startTime2 below is
                // the offset of the untrimmed clip start.
                startTime1 = item.timelineStart + item.trimStart - startTime1;

                long startTime2 = (currentTime - visibleDurationMs / 2);
                startTime2 = item.timelineStart - startTime2;

                // Calculate the left and right positions based on their respective times
                float milliSecondsPerPixel = (float) visibleDurationMs / viewWidth;
                // Example: 60000 ms over 1200 px gives 50 ms per pixel. With currentTime 40000 the
                // window starts at 10000, so a clip at timelineStart 15000 with trimStart 2000
                // starts at x (17000 - 10000) / 50 = 140.
                int leftPixelStart = (int) (startTime1 / milliSecondsPerPixel);
                int leftPixelEnd = (int) (((item.trimEnd + item.timelineStart) - (currentTime - visibleDurationMs / 2)) / milliSecondsPerPixel);
                int leftPixelStartAll = (int) (startTime2 / milliSecondsPerPixel);
                // The full-span end uses duration, while leftPixelEnd uses trimEnd. So trimRectAll
                // covers the whole clip and trimRect only the kept part.
                int leftPixelEndAll = (int) ((item.timelineStart + item.duration - (currentTime - visibleDurationMs / 2)) / milliSecondsPerPixel);

                int topHeight = (int) (viewHeight * 0.25);
                int bottomHeight = (int) (viewHeight * 0.25) + viewHeight / 2;
                Rect trimRect = new Rect(leftPixelStart, topHeight, leftPixelEnd, bottomHeight);
                Rect trimRectAll = new Rect(leftPixelStartAll, topHeight, leftPixelEndAll, bottomHeight);

                // Draw the visible portion of the item's bitmap
                Bitmap audioBitmap = item.thumbnail;
                // TRIM mode stretches the whole thumbnail over the full clip span. It then darkens
                // the trimmed-off parts on each side with 200-alpha black, so the cut material
                // stays visible.
                if (mode == Mode.TRIM) {
                    Rect trimRectBitmap = new Rect(0, 0, audioBitmap.getWidth(), audioBitmap.getHeight());
                    canvas.drawBitmap(audioBitmap, trimRectBitmap, trimRectAll, null);
                    Rect trimRectAllLeftBlack = new Rect(leftPixelStartAll, topHeight, leftPixelStart, bottomHeight);
                    drawRectangle(canvas, trimRectAllLeftBlack, Color.argb(200, 0, 0, 0));
                    Rect trimRectAllRightBlack = new Rect(leftPixelEnd, topHeight, leftPixelEndAll, bottomHeight);
                    drawRectangle(canvas, trimRectAllRightBlack, Color.argb(200, 0, 0, 0));
                } else {
                    // Other modes crop the thumbnail in proportion to the trim and draw only the
                    // kept part. Example: duration 10000, trimStart 2000, trimEnd 8000 and a
                    // bitmap 500 px wide give source x 100 to 400.
                    Rect trimRectBitmap = new Rect((int) (item.trimStart / (float) item.duration * audioBitmap.getWidth()), 0, audioBitmap.getWidth() - (int) ((item.duration - item.trimEnd) / (float) item.duration * audioBitmap.getWidth()), audioBitmap.getHeight());
                    canvas.drawBitmap(audioBitmap, trimRectBitmap, trimRect, null);
                }

                // Handles are drawn only for the first clip, only in TRIM mode and only while that
                // clip is visible. These passes also set startHandle and endHandle for touch hit
                // tests.
                if (mode == Mode.TRIM && itemIndex == 0) {
                    long startTimeTop = currentTime - visibleDurationMs / 2;
                    float milliSecondsPerPixelTop = (float) visibleDurationMs / viewWidth;

                    // Calculate the position of the start handle
                    int startHandleX = (int) (((item.timelineStart + item.trimStart) - startTimeTop) / milliSecondsPerPixelTop);
                    //draw a small border rect before the handle
                    int newStartHandleX = startHandleX - (int) (viewHeight * 0.02);
                    int newStartHandleTop = (int) (viewHeight * 0.22);
                    int newStartHandleBottom = (int) (newStartHandleTop + viewHeight * 0.56);
                    int newStartHandleWidth = (int) (viewHeight * 0.2);
                    Rect newStartHandleRect = new Rect(newStartHandleX, newStartHandleTop, startHandleX, newStartHandleBottom);
                    // The hit area reaches 0.2 of the view height on each side of the handle, far
                    // wider than the drawn strip of 0.02. With viewHeight 200 that is 40 px each
                    // way against a 4 px strip.
                    startHandle = new Rect(startHandleX - newStartHandleWidth, newStartHandleTop, startHandleX + newStartHandleWidth, newStartHandleBottom);
                    drawRectangle(canvas, newStartHandleRect, Color.YELLOW);
                    //now draw circle within this small rect
                    int circleRadius = (int) (viewHeight * 0.07);
                    int circleX = (int) (newStartHandleX + viewHeight * 0.005);
                    int circleY = (int) (newStartHandleTop + viewHeight * 0.25);
                    //draw circle
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.YELLOW);
                    canvas.drawCircle(circleX, circleY, circleRadius, paint);


                    // Calculate the position of the end handle
                    int endHandleX = (int) (((item.timelineStart + item.trimEnd) - (currentTime - visibleDurationMs / 2)) / milliSecondsPerPixelTop);

                    //draw a small border rect after the handle
                    int newEndHandleX = endHandleX + (int) (viewHeight * 0.02);
                    int newEndHandleTop = (int) (viewHeight * 0.22);
                    int newEndHandleBottom = (int) (newEndHandleTop + viewHeight * 0.56);
                    int newEndHandleWidth = (int) (viewHeight * 0.2);
                    Rect newEndHandleRect = new Rect(endHandleX, newEndHandleTop, newEndHandleX, newEndHandleBottom);
                    endHandle = new Rect(endHandleX - newEndHandleWidth, newEndHandleTop, endHandleX + newEndHandleWidth, newEndHandleBottom);
                    drawRectangle(canvas, newEndHandleRect, Color.YELLOW);
                    //now draw circle within this small rect
                    int circleRadius2 = (int) (viewHeight * 0.07);
                    int circleX2 = (int) (endHandleX + viewHeight * 0.005);
                    int circleY2 = (int) (newEndHandleTop + viewHeight * 0.25);
                    //draw circle
                    Paint paint1 = new Paint();
                    paint1.setStyle(Paint.Style.FILL);
                    paint1.setColor(Color.YELLOW);
                    canvas.drawCircle(circleX2, circleY2, circleRadius2, paint1);
                }

            }
            // The index also advances for clips out of view, so index 0 always means the first
            // list element, matching the touch code.
            itemIndex++;
        }
        // Filters use the same window start as the clips, so their bars line up in time with the
        // thumbnails.
        long startTimeTop = currentTime - visibleDurationMs / 2;
        for (FilterItem filterItem : filterUsedList) {
            drawFilterItem(canvas, startTimeTop, filterItem);
        }
        if (filterUsedTemp != null) {
            drawFilterItem(canvas, startTimeTop, filterUsedTemp);
        }


        // Draw the playhead (current time bar)
        int currentTimeX = viewWidth / 2;
        int playheadTop = 0;
        int playheadBottom = viewHeight;
        Rect playheadRect = new Rect(currentTimeX, playheadTop, currentTimeX + 2, playheadBottom);
        drawRectangle(canvas, playheadRect, Color.RED);
        // Calculate the starting and ending times for tick marks
        long startTime = currentTime - visibleDurationMs / 2;
        float milliSecondsPerPixel = (float) visibleDurationMs / viewWidth;
        // Rounds the window start down to a minor tick so ticks fall on whole intervals; for
        // example 10500 becomes 10000. For a negative start, Java's % gives a negative remainder,
        // so it rounds toward zero instead; for example -29500 becomes -28000.
        long startTickMark = startTime - startTime % minorTickInterval;
        // One extra interval past the window end makes sure a tick at the right edge is still
        // drawn.
        long endTickMark = startTickMark + visibleDurationMs + minorTickInterval;

        // Draw tick marks
        for (long time = startTickMark; time <= endTickMark; time += minorTickInterval) {
            int pixelX = (int) ((time - startTime) / milliSecondsPerPixel);
            // Example with the defaults: 0, 10000 and 20000 are major ticks, while 2000 to 8000
            // are minor. Before zero, values such as -10000 are also major and get negative
            // labels.
            if (time % majorTickInterval == 0) {
                // Set the tick mark height for major tick marks
                int majorTickTop = (int) (viewHeight * 0.15);
                int majorTickBottom = (int) (viewHeight * 0.2); // 20% of the view height

                Rect majorTickRect = new Rect(pixelX, majorTickTop, pixelX + 4, majorTickBottom);
                drawRectangle(canvas, majorTickRect, Color.GRAY);

                // Draw the time label next to the major tick mark
                String timeLabel = (time / 1000) + ""; // Convert to seconds
                int textY = (int) (viewHeight * 0.1); // Adjust as needed to position the text
                Paint textPaint = new Paint();
                textPaint.setColor(Color.GRAY);
                // Paint text size is in pixels, so the label does not scale with screen density.
                textPaint.setTextSize(12); // Adjust text size as needed
                canvas.drawText(timeLabel, pixelX, textY, textPaint);
            } else {
                // Set the tick mark height for minor tick marks
                int minorTickTop = (int) (viewHeight * 0.15);
                int minorTickBottom = (int) (viewHeight * 0.2); // 20% of the view height

                Rect minorTickRect = new Rect(pixelX, minorTickTop, pixelX + 2, minorTickBottom);
                drawRectangle(canvas, minorTickRect, Color.GRAY);
            }
        }

    }

    /**
     * Null until the first TRIM-mode draw of a visible first clip. Both are assigned together,
     * which is why the touch code checks only startHandle before using endHandle.
     */
    public Rect startHandle;
    public Rect endHandle;
    /**
     * Must be set before the first touch, since every down and up reads its player, wasPlaying and
     * audioPlayer. player is used without a null check; audioPlayer may be null.
     */
    public TimelineCallback callback;

    public void setCallback(TimelineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Update the viewWidth and viewHeight when the size of the view changes
        viewWidth = w;
        viewHeight = h;
    }

    public long dragStartTime = 0;

    /**
     * The trim value being dragged, as it was at touch down. Each move adds the total finger
     * offset to it, so the result does not drift over many small moves.
     */
    public long dragStartValue;
    /**
     * 3 scrolls the timeline, 1 drags the start handle and 2 drags the end handle. Each down
     * resets it to 3.
     */
    public int dragMode = 3;
    public PointF touchDownPoint;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // getAction, not getActionMasked, is compared, so extra-pointer down and up actions match
        // no case and are only consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint = new PointF(x, y);
                dragMode = 3;

                // The start handle is tested first, so where the two hit areas overlap, the start
                // handle wins.
                if (mode == Mode.TRIM && startHandle != null) {
                    if (startHandle.contains((int) x, (int) y)) {
                        dragMode = 1;
                        dragStartValue = mediaList.get(0).trimStart;
                    } else if (endHandle.contains((int) x, (int) y)) {
                        dragMode = 2;
                        dragStartValue = mediaList.get(0).trimEnd;
                    }
                }
                dragStartTime = currentTime;
                // Pause playback while dragging, remembering whether it was playing
                callback.wasPlaying = callback.player.getPlayWhenReady();
                callback.player.setPlayWhenReady(false);
                SimpleExoPlayer pausePlayer = callback.audioPlayer;
                if (pausePlayer != null) {
                    pausePlayer.setPlayWhenReady(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 3) {
                    long startTimeTop = dragStartTime;
                    float milliSecondsPerPixelTop = 0;
                    milliSecondsPerPixelTop = (float) visibleDurationMs / viewWidth;
                    // Dragging right moves to an earlier time, so the content follows the finger.
                    // Example: at 50 ms per pixel, 100 px to the right subtracts 5000 ms. The
                    // result is floored at 0 and has no upper bound.
                    currentTime = startTimeTop - (long) ((x - touchDownPoint.x) * milliSecondsPerPixelTop);
                    if (currentTime < 0) {
                        currentTime = 0;
                    }
                } else if (dragMode == 1) {
                    long startTimeTop = dragStartValue;
                    float milliSecondsPerPixelTop = 0;
                    milliSecondsPerPixelTop = (float) visibleDurationMs / viewWidth;
                    // Dragging right moves the trim start later in the clip. The value is kept
                    // between 0 and trimEnd.
                    long trimStart = startTimeTop + (long) ((x - touchDownPoint.x) * milliSecondsPerPixelTop);
                    if (trimStart < 0) {
                        trimStart = 0;
                    }
                    if (trimStart > mediaList.get(0).trimEnd) {
                        // It also stops at the end handle, so the range never turns over.
                        trimStart = mediaList.get(0).trimEnd;
                    }
                    mediaList.get(0).trimStart = trimStart;
                } else if (dragMode == 2) {
                    long startTimeTop = dragStartValue;
                    float milliSecondsPerPixelTop = 0;
                    milliSecondsPerPixelTop = (float) visibleDurationMs / viewWidth;
                    long trimEnd = startTimeTop + (long) ((x - touchDownPoint.x) * milliSecondsPerPixelTop);
                    if (trimEnd > mediaList.get(0).duration) {
                        trimEnd = mediaList.get(0).duration;
                    }
                    if (trimEnd < mediaList.get(0).trimStart) {
                        // It also stops at the start handle, and so never goes below 0.
                        trimEnd = mediaList.get(0).trimStart;
                    }
                    mediaList.get(0).trimEnd = trimEnd;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Seek to the new position and resume playback if it was playing before the drag
                TimelineCallback upCallback = callback;
                // The seek happens on every up, also after a handle drag, when currentTime is
                // unchanged from the down.
                upCallback.player.seekTo(currentTime);
                SimpleExoPlayer seekPlayer = upCallback.audioPlayer;
                if (seekPlayer != null) {
                    seekPlayer.seekTo(currentTime);
                }
                // wasPlaying was saved on down, so playback resumes only if it was on before this
                // gesture.
                if (upCallback.wasPlaying) {
                    upCallback.player.setPlayWhenReady(true);
                    SimpleExoPlayer resumePlayer = upCallback.audioPlayer;
                    if (resumePlayer != null) {
                        resumePlayer.setPlayWhenReady(true);
                    }
                }

                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // the down.
        return true;
    }
}
