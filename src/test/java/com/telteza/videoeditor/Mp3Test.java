/*
 * Robolectric tests that turn a clip made by TestMedia into an MP3 or into still images and check
 * the results with ffprobe through TestMedia.probe. The MP3 test also opens the player screen on
 * the new file, plays it and deletes it. The conversion writes into the fixed OUTPUT_DIR, which
 * lies outside the TemporaryFolder. Each test therefore adds its output to written, and cleanUp
 * removes those files after the test. Only the input clips live in tmp.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.telteza.videoeditor.SubModule.VideoTOMp3.AudioActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;
import com.telteza.videoeditor.SubModule.VideotoImage.VideoToImageActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Video to MP3 with its audio player, and video to image. */
@RunWith(RobolectricTestRunner.class)
public class Mp3Test {
    /** ConvertClickListener's fixed output folder. */
    private static final File OUTPUT_DIR = new File("/storage/emulated/0/Pictures/Video Editor");

    /**
     * Holds each test's input clips and is emptied by JUnit after every test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * MP3s this test produced in OUTPUT_DIR; TemporaryFolder does not cover that folder, so
     * cleanUp deletes them instead.
     */
    private final List<File> written = new ArrayList<>();

    @After
    public void cleanUp() {
        // A file the player test has already deleted makes delete() return false, and that result
        // is ignored.
        for (File file : written) {
            file.delete();
        }
    }

    /**
     * Thumbs at 2000 and 5000 ms give a 5000 - 2000 = 3000 ms range, so the MP3 should be about
     * 3.0 s long. Spinner index 1 is "128k", which ffprobe reports as a bit_rate of 128000.
     */
    @Test
    public void rangeBecomesMp3ThatThePlayerPlaysAndDeletes() throws Exception {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 6);
        VideoToMp3Activity screen = Robolectric.buildActivity(VideoToMp3Activity.class,
                new Intent().putExtra("key_video_editer_path", clip.getPath())).setup().get();
        screen.getRangeSeekBar().setMinStartValue(2000).setMaxStartValue(5000).apply();
        // As a pick in the drop-down ends: the spinner lays out the chosen "128k" and reports it.
        screen.getQualitySpinner().setSelection(1, true);
        // Starts the conversion; the test then waits for AudioActivity to be started.
        screen.getDoneButton().performClick();

        // The started intent carries the MP3's path in its "play" extra, which the player screen
        // below is built from.
        Intent opened = Await.started(AudioActivity.class);
        File mp3 = new File(opened.getStringExtra("play"));
        written.add(mp3);
        assertEquals(OUTPUT_DIR, mp3.getParentFile());
        assertEquals("mp3", TestMedia.probe(mp3, "-show_entries", "format=format_name").trim());
        // ffprobe prints the three requested fields in request order, separated by whitespace, so
        // the split gives codec name, stream type and bit rate.
        assertEquals(Arrays.asList("mp3", "audio", "128000"),
                Arrays.asList(TestMedia.probe(mp3, "-show_entries", "stream=codec_name,codec_type,bit_rate").trim().split("\\s+")));
        assertEquals(3.0, TestMedia.duration(mp3), 0.3);

        TestMedia.register(mp3, 3000, 0, 0);
        ActivityController<AudioActivity> player = Robolectric.buildActivity(AudioActivity.class, opened).setup();
        AudioActivity audio = player.get();
        audio.findViewById(R.id.button).performClick();
        // R.id.button is the play control; mediaPlayer is read directly to see that playback
        // actually started.
        assertTrue("the player does not play the mp3", audio.mediaPlayer.isPlaying());
        // Delete first shows a confirmation dialog; only its positive button removes the file.
        audio.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper so the deletion and finish() have happened
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mp3.exists());
        assertTrue(audio.isFinishing());
        // Ends the player screen's lifecycle before the test returns.
        player.pause().stop().destroy();
    }

    /**
     * An empty rotation value must not stop the conversion; with the range left untouched the
     * whole 3 s clip becomes the MP3.
     */
    @Test
    public void clipWithBlankRotationStillConverts() throws Exception {
        File clip = TestMedia.video(tmp.getRoot(), "norotation.mp4", 3);
        // Robolectric's retriever answers from metadata registered per data source, so this makes
        // the rotation key read as "" for this path only.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "");
        VideoToMp3Activity screen = Robolectric.buildActivity(VideoToMp3Activity.class,
                new Intent().putExtra("key_video_editer_path", clip.getPath())).setup().get();
        screen.getDoneButton().performClick();

        File mp3 = new File(Await.started(AudioActivity.class).getStringExtra("play"));
        written.add(mp3);
        assertEquals(3.0, TestMedia.duration(mp3), 0.3);
    }

    /**
     * The path points at a file that was never created, so setup must not throw and the screen's
     * totalDuration stays 0.
     */
    @Test
    public void screenOpensWithoutAPlayableVideo() {
        VideoToMp3Activity screen = Robolectric.buildActivity(VideoToMp3Activity.class,
                new Intent().putExtra("key_video_editer_path", new File(tmp.getRoot(), "missing.mp4").getPath())).setup().get();
        assertEquals(0, screen.totalDuration);
    }

    /**
     * A 3 s clip at one image a second gives 3 images, each named with the clip's "frames" stem
     * and decoded by ffprobe as a 320x240 mjpeg stream.
     */
    @Test
    public void savesOneImageASecond() throws Exception {
        File clip = TestMedia.video(tmp.getRoot(), "frames.mp4", 3);
        VideoToImageActivity screen = Robolectric.buildActivity(VideoToImageActivity.class,
                new Intent().putExtra("key_video_editer_path", clip.getPath())).setup().get();
        screen.getSaveButton().performClick();
        // The save button stays disabled while the images are written and is enabled again when
        // the run ends.
        Await.until(() -> screen.getSaveButton().isEnabled());

        // Only files with this prefix are counted, so other images already in the output path do
        // not affect the count.
        File[] images = new File(FileUtils.getOutputPath(screen)).listFiles((dir, file) -> file.startsWith("frames_"));
        assertEquals(3, images.length);
        for (File image : images) {
            assertEquals(Arrays.asList("mjpeg", "320", "240"),
                    Arrays.asList(TestMedia.probe(image, "-show_entries", "stream=codec_name,width,height").trim().split("\\s+")));
        }
        // The status line is the image_saved string formatted with the count, here 3.
        assertEquals(screen.getString(R.string.image_saved, 3), screen.getStatusText().getText().toString());
    }
}
