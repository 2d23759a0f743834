/*
 * Robolectric tests for My Creations, the quality setting, the save-and-share screen, the subtitle
 * screen and screens that nothing in the app starts. Several activities keep their work folders in
 * static fields. The save test sets these fields, and clearWorkFolders nulls them after every test
 * so no later test sees them. Some outputs go to the fixed public Pictures "Video Editor" folder
 * outside the TemporaryFolder. The tests that write there record its contents first and delete
 * their new files themselves.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.Activities.MyCreationActivity;
import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.Activities.SubTitle.SubTitleActivity;
import com.telteza.videoeditor.Activities.VESettingActivity;
import com.telteza.videoeditor.Activities.VideoMainActivity;
import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.MergeVideo.MergeeeeeActivity;
import com.telteza.videoeditor.MergeVideo.TrimSelectActivity;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoMakerActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoGenerateActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlowMotionActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.Audiopm3Activity;
import com.telteza.videoeditor.VoiceOver.MyRecordActivity;
import com.telteza.videoeditor.VoiceOver.RecordingActivity;
import com.telteza.videoeditor.VoiceOver.VoiceOverActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.video.picker.VideoFileInfo;

/** My Creations, settings, the result and share screen, the subtitle screen and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * These statics outlive a single test, so each is reset to null here.
     */
    @After
    public void clearWorkFolders() {
        RecordingActivity.workDir = null;
        MergeGenerateActivity.outputDir = null;
        SlomoActivity.speedDir = null;
        TelegramActivity.trimDir = null;
        VideoMainActivity.outputDir = null;
    }

    /**
     * older (2 s) gets an earlier last-modified time than newer (3 s), so newer must be listed at
     * position 0. The dates shown come from those times.
     */
    @Test
    public void myCreationsListsSavedVideosNewestFirst() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Video Editor/");
        folder.mkdirs();
        File older = TestMedia.video(folder, "older.mp4", 2);
        File newer = TestMedia.video(folder, "newer.mp4", 3);
        older.setLastModified(1_600_000_000_000L);
        newer.setLastModified(1_700_050_000_000L);

        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.pictures_recyclerView);
        // The RecyclerView creates holders only during layout, so it is measured and laid out by
        // hand.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("newer.mp4", text(first, R.id.creation_name));
        // Durations are shown as m:ss, so 3 s reads "0:03".
        assertEquals("0:03", text(first, R.id.creation_duration));
        assertTrue(text(first, R.id.creation_size).endsWith(" MB"));
        assertEquals("Nov 15, 2023", text(first, R.id.creation_date));
        assertEquals("older.mp4", text(second, R.id.creation_name));
        assertEquals("0:02", text(second, R.id.creation_duration));
        assertEquals("Sep 13, 2020", text(second, R.id.creation_date));

        // A tap opens the video to play; back goes home.
        first.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(FileProvider.getUriForFile(screen, screen.getPackageName(), newer), play.getData());
        assertEquals("video/*", play.getType());
        screen.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The radio group has one button per entry in video_height_width, and entry 2 is checked by
     * default. Clicking entry 0 stores that choice.
     */
    @Test
    public void chosenQualityIsWhatTheAppReads() {
        Application app = RuntimeEnvironment.getApplication();
        String[] qualities = app.getResources().getStringArray(R.array.video_height_width);
        VESettingActivity settings = Robolectric.buildActivity(VESettingActivity.class).setup().get();
        RadioGroup group = settings.findViewById(R.id.quality_group);
        assertEquals(qualities.length, group.getChildCount());
        assertTrue(((RadioButton) group.getChildAt(2)).isChecked());
        group.getChildAt(0).performClick();

        // Clears earlier logs so only the line written by logVideoQuality is searched.
        ShadowLog.clear();
        ((MyApplication) app).logVideoQuality();
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("Application VideoQuality value  is:- " + qualities[0])));
        // VideoMakerActivity.videoSize reads the same stored choice; entry 0 yields {360, 640}.
        assertEquals(Arrays.toString(new int[]{360, 640}), Arrays.toString(VideoMakerActivity.videoSize(app)));
        // Opened again, the screen shows the stored choice.
        RadioGroup reopened = Robolectric.buildActivity(VESettingActivity.class).setup().get().findViewById(R.id.quality_group);
        assertTrue(((RadioButton) reopened.getChildAt(0)).isChecked());
    }

    /**
     * The screen is started with pos 1 and the video in "pathtrim"; the same intent is reused for
     * the back test at the end.
     */
    @Test
    public void saveScreenSharesToEachAppThenClearsWorkFoldersAndGoesHome() throws Exception {
        File video = TestMedia.video(temp.getRoot(), "trimmed.mp4", 1);
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent that no installed activity resolves fails.
        // This produces the "not installed" path below.
        shadowOf(app).checkActivities(true);
        Intent start = new Intent(app, SaveActivity.class).putExtra("pos", 1).putExtra("pathtrim", video.getPath());
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, start).setup().get();
        int[] buttons = {R.id.facebook, R.id.insta, R.id.whattsapp, R.id.twitter};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", "com.twitter.android"};
        // Each toast starts with the matching prefix and ends with " not installed.".
        String[] names = {"Facebook", "Instagram", "Wh", "Twitter"};

        // None of the apps installed: each says so and nothing opens.
        for (int i = 0; i < buttons.length; i++) {
            save.findViewById(buttons[i]).performClick();
            String toast = ShadowToast.getTextOfLatestToast();
            assertTrue(toast, toast.startsWith(names[i]) && toast.endsWith(" not installed."));
        }
        // No share target exists yet, so no click may start anything.
        assertNull(shadowOf(save).getNextStartedActivity());

        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName(), video);
        for (int i = 0; i < buttons.length; i++) {
            ComponentName share = new ComponentName(packages[i], packages[i] + ".ShareActivity");
            packageManager.addActivityIfNotPresent(share);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("video/*");
            packageManager.addIntentFilterForActivity(share, filter);

            save.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(save).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals("video/*", sent.getType());
            // The video travels as a FileProvider URI in EXTRA_STREAM, with read permission
            // granted to the receiver.
            assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // Each click must start exactly one intent.
            assertNull(shadowOf(save).getNextStartedActivity());
        }

        // Done deletes every tool's work folder and goes home.
        List<File> folders = new ArrayList<>();
        // Each folder gets a file, so clearing it requires deleting a folder that is not empty.
        for (String name : new String[]{"mydir", "Mergemdir", "SpeedDir", "trim", "output"}) {
            File folder = temp.newFolder(name);
            new File(folder, "part.mp4").createNewFile();
            folders.add(folder);
        }
        RecordingActivity.workDir = folders.get(0);
        MergeGenerateActivity.outputDir = folders.get(1);
        SlomoActivity.speedDir = folders.get(2);
        TelegramActivity.trimDir = folders.get(3);
        VideoMainActivity.outputDir = folders.get(4);
        // Savebtn deletes all five folders, starts MainActivity and finishes.
        save.findViewById(R.id.Savebtn).performClick();
        for (File folder : folders) {
            assertFalse(folder + " left behind", folder.exists());
        }
        assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        assertTrue(save.isFinishing());

        // Back on a fresh screen does the same.
        RecordingActivity.workDir = temp.newFolder("voice");
        SaveActivity again = Robolectric.buildActivity(SaveActivity.class, start).setup().get();
        again.findViewById(R.id.img_back).performClick();
        assertFalse(RecordingActivity.workDir.exists());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /**
     * addText opens a dialog; its ok button copies the entered text into textenter.
     */
    @Test
    public void subtitleScreenTakesTheTextAndTheTickSavesTheVideo() throws Exception {
        File clip = TestMedia.video(temp.getRoot(), "clip.mp4", 2);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SubTitleActivity.class).putExtra("pathVideo", clip.getPath());
        SubTitleActivity screen = Robolectric.buildActivity(SubTitleActivity.class, start).setup().get();

        screen.findViewById(R.id.addText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.enter_text)).setText("Hello there");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("Hello there", ((TextView) screen.findViewById(R.id.textenter)).getText().toString());

        File saved = new File("/storage/emulated/0/Pictures/Video Editor");
        // Names present before the tick, so the new output can be told apart from files earlier
        // runs left.
        List<String> before = saved.exists() ? Arrays.asList(saved.list()) : new ArrayList<>();
        screen.findViewById(R.id.tick).performClick();
        // Polls for at most 60 s in 200 ms steps, idling so posted toasts appear, and fails at
        // once on the failure toast.
        for (int waited = 0; !ShadowToast.showedToast("Video saved.") && waited < 60_000; waited += 200) {
            assertFalse(ShadowToast.showedToast("Failed to save video."));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File out = null;
        for (String name : saved.list()) {
            // The output is the one new file whose name ends in "videoREVERSE.mp4".
            if (name.endsWith("videoREVERSE.mp4") && !before.contains(name)) {
                out = new File(saved, name);
            }
        }
        assertNotNull("no reversed video in " + saved, out);
        // The output is deleted even if the duration check fails, since this folder is not
        // temporary.
        try {
            assertEquals(2.0, TestMedia.duration(out), 0.3);
        } finally {
            out.delete();
        }
    }

    /**
     * Fills every name from 28 to 44 with empty placeholder files. The tick must then save under
     * another name without writing over any of them.
     */
    @Test
    public void subtitleTickPassesOverReversedVideosAlreadySaved() throws Exception {
        File clip = TestMedia.video(temp.getRoot(), "clip.mp4", 1);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SubTitleActivity.class).putExtra("pathVideo", clip.getPath());
        SubTitleActivity screen = Robolectric.buildActivity(SubTitleActivity.class, start).setup().get();
        File saved = new File("/storage/emulated/0/Pictures/Video Editor");
        saved.mkdirs();
        // Earlier ticks have used every number the name can start with (28 to 44).
        List<File> earlier = new ArrayList<>();
        for (int number = 28; number <= 44; number++) {
            File name = new File(saved, number + "videoREVERSE.mp4");
            // createNewFile returns false for a name that already exists; such files are neither
            // tracked nor deleted here.
            if (name.createNewFile()) {
                earlier.add(name);
            }
        }
        List<String> before = Arrays.asList(saved.list());
        try {
            screen.findViewById(R.id.tick).performClick();
            // Waits for either toast so a failure ends the wait instead of running to the timeout.
            Await.until(() -> ShadowToast.showedToast("Video saved.") || ShadowToast.showedToast("Failed to save video."));
            assertTrue("failed to save", ShadowToast.showedToast("Video saved."));
            for (String name : saved.list()) {
                if (name.endsWith("videoREVERSE.mp4") && !before.contains(name)) {
                    File out = new File(saved, name);
                    assertEquals(1.0, TestMedia.duration(out), 0.3);
                    out.delete();
                }
            }
            for (File name : earlier) {
                // A placeholder that is still 0 bytes was not written over.
                assertEquals(name + " overwritten", 0, name.length());
            }
        } finally {
            earlier.forEach(File::delete);
        }
    }

    /**
     * Each player screen loads the clip from "key_video_editer_path" and starts playing during
     * setup. With duration 2000 ms it shows "00:02", and the play button then pauses it.
     */
    @Test
    public void screensNothingStartsOpenOnAClipAndPlayIt() {
        File clip = TestMedia.video(temp.getRoot(), "clip.mp4", 2);
        Application app = RuntimeEnvironment.getApplication();
        List<Class<? extends Activity>> players = Arrays.asList(SlowMotionActivity.class, VoiceOverActivity.class, MyRecordActivity.class);
        for (Class<? extends Activity> type : players) {
            Activity screen = Robolectric.buildActivity(type, new Intent(app, type).putExtra("key_video_editer_path", clip.getPath())).setup().get();
            ShadowVideoView player = shadowOf((VideoView) screen.findViewById(R.id.videoView));
            assertEquals(type.getSimpleName(), clip.getPath(), player.getVideoPath());
            assertEquals(type.getSimpleName(), ShadowVideoView.START, player.getCurrentVideoState());
            player.setDuration(2000);
            // The shadow VideoView never prepares by itself, so the prepared callback is called by
            // hand after setting the duration.
            player.getOnPreparedListener().onPrepared(null);
            assertEquals(type.getSimpleName(), "00:02", ((TextView) screen.findViewById(R.id.tvEndVideo)).getText().toString());
            // The play button pauses.
            screen.findViewById(R.id.btnPlayVideo).performClick();
            assertEquals(type.getSimpleName(), ShadowVideoView.PAUSE, player.getCurrentVideoState());
        }

        // MergeeeeeActivity reads a list of VideoFileInfo under "multi_video" into videoList.
        VideoFileInfo info = new VideoFileInfo();
        info.filePath = clip.getPath();
        info.fileName = clip.getName();
        ArrayList<VideoFileInfo> videos = new ArrayList<>(Arrays.asList(info));
        MergeeeeeActivity merge = Robolectric.buildActivity(MergeeeeeActivity.class, new Intent(app, MergeeeeeActivity.class).putExtra("multi_video", videos)).setup().get();
        assertEquals(clip.getPath(), merge.videoList.get(0).filePath);
        // With "i" set to 1, SlomoGenerateActivity sets up and creates its lottieView.
        assertNotNull(Robolectric.buildActivity(SlomoGenerateActivity.class, new Intent(app, SlomoGenerateActivity.class).putExtra("i", 1)).setup().get().lottieView);
        // These two screens must set up without any extras.
        Robolectric.buildActivity(TrimSelectActivity.class).setup();
        Robolectric.buildActivity(Audiopm3Activity.class).setup();
    }

    /**
     * SlomoGenerateActivity logs its output path under the "OutputAudio" tag. A 2 s clip at half
     * speed must come out about 4.0 s long.
     */
    @Test
    public void slowMotionScreenRendersThePassedVideoAtHalfSpeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File clip = TestMedia.video(temp.getRoot(), "clip.mp4", 2);
        Robolectric.buildActivity(SlomoGenerateActivity.class, new Intent(app, SlomoGenerateActivity.class)
                .putExtra("i", 1).putExtra("key_video_editer_path", clip.getPath())).setup();
        Await.until(() -> !ShadowLog.getLogsForTag("OutputAudio").isEmpty());
        File out = new File(ShadowLog.getLogsForTag("OutputAudio").get(0).msg);
        assertEquals(4.0, TestMedia.duration(out), 0.3);
    }

    /**
     * Reads the text of the TextView with the given id inside a list row.
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
