/*
 * Tests the join flow end to end. Robolectric does not launch activities, so each one is built by
 * hand from the Intent the previous screen started. Slow steps such as the concat, the trim and
 * the copy are awaited by polling a condition and idling the main looper between sleeps. Checks on
 * the result use TestMedia to read the duration and streams of the produced files. Failure paths
 * delete the input before the action and expect a toast with the screen left open.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.video.picker.VideoFileInfo;
import utils.FileUtils;

/**
 * Join: MergeTestActivity ("multi_video") → Save → MergeGenerateActivity's ffmpeg concat → its
 * button → PlayMergeActivity ("pathVideo") → Save → SaveActivity, with the trimmer on a row.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void joinsTwoThreeAndFourClipsIntoTheirSummedLength() throws Exception {
        // Each round uses the first count lengths: 2 clips give 5 s, 3 give 6 s and 4 give 8 s,
        // each with a 0.3 s tolerance.
        double[] lengths = {2, 3, 1, 2};
        for (int count = 2; count <= 4; count++) {
            File[] clips = new File[count];
            double sum = 0;
            for (int i = 0; i < count; i++) {
                // The count prefix, as in "3-0.mp4", keeps each round's clips distinct inside the
                // same folder.
                clips[i] = TestMedia.video(folder.getRoot(), count + "-" + i + ".mp4", lengths[i]);
                sum += lengths[i];
            }
            File out = new File(join(open(clips)).getStringExtra("pathVideo"));
            assertEquals(count + " clips", sum, TestMedia.duration(out), 0.3);
            // The expected probe text pins the codec and frame size of the joined file's streams,
            // whatever the inputs were.
            assertEquals("mpeg4\n480\n640\naac\n", TestMedia.probe(out, "-show_entries", "stream=codec_name,width,height"));
        }
    }

    @Test
    public void trimmedClipShortensTheJoinAndSaveReachesSaveActivity() throws Exception {
        MergeTestActivity rows = open(TestMedia.video(folder.getRoot(), "first.mp4", 4),
                TestMedia.video(folder.getRoot(), "second.mp4", 2));
        // Clicking the first row's field must start the trimmer for that clip.
        rows.firstEditText.performClick();
        Intent trim = started(rows, MergeTrim2Activity.class);
        MergeTrim2Activity trimmer = Robolectric.buildActivity(MergeTrim2Activity.class, trim).setup().get();
        // A 1 s to 3 s range on the 4 s clip keeps 2 s.
        trimmer.rangeSeekbar.setMinStartValue(1).setMaxStartValue(3).apply();
        trimmer.findViewById(R.id.trim_done).performClick();
        waitFor(trimmer::isFinishing);
        ShadowActivity trimmed = shadowOf(trimmer);
        assertEquals(Activity.RESULT_OK, trimmed.getResultCode());
        // Gives TestMedia a 2000 ms, 320 × 240 record for the trimmed file before the merge screen
        // receives it.
        TestMedia.register(new File(trimmed.getResultIntent().getStringExtra("name")), 2000, 320, 240);
        // Delivers the trimmer's result to the merge screen as the answer to the very Intent that
        // started it.
        shadowOf(rows).receiveResult(trim, Activity.RESULT_OK, trimmed.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        Intent play = join(rows);
        File out = new File(play.getStringExtra("pathVideo"));
        // 4 s + 2 s of clips, less the 2 s cut from the first.
        assertEquals(4, TestMedia.duration(out), 0.3);

        PlayMergeActivity player = Robolectric.buildActivity(PlayMergeActivity.class, play).setup().get();
        // The player must load exactly the joined file named in "pathVideo".
        assertEquals(out.getPath(), shadowOf(player.videoView).getVideoPath());
        player.findViewById(R.id.Savebtn).performClick();
        // The copy finishes before SaveActivity starts, so the test waits for a started activity
        // rather than checking at once.
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent save = started(player, SaveActivity.class);
        assertEquals(out.getPath(), save.getStringExtra("path"));
        // The copy goes to the output path under the same file name. It is deleted afterwards so
        // it does not linger for later runs.
        File copy = new File(FileUtils.getOutputPath(player), out.getName());
        assertEquals(4, TestMedia.duration(copy), 0.3);
        copy.delete();
    }

    @Test
    public void aCutThatFailsClosesTheDialogAndSaysSo() throws Exception {
        File clip = TestMedia.video(folder.getRoot(), "gone.mp4", 2);
        MergeTrim2Activity trimmer = Robolectric.buildActivity(MergeTrim2Activity.class,
                new Intent().putExtra("path", clip.getPath())).setup().get();
        // The clip is gone by the time Done is tapped, so ffmpeg fails and writes nothing.
        clip.delete();
        trimmer.findViewById(R.id.trim_done).performClick();
        Await.until(() -> ShadowToast.showedToast("Failed to trim"));
        // On failure the progress dialog must be dismissed and the trimmer must stay open instead
        // of returning a result.
        assertFalse(trimmer.progressDialog.isShowing());
        assertFalse(trimmer.isFinishing());
    }

    @Test
    public void playbackStoppedPartWayLeavesTheBarWhereItStopped() {
        File clip = TestMedia.video(folder.getRoot(), "clip.mp4", 4);
        PlayMergeActivity player = Robolectric.buildActivity(PlayMergeActivity.class,
                new Intent().putExtra("pathVideo", clip.getPath())).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        video.setDuration(4000);
        // Sets a 4000 ms duration and fires the prepared callback by hand, as the video view would
        // once loaded. The listener gets a null player.
        video.getOnPreparedListener().onPrepared(null);
        player.videoView.seekTo(1500);
        // 200 ms of looper time lets the progress updater run at least once after the seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1500, player.seekBar.getProgress());
        // Playback stops with the updater's next tick still due.
        player.videoView.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1500, player.seekBar.getProgress());
        // 1500 ms shows as "00:01", because the partial second is dropped.
        assertEquals("00:01", player.startTimeView.getText().toString());
    }

    @Test
    public void aFailedCopyOnSaveSaysSoAndStaysPut() throws Exception {
        File clip = TestMedia.video(folder.getRoot(), "merged.mp4", 2);
        PlayMergeActivity player = Robolectric.buildActivity(PlayMergeActivity.class,
                new Intent().putExtra("pathVideo", clip.getPath())).setup().get();
        // The merged video is gone before Save is tapped, so there is nothing to copy.
        clip.delete();
        player.findViewById(R.id.Savebtn).performClick();
        File copy = new File(FileUtils.getOutputPath(player), clip.getName());
        try {
            Await.until(() -> ShadowToast.showedToast("Error Occurred while saving video"));
            // No screen may open after a failed copy. The finally block removes any partial copy
            // left at the output path.
            assertNull(shadowOf(player).getNextStartedActivity());
        } finally {
            copy.delete();
        }
    }

    /** The merge screen as PickActivity opens it. */
    private static MergeTestActivity open(File... clips) {
        // Only filePath is filled in on each VideoFileInfo, which is all the merge screen is given
        // here.
        ArrayList<VideoFileInfo> picked = new ArrayList<>();
        for (File clip : clips) {
            VideoFileInfo info = new VideoFileInfo();
            info.filePath = clip.getPath();
            picked.add(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MergeTestActivity.class)
                .putParcelableArrayListExtra("multi_video", picked);
        return Robolectric.buildActivity(MergeTestActivity.class, intent).setup().get();
    }

    /** Save, the concat, then the done button: the intent that opens PlayMergeActivity. */
    private static Intent join(MergeTestActivity rows) throws InterruptedException {
        rows.saveButton.performClick();
        Intent generate = started(rows, MergeGenerateActivity.class);
        // Tapping save must also close the merge screen.
        assertTrue(rows.isFinishing());
        MergeGenerateActivity screen = Robolectric.buildActivity(MergeGenerateActivity.class, generate).setup().get();
        // The done button becomes visible once the concat has finished, so its visibility is the
        // signal to wait for.
        waitFor(() -> screen.trimText.getVisibility() == View.VISIBLE);
        screen.trimText.performClick();
        return started(screen, PlayMergeActivity.class);
    }

    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // Idling first runs any posted work, so a startActivity call made from a callback is
        // already recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 60 s deadline is checked before each sleep, so a stuck condition fails with "timed
        // out" instead of hanging.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
