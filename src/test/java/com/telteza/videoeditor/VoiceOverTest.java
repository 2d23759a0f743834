/*
 * Tests the voice-over screens under Robolectric. The first test records over a 4 s clip and,
 * because the shadow recorder writes nothing, puts a generated 2.5 s tone where the recording
 * goes. It advances the main looper past the clip's length, confirms the done dialog and checks
 * the ffmpeg result in mydir with ffprobe, then follows Save into SaveActivity. The second test
 * checks that a second take and tearing the activity down each leave the recorder released. Fields
 * note whether the device folders existed so that the @After method deletes only what a test
 * created.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.VoiceOver.RecordingActivity;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;

/**
 * Voice over: RecordingActivity records for the video's length, then puts the recording on the
 * video with ffmpeg; VideoViewActivity opens on the result and its Save reaches SaveActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceOverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /** mergeAndSave makes this device folder (and its parent); they are removed again if the test made them. */
    private final File pictures = new File("/storage/emulated/0/Pictures/Video Editor");
    /**
     * JUnit builds a new instance for each test method, so both checks run before that test
     * starts.
     */
    private final boolean picturesExisted = pictures.exists();
    private final boolean parentExisted = pictures.getParentFile().exists();

    @After
    public void removeDeviceFolder() {
        if (!picturesExisted) {
            // File.delete removes only an empty directory, so a folder that still holds files is
            // left in place.
            pictures.delete();
        }
        if (!parentExisted) {
            pictures.getParentFile().delete();
        }
    }

    @Test
    public void recordingReplacesTheClipsSound() throws Exception {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 4);
        RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class, new Intent(app, RecordingActivity.class)
                .putExtra("key_video_editer_path", clip.getPath()).putExtra("dur", "00:04")).setup().get();
        // The shadow VideoView knows no duration of its own; 4000 ms matches the "00:04" extra.
        shadowOf(recording.videoView).setDuration(4000);
        // Granted before the record click, so the click finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        recording.findViewById(R.id.img_record).performClick();
        File recordingFile = new File(app.getExternalFilesDir("Dubbing Video Voice Changer"), ".RecordAudio/recordaudio.mp4");
        assertEquals(recordingFile, recording.recordedAudio);
        // Robolectric's MediaRecorder writes nothing: a 880 Hz tone, shorter than the clip, is the voice.
        TestMedia.tone(recordingFile.getParentFile(), recordingFile.getName(), 2.5, 880);
        assertEquals(View.GONE, recording.doneLayout.getVisibility());
        // Runs main-looper tasks due within the next 6 s, past the 4 s clip length, so the delayed
        // work that shows doneLayout gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, recording.doneLayout.getVisibility());

        recording.doneLayout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.text_dialog_btn_confirm).performClick();
        Intent next = Await.started(VideoViewActivity.class);
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        File out = new File(next.getStringExtra("videopath"));
        assertEquals(new File(app.getFilesDir(), "mydir"), out.getParentFile());
        // The recording screen closes itself once it hands over to the result.
        assertTrue(recording.isFinishing());
        // The clip's video, copied; the recording as the only sound, so the output lasts as long as it.
        assertEquals("mpeg4\nvideo\n320\n240\naac\naudio\n",
                TestMedia.probe(out, "-show_entries", "stream=codec_name,width,height,codec_type"));
        assertEquals(2.5, TestMedia.duration(out), 0.3);
        // The audio stream is checked on its own, so the 2.5 s belongs to the recording and not
        // only to the container.
        assertEquals(2.5, Double.parseDouble(TestMedia.probe(out, "-select_streams", "a", "-show_entries", "stream=duration").trim()), 0.3);

        VideoViewActivity result = Robolectric.buildActivity(VideoViewActivity.class, next).setup().get();
        assertEquals(out.getPath(), shadowOf(result.videoView).getVideoPath());
        result.findViewById(R.id.Savebtn).performClick();
        Intent save = Await.started(SaveActivity.class);
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(out.getPath(), save.getStringExtra("path"));
        assertEquals(9, save.getIntExtra("pos", 0));
        // Save also copies the result into filesDir under the same name; equal lengths show the
        // whole file was copied.
        assertEquals(out.length(), new File(app.getFilesDir(), out.getName()).length());
        SaveActivity saved = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
        assertEquals(out.getPath(), saved.outputPath);
    }

    @Test
    public void aSecondTakeAndLeavingFreeTheMicrophone() {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 4);
        ActivityController<RecordingActivity> controller = Robolectric.buildActivity(RecordingActivity.class, new Intent(app, RecordingActivity.class)
                .putExtra("key_video_editer_path", clip.getPath()).putExtra("dur", "00:04")).setup();
        RecordingActivity recording = controller.get();
        shadowOf(recording.videoView).setDuration(4000);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        recording.findViewById(R.id.img_record).performClick();
        // The first recorder is kept so its state can be read after the second click replaces it.
        MediaRecorder firstTake = recording.recorder;
        recording.findViewById(R.id.img_record).performClick();
        // A second take must release the earlier recorder before a new one starts recording.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(firstTake).getState());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recording.recorder).getState());

        // Driving the lifecycle through pause, stop and destroy must leave the current recorder
        // released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording.recorder).getState());
    }
}
