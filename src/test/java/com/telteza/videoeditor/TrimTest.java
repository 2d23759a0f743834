/*
 * Drives the trimming flow end to end under Robolectric. TelegramActivity gets a 12 s generated
 * clip, the test hands its VideoView a prepared player, lays the window out and drags the timeline
 * handles. It then follows each started intent through TrimingActivity, PreviewVideoActivity and
 * SaveActivity, checking the real output files with ffprobe along the way. Background work is
 * awaited by idling the main looper in a loop. A second test deletes the clip before Save and
 * expects an error toast and no new screen.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.SubModule.PreviewVideoActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.Playview;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.function.Supplier;

import utils.FileUtils;

/** Cutting a video: pick a range, trim it, preview it, save it. */
@RunWith(RobolectricTestRunner.class)
public class TrimTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cutsTheChosenRangeAndSavesIt() throws Exception {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 12);
        MediaFormat format = MediaFormat.createVideoFormat("video/mp4v-es", 320, 240);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        // Gives MediaExtractor, opened on the clip's absolute path, one 320x240 mp4v-es track at
        // 25 fps; no sample bytes are supplied.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getAbsolutePath()), format, new byte[0]);

        // The picker's hand-over (pos 1), then the player reports the clip ready.
        Intent intent = new Intent().putExtra("key_video_editer_path", clip.getPath());
        TelegramActivity telegram = Robolectric.buildActivity(TelegramActivity.class, intent).setup().get();
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip.getPath());
        // prepare works only because TestMedia.video registered this path with ShadowMediaPlayer.
        player.prepare();
        VideoView videoView = telegram.findViewById(R.id.videoView);
        // Calling the VideoView's prepared listener by hand stands in for playback becoming ready.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        // Without a measure and layout pass the timeline's width would be 0, and drag could not
        // place the handles.
        layOut(telegram);

        // Drag the handles to a quarter and three quarters: 3 s to 9 s.
        Playview timeline = telegram.timelineView;
        float handle = 12 * telegram.getResources().getDisplayMetrics().density;
        float width = timeline.getWidth() - 2 * handle;
        // The bar has a 12 dp handle at each end with `width` pixels between them. The left handle
        // is grabbed at its centre and moved to 25% of that span, giving 0.25 × 12 s = 3 s. The
        // right handle is grabbed at handle + width + handle/2 and moved to 75%, giving 9 s. The
        // 10 ms tolerance absorbs pixel rounding.
        drag(timeline, handle / 2, handle + 0.25f * width);
        drag(timeline, handle + width + handle / 2, handle + 0.75f * width);
        assertEquals(3000, TelegramActivity.startTouchTime, 10);
        assertEquals(9000, TelegramActivity.endTouchTime, 10);
        assertEquals("00:03-00:09", ((TextView) telegram.findViewById(R.id.trimDurRangeTxt)).getText().toString());
        // Only the 6 s length before the tilde is pinned; the text after it is not checked.
        assertTrue(((TextView) telegram.findViewById(R.id.trimDurAndSizeTxt)).getText().toString().startsWith("00:06, ~"));

        telegram.findViewById(R.id.trimBtn).performClick();
        // next idles the looper before reading the started intent, and TrimingActivity is built
        // from that exact intent, so its extras carry over.
        TrimingActivity triming = Robolectric.buildActivity(TrimingActivity.class, next(telegram, TrimingActivity.class)).setup().get();
        // waitFor stops only on a non-null value, so the Complete view's visibility is turned into
        // the activity or null.
        waitFor(() -> triming.Complete.getVisibility() == View.VISIBLE ? triming : null);
        File trimmed = triming.outputFile;
        assertNotNull("the trim failed", trimmed);
        assertEquals(new File(triming.getFilesDir(), "Trimdir"), trimmed.getParentFile());
        // The name must be TRIM_ followed by eight digits, an underscore, six digits and .mp4.
        assertTrue(trimmed.getName().matches("TRIM_\\d{8}_\\d{6}\\.mp4"));
        // 9 s − 3 s = 6 s, with 0.3 s allowed either way.
        assertEquals(6.0, TestMedia.duration(trimmed), 0.3);
        assertEquals("video\naudio\n", TestMedia.probe(trimmed, "-show_entries", "stream=codec_type"));
        // The test source draws a frame counter, so equal checksums mean the trimmed file begins
        // on the picture found 3 s into the clip, not merely that it lasts 6 s.
        assertEquals("the cut starts at 3 s", firstFrame(clip, "3"), firstFrame(trimmed, "0"));

        triming.trimBtn.performClick();
        Intent previewIntent = next(triming, PreviewVideoActivity.class);
        assertEquals(trimmed.getAbsolutePath(), previewIntent.getStringExtra("pathVideoa"));
        PreviewVideoActivity preview = Robolectric.buildActivity(PreviewVideoActivity.class, previewIntent).setup().get();
        assertEquals(trimmed.getAbsolutePath(), shadowOf(preview.videoView).getVideoPath());

        preview.findViewById(R.id.Savebtn).performClick();
        // The copy on Save runs in the background, so this polls for the started activity instead
        // of calling next once.
        Intent saved = waitFor(() -> shadowOf(preview).getNextStartedActivity());
        assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(1, saved.getIntExtra("pos", 0));
        File copy = new File(saved.getStringExtra("pathtrim"));
        // The copy lands in the shared output folder outside tmp, which TemporaryFolder never
        // cleans, so it is deleted even when an assertion fails.
        try {
            assertEquals(new File(FileUtils.getOutputPath(preview)), copy.getParentFile());
            assertTrue(copy.getParent().endsWith("Pictures/Video Editor"));
            assertEquals(6.0, TestMedia.duration(copy), 0.3);
            SaveActivity save = Robolectric.buildActivity(SaveActivity.class, saved).setup().get();
            assertEquals(copy.getPath(), save.outputPath);
        } finally {
            copy.delete();
        }
    }

    @Test
    public void aFailedCopyOnSaveSaysSoAndStaysPut() throws Exception {
        // One second is enough here, since only the copy step is exercised.
        File clip = TestMedia.video(tmp.getRoot(), "TRIM_gone.mp4", 1);
        PreviewVideoActivity preview = Robolectric.buildActivity(PreviewVideoActivity.class,
                new Intent().putExtra("pathVideoa", clip.getAbsolutePath())).setup().get();
        // The trimmed video is gone before Save is tapped, so there is nothing to copy.
        clip.delete();
        preview.findViewById(R.id.Savebtn).performClick();
        try {
            Await.until(() -> ShadowToast.showedToast("Error Occurred while saving video to defined trimmed directory"));
            assertNull(shadowOf(preview).getNextStartedActivity());
        } finally {
            // Removes anything the failed save left under the clip's name in the output folder,
            // which lies outside tmp.
            new File(FileUtils.getOutputPath(preview), clip.getName()).delete();
        }
    }

    /** The checksum of the first picture decoded from the given second on. */
    private static String firstFrame(File video, String from) {
        // -ss before -i seeks the input. "-f md5 -" writes one checksum line to stdout, which run
        // returns; the error log level keeps other output out of it.
        return TestMedia.run("ffmpeg", "-nostdin", "-loglevel", "error", "-ss", from, "-i", video.getPath(),
                "-frames:v", "1", "-f", "md5", "-");
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 1080x1920 specs make the timeline width, and so the drag positions, the same on
        // every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // Vertical middle of the view, so each touch lands on the bar.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        // A single move jumps straight to the target; all three events share the down time, with
        // event times 10 and 20 ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, to, y, 0));
    }

    private static Intent next(Activity from, Class<? extends Activity> screen) {
        // Runs work posted to the main looper so that a startActivity issued from a callback is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Idles the main looper until the background work has produced a result (60 s at most). */
    private static <T> T waitFor(Supplier<T> result) throws InterruptedException {
        // Uses a wall-clock deadline. Each pass idles the looper, checks the result, then sleeps
        // 50 ms so the background thread can progress. The assertTrue fails after 60 s.
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            if (value != null) {
                return value;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }
}
