/*
 * Tests the speed screen by building SlomoActivity on a generated clip, dragging its slider with
 * synthetic touches to a speed slot, tapping Save and polling for the completion dialog. Rendered
 * files are checked by probing their durations against the clip length divided by the speed. The
 * slomo field is shared by slide and render, so each test builds it before calling them. Further
 * tests cover the result screen and saving, a clip whose render fails, and replacing the clip with
 * a picked video.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.TextView;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.MySpeedActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.RangeSeekbar;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Speed: SlomoActivity's slider and Save render with ffmpeg, the confirm dialog opens
 * MySpeedActivity on the render, and its Save reaches SaveActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The application context is used to build intents and, through its shadow, to read activities
     * started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SlomoActivity slomo;

    @Test
    public void slowAndFastRendersOpenTheResultAndSave() throws Exception {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 4);
        slomo = Robolectric.buildActivity(SlomoActivity.class,
                new Intent(app, SlomoActivity.class).putExtra("key_video_editer_path", clip.getPath())).setup().get();
        // The looper runs so posted setup is done before the slider is touched; slide asserts the
        // slider already has a width.
        shadowOf(Looper.getMainLooper()).idle();

        // Index 4 is normal speed: Save only asks for a speed.
        slomo.findViewById(R.id.save).performClick();
        assertEquals("Please Set Speed for Video", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Index 3 is 0.75x, so the 4 s clip should render to 4 / 0.75 ≈ 5.33 s.
        slide(4, 3);
        Dialog done = render();
        assertEquals(4 / 0.75, TestMedia.duration(new File(slomo.outputPath)), 0.3);
        done.findViewById(R.id.dialog_btn_cancel).performClick();

        // Index 5 is 1.5x, giving 4 / 1.5 ≈ 2.67 s.
        slide(3, 5);
        done = render();
        File fast = new File(slomo.outputPath);
        assertEquals(new File(app.getFilesDir(), "SpeedDir"), fast.getParentFile());
        assertEquals(4 / 1.5, TestMedia.duration(fast), 0.3);
        // The render must hold exactly one video stream followed by one audio stream.
        assertEquals("video\naudio", TestMedia.probe(fast, "-show_entries", "stream=codec_type").trim());

        // Confirm starts the result screen on the rendered file and finishes the speed screen.
        done.findViewById(R.id.text_dialog_btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MySpeedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fast.getPath(), next.getStringExtra("pathVideoaspeed"));
        assertTrue(slomo.isFinishing());
        MySpeedActivity result = Robolectric.buildActivity(MySpeedActivity.class, next).setup().get();
        assertEquals(fast.getPath(), shadowOf(result.videoView).getVideoPath());

        result.findViewById(R.id.Savebtn).performClick();
        Intent save = Await.started(SaveActivity.class);
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(fast.getPath(), save.getStringExtra("path"));
        assertEquals(2, save.getIntExtra("pos", 0));
        // A copy of the render with the same length is expected in the cache folder.
        assertEquals(fast.length(), new File(app.getCacheDir(), fast.getName()).length());
        SaveActivity saved = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
        assertEquals(fast.getPath(), saved.outputPath);
    }

    @Test
    public void eachSpeedRendersVideoAndAudioAtTheSpeedItPreviews() throws Exception {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 4);
        slomo = Robolectric.buildActivity(SlomoActivity.class,
                new Intent(app, SlomoActivity.class).putExtra("key_video_editer_path", clip.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Indexed by slider slot, so speeds[4] is normal speed.
        double[] speeds = {0.1, 0.25, 0.5, 0.75, 1.0, 1.5, 2.0, 2.5, 3.0};
        // Tracks where the knob is, because slide drags from a known slot.
        int at = 4;
        for (int index : new int[]{0, 1, 2, 6, 7, 8}) {
            slide(at, index);
            at = index;
            render().findViewById(R.id.dialog_btn_cancel).performClick();
            String[] streams = TestMedia.probe(new File(slomo.outputPath), "-show_entries", "stream=duration").trim().split("\n");
            assertEquals("video at " + speeds[index] + "x", 4 / speeds[index], Double.parseDouble(streams[0]), 0.15);
            assertEquals("audio at " + speeds[index] + "x", 4 / speeds[index], Double.parseDouble(streams[1]), 0.15);
        }
    }

    @Test
    public void aFailedRenderIsReportedAndNotOfferedForPreview() throws Exception {
        File silent = new File(tmp.getRoot(), "silent.mp4");
        // This clip has a video stream only, with no audio input.
        TestMedia.run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=2",
                "-c:v", "mpeg4", silent.getPath());
        slomo = Robolectric.buildActivity(SlomoActivity.class,
                new Intent(app, SlomoActivity.class).putExtra("key_video_editer_path", silent.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        slide(4, 2);
        slomo.findViewById(R.id.save).performClick();
        Await.until(() -> "Video Render failed".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be closed once the failure is reported, not left on screen.
        assertFalse("no dialog is left showing", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replaceOpensTheSpeedScreenOnThePickedVideo() {
        File clip = TestMedia.video(tmp.getRoot(), "clip.mp4", 2);
        File picked = TestMedia.video(tmp.getRoot(), "picked.mp4", 2);
        // A content URI with id 7 whose DATA column points at the picked file stands for the
        // gallery's answer.
        Uri row = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 7);
        FakeMediaStore.install();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, picked.getPath());
        FakeMediaStore.add(row, values);
        slomo = Robolectric.buildActivity(SlomoActivity.class,
                new Intent(app, SlomoActivity.class).putExtra("key_video_editer_path", clip.getPath())).setup().get();

        slomo.findViewById(R.id.replace).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(slomo).getNextStartedActivityForResult();
        assertEquals(2000, pick.requestCode);
        shadowOf(slomo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(row));
        // Replace starts a new speed screen carrying the picked file's path.
        Intent next = shadowOf(slomo).getNextStartedActivity();
        assertEquals(picked.getPath(), next.getStringExtra("key_video_editer_path"));
        assertEquals(picked.getPath(), Robolectric.buildActivity(SlomoActivity.class, next).setup().get().getVideoPath());
    }

    /** Drags the speed slider's knob from one slot to another, as a finger does. */
    private void slide(int from, int to) {
        RangeSeekbar slider = slomo.findViewById(R.id.rangeseekbar);
        assertTrue("slider not laid out", slider.getWidthWithPadding() > 0);
        // Touches land on the vertical middle of the slider's content area.
        float y = slider.getPaddingTop() + slider.getHeightWithPadding() / 2;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slot(slider, from), y, 0));
        // Down at one slot, then move and up at the target, 50 ms apart, as a finger drag.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, slot(slider, to), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, slot(slider, to), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float slot(RangeSeekbar slider, int index) {
        // Slots are equal integer widths; with 900 px and 9 slots, step is 100, so index 3 maps to
        // padding + 50 + 300, the centre of that slot.
        int step = slider.getWidthWithPadding() / slider.getRangeCount();
        return slider.getPaddingLeft() + step / 2 + index * step;
    }

    /** Taps Save and waits for the "render done" dialog. */
    private Dialog render() throws InterruptedException {
        slomo.findViewById(R.id.save).performClick();
        // Up to 600 polls of 100 ms, about 60 s, waiting for a showing dialog whose title says the
        // render completed.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_title) != null
                    && "Video Render completely !!".equals(((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString())) {
                return dialog;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the render did not finish");
    }
}
