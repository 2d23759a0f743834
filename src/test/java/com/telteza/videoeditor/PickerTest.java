/*
 * Robolectric tests for the three video pickers: PickSlomoActivity, PickActivity and
 * VideoPickerActivity. Before each test, videos() creates two clips, installs FakeMediaStore and
 * adds one MediaStore row per clip, so every grid lists first at position 0 and second at position
 * 1. The pick helper waits until both rows are laid out, taps a thumbnail, then Next, and returns
 * the intent the picker started. The tests check which screen each picker opens and with which
 * extras. They also cover the list adapter's row reuse, permission results and the back buttons.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.Activities.VideoMainActivity;
import com.telteza.videoeditor.Activities.VideoPickerActivity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.MergeVideo.PickActivity;
import com.telteza.videoeditor.SubModule.ReverseVideoActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.PickSlomoActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;
import com.telteza.videoeditor.SubModule.VideotoImage.VideoToImageActivity;
import com.telteza.videoeditor.VideoPicker.MyView.UGCKitVideoPicker;
import com.telteza.videoeditor.VoiceOver.RecordingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.video.picker.VideoFileInfo;
import app.video.picker.VideoListAdapter;

/** The video pickers list MediaStore's videos and hand the picked ones on to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Holds the two clips; a fresh folder is made for each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * 3 s clip with MediaStore id 1; it is listed first and shown at grid position 0.
     */
    private File first;
    /**
     * 2 s clip with MediaStore id 2; it is shown at grid position 1.
     */
    private File second;

    @Before
    public void videos() throws Exception {
        first = TestMedia.video(tmp.getRoot(), "first.mp4", 3);
        second = TestMedia.video(tmp.getRoot(), "second.mp4", 2);
        // FakeMediaStore is installed before any row is added, so both rows go into the fresh
        // store for this test.
        FakeMediaStore.install();
        row(1, first, 3000);
        row(2, second, 2000);
    }

    /**
     * Adds one video row with its id, file path, display name and duration in milliseconds.
     */
    private static void row(long id, File file, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media._ID, id);
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        FakeMediaStore.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * PickSlomoActivity reads its target tool from the 1-based "pos" extra; pos 1 to 6 map to
     * tools[0] to tools[5].
     */
    @Test
    public void eachToolGetsThePickedVideo() {
        Class<?>[] tools = {TelegramActivity.class, SlomoActivity.class, VideoToMp3Activity.class,
                VideoToImageActivity.class, ReverseVideoActivity.class, RecordingActivity.class};
        for (int pos = 1; pos <= tools.length; pos++) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), PickSlomoActivity.class).putExtra("pos", pos);
            PickSlomoActivity picker = Robolectric.buildActivity(PickSlomoActivity.class, start).setup().get();
            Intent next = pick(picker, 0);
            // The started intent must name the tool's class, and the picked path travels in
            // "key_video_editer_path".
            assertEquals(tools[pos - 1].getName(), next.getComponent().getClassName());
            assertEquals(first.getPath(), next.getStringExtra("key_video_editer_path"));
            // Only pos 6, RecordingActivity, also gets a "dur" extra: 3000 ms formatted as
            // "00:03".
            if (pos == 6) {
                assertEquals("00:03", next.getStringExtra("dur"));
            }
            // Starts the tool with that intent to show it can set up from those extras alone.
            Robolectric.buildActivity(tools[pos - 1].asSubclass(Activity.class), next).setup();
        }
    }

    /**
     * With one video selected, Next shows the toast and starts nothing.
     */
    @Test
    public void joinWantsTwoToFourVideos() {
        PickActivity picker = Robolectric.buildActivity(PickActivity.class).setup().get();
        assertNull("one video must not open the join", pick(picker, 0));
        assertEquals("Please Select 2 to 4 video", ShadowToast.getTextOfLatestToast());

        // The earlier pick is still selected, so this call adds second and Next opens the join
        // with two videos in pick order.
        Intent next = pick(picker, 1);
        assertEquals(MergeTestActivity.class.getName(), next.getComponent().getClassName());
        // The videos travel as a parcelable list under "multi_video".
        ArrayList<VideoFileInfo> videos = next.getParcelableArrayListExtra("multi_video");
        assertEquals(2, videos.size());
        assertEquals(first.getPath(), videos.get(0).filePath);
        assertEquals(second.getPath(), videos.get(1).filePath);
        Robolectric.buildActivity(MergeTestActivity.class, next).setup();
    }

    /**
     * Picking position 1 hands second's path to the editor screen.
     */
    @Test
    public void editorGetsThePickedVideo() {
        VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class).setup().get();
        Intent next = pick(picker, 1);
        assertEquals(VideoMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second.getPath(), next.getStringExtra("key_video_editer_path"));
    }

    /**
     * One holder is bound to a 3000 ms item ("00:00:03") and then to an item with sourceType 1 and
     * no duration. The second bind must clear the text to "" rather than keep the first item's
     * value.
     */
    @Test
    public void aRecycledRowShowsOnlyItsOwnItemsDuration() {
        VideoListAdapter adapter = new VideoListAdapter(RuntimeEnvironment.getApplication());
        VideoFileInfo timed = new VideoFileInfo();
        timed.filePath = first.getPath();
        timed.duration = 3000;
        VideoFileInfo other = new VideoFileInfo();
        other.filePath = second.getPath();
        other.sourceType = 1;
        adapter.items.add(timed);
        adapter.items.add(other);
        // viewType 0 with a plain FrameLayout parent is enough to inflate a row outside any
        // RecyclerView.
        VideoListAdapter.VideoViewHolder row = (VideoListAdapter.VideoViewHolder) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("00:00:03", row.durationView.getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("", row.durationView.getText().toString());
    }

    /**
     * Grants for request codes 808 and 909 are fed straight to the activity. The presenter's
     * "audio" and "camera" preferences must then still read their 0 default.
     */
    @Test
    public void grantedAudioAndCameraRequestsAreHandled() {
        PickSlomoActivity picker = Robolectric.buildActivity(PickSlomoActivity.class, new Intent().putExtra("pos", 2)).setup().get();
        picker.onRequestPermissionsResult(808, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        picker.onRequestPermissionsResult(909, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant is not stored as a denial time.
        assertEquals(0L, picker.getPresenter().preferences.getValue("audio", 0L));
        assertEquals(0L, picker.getPresenter().preferences.getValue("camera", 0L));
    }

    /**
     * PickSlomoActivity and PickActivity use gotoback, while VideoPickerActivity uses back; each
     * must start MainActivity.
     */
    @Test
    public void backReturnsHome() {
        Activity[] pickers = {
                Robolectric.buildActivity(PickSlomoActivity.class, new Intent().putExtra("pos", 1)).setup().get(),
                Robolectric.buildActivity(PickActivity.class).setup().get(),
                Robolectric.buildActivity(VideoPickerActivity.class).setup().get()};
        // Parallel to pickers: backs[i] is the back control of pickers[i].
        int[] backs = {R.id.gotoback, R.id.gotoback, R.id.back};
        for (int i = 0; i < pickers.length; i++) {
            pickers[i].findViewById(backs[i]).performClick();
            Intent next = shadowOf(pickers[i]).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * Waits for the grid to list both videos, taps the thumbnail at position, then Next; answers
     * the screen the picker opened (null for none).
     */
    private static Intent pick(Activity screen, int position) {
        // The grid and the Next button live inside the UGCKitVideoPicker view.
        UGCKitVideoPicker picker = screen.findViewById(R.id.video_choose_layout);
        RecyclerView grid = picker.pickerListLayout;
        // The list loads in the background, so the helper polls for at most 60 s before failing.
        long deadline = System.currentTimeMillis() + 60_000;
        // A holder for position 1 exists only after both rows are bound, which is the wait
        // condition.
        while (grid.findViewHolderForAdapterPosition(1) == null) {
            assertTrue("the picker never listed the videos", System.currentTimeMillis() < deadline);
            sleep();
            // Idling delivers work posted to the main thread. The manual measure and layout below
            // follow because the grid creates view holders only during a layout pass.
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // Exactly the two rows from videos() must be listed.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_thumb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next sits on the picked-items strip; idling afterwards lets any start or toast happen
        // before the started intent is read.
        picker.pickedLayout.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the picker started no screen, as in the single-video join case.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Turns InterruptedException into an unchecked exception, so pick needs no throws clause.
     */
    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
