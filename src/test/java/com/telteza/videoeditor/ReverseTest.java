/*
 * Robolectric tests for reversing a video across four screens and for the start screen's seek bar.
 * The reverse helper builds ReverseGenerateActivity from the intent that ReverseVideoActivity
 * started. It waits until trimButton shows, taps it and returns the preview's intent.
 * firstFramePsnr compares first frames with ffmpeg's psnr filter, which shows that the output
 * really runs backwards. The main test also runs the same generate intent a second time and
 * expects a new, separate output.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.SubModule.ReverseGenerateActivity;
import com.telteza.videoeditor.SubModule.ReversePreviewActivity;
import com.telteza.videoeditor.SubModule.ReverseVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.FileUtils;

/** Reverse a video: ReverseVideoActivity → ReverseGenerateActivity → ReversePreviewActivity → SaveActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReverseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The clip is 2 s, so the reversed file must also be about 2.0 s long and keep one video and
     * one audio stream.
     */
    @Test
    public void reversesPreviewsSavesAndReversesAgain() throws Exception {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 2);
        ReverseVideoActivity start = Robolectric.buildActivity(ReverseVideoActivity.class,
                new Intent().putExtra("key_video_editer_path", clip.getPath())).setup().get();
        start.findViewById(R.id.Savebtn).performClick();
        // Savebtn on the start screen opens ReverseGenerateActivity; its intent is kept so reverse
        // can run twice.
        Intent generate = Await.started(ReverseGenerateActivity.class);

        Intent previewIntent = reverse(generate);
        File reversed = new File(previewIntent.getStringExtra("pathVideoRev"));
        // ffprobe prints one codec_type per stream on its own line.
        assertEquals("video\naudio", TestMedia.probe(reversed, "-show_entries", "stream=codec_type").trim());
        assertEquals(2.0, TestMedia.duration(reversed), 0.3);
        // testsrc's frame counter: the reversed clip starts on the input's last frame, not its first.
        double withLast = firstFramePsnr(reversed, clip, "reverse,");
        double withFirst = firstFramePsnr(reversed, clip, "");
        assertTrue("first frame vs input's last: " + withLast + " dB", withLast > 35);
        assertTrue("first frame vs input's first: " + withFirst + " dB", withFirst < 25);

        ReversePreviewActivity preview = Robolectric.buildActivity(ReversePreviewActivity.class, previewIntent).setup().get();
        // The preview's VideoView must be loaded with the reversed file, read through
        // Robolectric's shadow.
        assertEquals(reversed.getPath(), shadowOf(preview.videoView).getVideoPath());
        // Savebtn is expected to copy the reversed file under the same name into the app's output
        // path; equal lengths confirm the copy.
        File copy = new File(FileUtils.getOutputPath(preview), reversed.getName());
        preview.findViewById(R.id.Savebtn).performClick();
        Intent saved = Await.started(SaveActivity.class);
        assertEquals(reversed.getPath(), saved.getStringExtra("path"));
        // SaveActivity is told pos 3 along with the reversed file's path.
        assertEquals(3, saved.getIntExtra("pos", 0));
        assertEquals(reversed.length(), copy.length());
        Robolectric.buildActivity(SaveActivity.class, saved).setup();

        // A second run from the same intent must write a different file of the same length; File
        // equality compares paths.
        File again = new File(reverse(generate).getStringExtra("pathVideoRev"));
        assertNotEquals(reversed, again);
        assertEquals(2.0, TestMedia.duration(again), 0.3);
    }

    /**
     * The back arrow only needs to finish the screen.
     */
    @Test
    public void backArrowLeavesTheScreen() {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 1);
        ReverseVideoActivity start = Robolectric.buildActivity(ReverseVideoActivity.class,
                new Intent().putExtra("key_video_editer_path", clip.getPath())).setup().get();
        start.findViewById(R.id.img_back).performClick();
        assertTrue(start.isFinishing());
    }

    /**
     * The shadow VideoView does not prepare on its own, so duration 4000 ms is set and the
     * prepared callback is called by hand to start the seek bar updater.
     */
    @Test
    public void playbackStoppedPartWayLeavesTheBarWhereItStopped() {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 4);
        ReverseVideoActivity start = Robolectric.buildActivity(ReverseVideoActivity.class,
                new Intent().putExtra("key_video_editer_path", clip.getPath())).setup().get();
        ShadowVideoView video = shadowOf(start.videoView);
        video.setDuration(4000);
        video.getOnPreparedListener().onPrepared(null);
        start.videoView.seekTo(1500);
        // 200 ms of looper time lets the updater run and move the bar to the 1500 ms position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Playback stops with the updater's next tick still due.
        start.videoView.pause();
        // The pending tick runs during these 500 ms and must leave the bar at 1500. 1500 ms shows
        // as "00:01" because whole seconds are displayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1500, start.seekBar.getProgress());
        assertEquals("00:01", start.startTimeView.getText().toString());
    }

    /** Runs ReverseGenerateActivity to its done state and taps its button; returns the preview's intent. */
    private static Intent reverse(Intent generate) throws InterruptedException {
        // Each call builds a new generate screen, so the same intent yields a new reversal each
        // time.
        ReverseGenerateActivity screen = Robolectric.buildActivity(ReverseGenerateActivity.class, generate).setup().get();
        Await.until(() -> screen.trimButton.getVisibility() == View.VISIBLE);
        screen.trimButton.performClick();
        return Await.started(ReversePreviewActivity.class);
    }

    /** PSNR (dB) of a's first frame against b's first frame after the given filters. */
    private static double firstFramePsnr(File a, File b, String filters) {
        // trim=end_frame=1 keeps only the first frame of each input, and setpts resets its
        // timestamp to 0 so psnr pairs the two frames. The filters apply only to b, before its
        // trim. "-f null -" discards the output; only the log is read.
        String log = TestMedia.run("ffmpeg", "-nostdin", "-hide_banner", "-i", a.getPath(), "-i", b.getPath(), "-lavfi",
                "[0:v]trim=end_frame=1,setpts=PTS-STARTPTS[a];[1:v]" + filters + "trim=end_frame=1,setpts=PTS-STARTPTS[b];[a][b]psnr",
                "-f", "null", "-");
        // psnr logs "average:" followed by a number, or "inf" when the frames are identical.
        Matcher matcher = Pattern.compile("average:(inf|[0-9.]+)").matcher(log);
        // On no match, the whole ffmpeg log becomes the failure message.
        assertTrue(log, matcher.find());
        // Double.parseDouble does not accept "inf", so that case maps to positive infinity
        // explicitly.
        return matcher.group(1).equals("inf") ? Double.POSITIVE_INFINITY : Double.parseDouble(matcher.group(1));
    }
}
