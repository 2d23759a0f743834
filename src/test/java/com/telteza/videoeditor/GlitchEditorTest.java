/*
 * Robolectric tests of the glitch editor. One test drives the editor's bottom menu through trim,
 * ratio and music, saves, waits for the real export and checks the output file's length, size and
 * sound, then opens the player and its save button. The others build the timeline view without the
 * activity to check touch scrubbing, drawing and the trim handles, and check the player's paused
 * progress. Helpers lay lists out by hand so their view holders exist before a click, and pump the
 * main looper.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.Activities.VideoMainActivity;
import com.telteza.videoeditor.Activities.VideoPlayActivity;
import com.telteza.videoeditor.customview.GlitchVideoTimelineView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;

import callback.TimelineCallback;
import items.FilterItem;
import storage.AppFolders;
import timeline.MediaClip;

/** The glitch editor: trim, 1:1 crop and a song from the music list, saved, played and kept. */
@RunWith(RobolectricTestRunner.class)
public class GlitchEditorTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Set by the first test only; menu reads it, so menu works only after the editor is built.
     */
    private VideoMainActivity editor;

    @Test
    public void trimmedSquareClipWithSongIsSavedPlayedAndKept() throws Exception {
        // Six seconds long: the two drags below leave 6 - 2 - 1 = 3 s, the length the output check
        // expects.
        File video = TestMedia.video(temp.getRoot(), "clip.mp4", 6);
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // The same frame is registered at two times so the shadow retriever has a bitmap for the
        // editor's frame reads at either.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1L, frame);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1L, frame);
        // The song is 48 kHz, the clip's own sound 44.1 kHz, so the output's rate tells them apart.
        File song = new File(temp.getRoot(), "song.m4a");
        TestMedia.run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=880:duration=10", "-ar", "48000", song.getPath());
        TestMedia.register(song, 10000, 0, 0);
        FakeMediaStore.install();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.TITLE, "Song");
        row.put(MediaStore.Audio.Media.DURATION, 10000L);
        row.put(MediaStore.Audio.Media.DATA, song.getPath());
        row.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);

        // The editor takes its clip's path from this extra.
        Intent start = new Intent().putExtra("key_video_editer_path", video.getPath());
        editor = Robolectric.buildActivity(VideoMainActivity.class, start).setup().get();
        idle();

        // Trim: the end handle is dragged 2 s left, then the start handle 1 s right.
        menu(0);
        GlitchVideoTimelineView timeline = editor.findViewById(R.id.timelineView);
        drag(timeline, false, -2000);
        drag(timeline, true, 1000);

        // Crop: the editor opens on 1:1, so 16:9 (third button) is tapped first, then 1:1 (second).
        menu(2);
        ViewGroup ratios = editor.findViewById(R.id.buttonEffectContainer);
        ratios.getChildAt(2).performClick();
        // 16:9 gives a 1280 px wide output, which shows the tap changed the ratio before going
        // back.
        assertEquals(1280, editor.getOutWidth());
        // Back on 1:1, so the export is expected at 720 by 720.
        ratios.getChildAt(1).performClick();

        // Music: the song is chosen from the list.
        menu(1);
        RecyclerView songs = editor.findViewById(R.id.audioList);
        // Laid out first so the view holder at position 0 exists to be clicked.
        layout(songs);
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        // Save starts the ffmpeg export on another thread; waitForStart pumps the looper until its
        // callback opens the next screen.
        editor.findViewById(R.id.saveButton).performClick();
        Intent played = waitForStart(editor);
        assertEquals(VideoPlayActivity.class.getName(), played.getComponent().getClassName());
        File output = new File(played.getStringExtra("pathVideo"));
        // The file must land in AppFolders.outputDir, which holds the value assigned during the
        // export.
        assertEquals(AppFolders.outputDir, output.getParentFile());
        // The 3 s trimmed span, with 0.3 s allowed for frame and packet rounding.
        assertEquals(3.0, TestMedia.duration(output), 0.3);
        assertEquals("720\n720\n", TestMedia.probe(output, "-select_streams", "v:0", "-show_entries", "stream=width,height"));
        // The exact text "48000\n" means a single audio stream, so the clip's own sound is not
        // kept as a second stream either.
        assertEquals("48000\n", TestMedia.probe(output, "-select_streams", "a", "-show_entries", "stream=sample_rate"));

        // The player is built from the same intent the editor started.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, played).setup().get();
        player.findViewById(R.id.Savebtn).performClick();
        idle();
        Intent saved = shadowOf(player).getNextStartedActivity();
        assertNotNull("Save opened nothing", saved);
        assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
        // The path is handed on unchanged from player to save screen.
        assertEquals(output.getPath(), saved.getStringExtra("path"));
    }

    @Test
    public void pausedPlayerShowsWhereItStopped() throws Exception {
        File video = TestMedia.video(temp.getRoot(), "clip.mp4", 6);
        Intent played = new Intent().putExtra("pathVideo", video.getPath());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, played).setup().get();
        MediaPlayer prepared = new MediaPlayer();
        prepared.setDataSource(video.getPath());
        prepared.prepare();
        VideoView videoView = player.findViewById(R.id.videoView);
        // The prepared listener is called by hand with a prepared player, so the activity runs its
        // on-prepared setup.
        shadowOf(videoView).getOnPreparedListener().onPrepared(prepared);

        // Paused at 2 s, the next progress tick keeps the bar and the time there.
        videoView.seekTo(2000);
        // This tap pauses playback at the 2 s seek point.
        player.findViewById(R.id.btnPlayVideo).performClick();
        // 600 ms of fake time lets at least one progress tick run while paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2000, ((SeekBar) player.findViewById(R.id.sbVideo)).getProgress());
        // 2000 ms shows as 00:02.
        assertEquals("00:02", ((TextView) player.findViewById(R.id.tvStartVideo)).getText().toString());
    }

    @Test
    public void freshTimelineTakesATouchAndDraws() {
        // Trim mode, no clip drawn and no temporary filter yet: a drag scrubs 100 px = 5 s.
        GlitchVideoTimelineView timeline = timeline();
        long now = SystemClock.uptimeMillis();
        // From x 600 to x 500 is 100 px to the left; at 50 ms a pixel that must move the time to
        // 5000 ms.
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 100, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, 100, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, 100, 0));
        assertEquals(5000, timeline.currentTime);
        // A canvas with no bitmap; the check is only that drawing with no clip does not throw.
        timeline.draw(new Canvas());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trimModeDrawsALaterClipAndDimsItsCutEnds() {
        // A clip placed at 100 s, seen at 105 s, fills x 500 to 700 of the bar (y 50 to 150).
        GlitchVideoTimelineView later = timeline(100000);
        later.setCurrentTime(105000);
        // x 550, y 140 lies inside the white thumbnail strip.
        assertEquals(Color.WHITE, render(later).getPixel(550, 140));

        // Trimmed to 2 s - 8 s and seen at 5 s, the cut ends (x 500-540 and 660-700) are dimmed
        // over the whole bar.
        GlitchVideoTimelineView trimmed = timeline(0);
        trimmed.mediaList.get(0).trimStart = 2000;
        trimmed.mediaList.get(0).trimEnd = 8000;
        trimmed.setCurrentTime(5000);
        Bitmap frame = render(trimmed);
        // A red value near 55 of 255 is the white thumbnail under the dimming; 2 allows for blend
        // rounding.
        assertEquals(55, Color.red(frame.getPixel(520, 140)), 2);
        assertEquals(55, Color.red(frame.getPixel(680, 140)), 2);
        // x 580 falls inside the kept 2 s to 8 s span and stays white.
        assertEquals(Color.WHITE, frame.getPixel(580, 140));
    }

    @Test
    public void trimHandlesStopAtEachOther() {
        GlitchVideoTimelineView timeline = timeline(0);
        // 12 s to the right on a 10 s clip stops the start handle at the trim end, 10000.
        drag(timeline, true, 12000);
        assertEquals(10000, timeline.mediaList.get(0).trimStart);
        timeline = timeline(0);
        // Likewise the end handle dragged 12 s left stops at the trim start, 0.
        drag(timeline, false, -12000);
        assertEquals(0, timeline.mediaList.get(0).trimEnd);
    }

    /** The editor's timeline, 1200 px wide (50 ms a pixel) and 200 px high, with no clip yet. */
    private static GlitchVideoTimelineView timeline() {
        Context context = RuntimeEnvironment.getApplication();
        GlitchVideoTimelineView timeline = new GlitchVideoTimelineView(context, null);
        // Measured and laid out by hand, as the view is in no window; the 1200 px width sets the
        // 50 ms per pixel scale.
        timeline.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        timeline.layout(0, 0, 1200, 200);
        timeline.setCallback(new TimelineCallback(new SimpleExoPlayer.Builder(context).build()));
        return timeline;
    }

    /** The timeline with a 10 s clip placed at the given time, its thumbnail white and 50 px high. */
    private static GlitchVideoTimelineView timeline(long timelineStart) {
        GlitchVideoTimelineView timeline = timeline();
        MediaClip clip = new MediaClip(timeline.getContext());
        clip.timelineStart = timelineStart;
        clip.duration = 10000;
        clip.trimEnd = 10000;
        clip.thumbnail = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        clip.thumbnail.eraseColor(Color.WHITE);
        timeline.mediaList.add(clip);
        // As in the editor, the temporary filter starts empty.
        timeline.setFilterUsedTemp(new FilterItem(0, 0L, 0L));
        return timeline;
    }

    private static Bitmap render(GlitchVideoTimelineView timeline) {
        Bitmap frame = Bitmap.createBitmap(1200, 200, Bitmap.Config.ARGB_8888);
        timeline.draw(new Canvas(frame));
        return frame;
    }

    private void menu(int position) {
        RecyclerView menu = editor.findViewById(R.id.bottomnav);
        layout(menu);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Drags a trim handle by the given time, as a finger does on the drawn timeline. */
    private static void drag(GlitchVideoTimelineView timeline, boolean startHandle, long ms) {
        // Drawing places startHandle and endHandle, the rects the touch must land in.
        timeline.draw(new Canvas());
        Rect handle = startHandle ? timeline.startHandle : timeline.endHandle;
        // 50 ms a pixel on the 1200 px timeline.
        float msPerPixel = (float) timeline.visibleDurationMs / timeline.getWidth();
        float x = handle.centerX();
        float y = handle.centerY();
        // Half a millisecond past the target in the drag's direction so rounding lands on the
        // whole value: -2000 ms becomes (-2000 - 0.5) / 50 = -40.01 px.
        float to = x + (ms + Math.signum(ms) * 0.5f) / msPerPixel;
        long now = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // One move carries the whole drag.
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, y, 0));
    }

    private static void layout(RecyclerView list) {
        idle();
        // An exact 1000 by 1000 size gives the list room to bind its first items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
    }

    private static Intent waitForStart(VideoMainActivity activity) throws InterruptedException {
        // A wall-clock limit of 60 s, as the export runs on another thread that the fake clock
        // cannot speed up.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Real sleep lets the export thread progress between looper pumps.
            Thread.sleep(200);
        }
        throw new AssertionError("the export opened nothing");
    }

    private static void idle() {
        // Moves the fake clock 50 ms, so work posted with short delays runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
