package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;

import storage.AppFolders;

/** The glitch editor: trim, 1:1 crop and a song from the music list, saved, played and kept. */
@RunWith(RobolectricTestRunner.class)
public class GlitchEditorTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private VideoMainActivity editor;

    @Test
    public void trimmedSquareClipWithSongIsSavedPlayedAndKept() throws Exception {
        File video = TestMedia.video(temp.getRoot(), "clip.mp4", 6);
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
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
        assertEquals(1280, editor.getOutWidth());
        ratios.getChildAt(1).performClick();

        // Music: the song is chosen from the list.
        menu(1);
        RecyclerView songs = editor.findViewById(R.id.audioList);
        layout(songs);
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        editor.findViewById(R.id.saveButton).performClick();
        Intent played = waitForStart(editor);
        assertEquals(VideoPlayActivity.class.getName(), played.getComponent().getClassName());
        File output = new File(played.getStringExtra("pathVideo"));
        assertEquals(AppFolders.outputDir, output.getParentFile());
        assertEquals(3.0, TestMedia.duration(output), 0.3);
        assertEquals("720\n720\n", TestMedia.probe(output, "-select_streams", "v:0", "-show_entries", "stream=width,height"));
        assertEquals("48000\n", TestMedia.probe(output, "-select_streams", "a", "-show_entries", "stream=sample_rate"));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, played).setup().get();
        player.findViewById(R.id.Savebtn).performClick();
        idle();
        Intent saved = shadowOf(player).getNextStartedActivity();
        assertNotNull("Save opened nothing", saved);
        assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(output.getPath(), saved.getStringExtra("path"));
    }

    private void menu(int position) {
        RecyclerView menu = editor.findViewById(R.id.bottomnav);
        layout(menu);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Drags a trim handle by the given time, as a finger does on the drawn timeline. */
    private static void drag(GlitchVideoTimelineView timeline, boolean startHandle, long ms) {
        timeline.draw(new Canvas());
        Rect handle = startHandle ? timeline.startHandle : timeline.endHandle;
        float msPerPixel = (float) timeline.visibleDurationMs / timeline.getWidth();
        float x = handle.centerX();
        float y = handle.centerY();
        float to = x + (ms + Math.signum(ms) * 0.5f) / msPerPixel;
        long now = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, y, 0));
    }

    private static void layout(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
    }

    private static Intent waitForStart(VideoMainActivity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("the export opened nothing");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
