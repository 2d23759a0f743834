/*
 * Drives the photo slideshow end to end under Robolectric with native graphics. Generated photos
 * and a tone are registered in a fake media store, and each screen is built from the intent the
 * previous one started, with clicks, touches and results simulated between them. The screens share
 * choices through static state, SelectedImages.paths and MyApplication.instance, so the order of
 * the steps matters. Helpers run the main looper, lay the window out at 1080x1920, and poll for
 * background work such as song cutting and video encoding. Two smaller tests cover the file cache
 * with colliding hash codes and restoring a row's alpha after a swipe.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.SaveVideoFileActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.SelectFrameActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.SwapImageActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoMakerActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;
import com.telteza.imagelibrary.editimage.EditImageActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cache.DefaultFileCache;
import app.touch.ItemTouchCallback;
import slideshow.SelectedImages;
import utils.FileUtils;

/** The photo slideshow from the home button to the saved video, with the image editor behind its edit button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowTest {
    /**
     * Each test gets fresh folders that are removed afterwards; the photos, the song and the cache
     * directory all live here.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void picksArrangesEditsAndMakesTheVideo() throws Exception {
        // The fake store is installed first and then filled; the picker is expected to list
        // exactly these rows, as the count of five asserted below shows.
        FakeMediaStore.install();
        File camera = temp.newFolder("DCIM", "Camera");
        // Each colour gives an image with different bytes, so the byte comparisons in assertShows
        // can tell every position apart.
        String[] colours = {"red", "green", "blue", "yellow", "cyan"};
        List<File> photos = new ArrayList<>();
        for (String colour : colours) {
            File photo = TestMedia.image(camera, colour + ".png", colour);
            photos.add(photo);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, photo.getPath());
            row.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "Camera");
            // All five rows share one bucket name and id, so they fall into one album and the grid
            // below should hold all five.
            row.put(MediaStore.Images.ImageColumns.BUCKET_ID, "7");
            FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // The row's DURATION of 6000 ms matches the length asked for here, so the 1 s to 4 s cut
        // made later lies inside the song.
        File song = TestMedia.tone(temp.newFolder("Music"), "song.mp3", 6, 440);
        ContentValues songRow = new ContentValues();
        songRow.put(MediaStore.Audio.Media.DATA, song.getPath());
        songRow.put(MediaStore.Audio.Media.TITLE, "Test tone");
        songRow.put(MediaStore.Audio.Media.DURATION, 6000L);
        FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songRow);

        // Home → the picker; the five photos are picked in order and Done hands them back.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickText fails unless exactly one view shows this text.
        clickText(home, home.getString(R.string.start_slideshow));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1001, pick.requestCode);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        GridView photoGrid = picker.findViewById(R.id.gridViewListAlbum);
        // Without a measure and layout pass the GridView has no child views, and getChildAt would
        // return null.
        layout(picker);
        assertEquals(5, photoGrid.getChildCount());
        // Clicking in grid order makes the selection order match the photos list, which
        // assertShows checks position by position.
        for (int i = 0; i < 5; i++) {
            photoGrid.getChildAt(i).performClick();
        }
        idle();
        picker.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Passing the picker's result intent to home's onActivityResult is what makes home start
        // the rearrange screen that next(home) picks up.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The rearrange grid: drag the first photo onto the second, delete the third, edit the first.
        SwapImageActivity swap = Robolectric.buildActivity(SwapImageActivity.class, next(home)).setup().get();
        layout(swap);
        GridView grid = swap.gridView;
        // A long click on cell 0 starts the drag; the move and up events below land on the centre
        // of cell 1, computed as left plus half the width and top plus half the height.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        View target = grid.getChildAt(1);
        touch(grid, MotionEvent.ACTION_MOVE, target.getLeft() + target.getWidth() / 2f, target.getTop() + target.getHeight() / 2f);
        // Running the looper between move and up lets posted drag work finish before the drop.
        idle();
        touch(grid, MotionEvent.ACTION_UP, target.getLeft() + target.getWidth() / 2f, target.getTop() + target.getHeight() / 2f);
        // The drop swaps the first two cells, giving the order 1, 0, 2, 3, 4.
        assertShows(photos.get(1), photos.get(0), photos.get(2), photos.get(3), photos.get(4));
        // A fresh layout makes child views match the new order, so child 2 really is photos[2]
        // when its delete button is clicked.
        layout(swap);
        grid.getChildAt(2).findViewById(R.id.delete).performClick();
        layout(swap);
        // Deleting position 2 removes photos[2], leaving 1, 0, 3, 4.
        assertShows(photos.get(1), photos.get(0), photos.get(3), photos.get(4));

        grid.getChildAt(0).findViewById(R.id.edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(swap).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(9, edit.requestCode);
        // The editor gets the current first path, which is the copy of photos[1], not the user's
        // file.
        assertEquals(SelectedImages.paths.get(0), edit.intent.getStringExtra("file_path"));
        File edited = new File(edit.intent.getStringExtra("extra_output"));
        // The test plays the editor's part: it writes a magenta image to the requested output path
        // and returns that path as the result.
        TestMedia.image(edited.getParentFile(), edited.getName(), "magenta");
        byte[] editedBytes = Files.readAllBytes(edited.toPath());
        shadowOf(swap).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_output", edited.getPath()));
        layout(swap);
        // The edit replaces a cell rather than adding one, so the count stays four; bytes are
        // compared because the stored path may differ from the editor's output.
        assertEquals(4, grid.getCount());
        assertArrayEquals("the grid's first cell is the edited picture", editedBytes,
                Files.readAllBytes(new File((String) grid.getItemAtPosition(0)).toPath()));

        // Frames: look at the second pair, then answer "no" to adding them as slides.
        swap.findViewById(R.id.btnNext).performClick();
        SelectFrameActivity frames = Robolectric.buildActivity(SelectFrameActivity.class, next(swap)).setup().get();
        // The start button shows the start-frame list; tapping position 1 sets selectedIndex to 1.
        frames.startButton.performClick();
        layout(frames);
        RecyclerView startFrames = frames.findViewById(R.id.rvStartFrames);
        startFrames.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickableView).performClick();
        assertEquals(1, frames.selectedIndex);
        frames.findViewById(R.id.ivDone).performClick();
        // Answering "no" keeps the frames out of the slides; the theme screen still opens next.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgBtnNo).performClick();

        // The look: the second theme, the first frame overlay, and a 1 s–4 s cut of the song.
        VideoThemeActivity look = Robolectric.buildActivity(VideoThemeActivity.class, next(frames)).setup().get();
        // The looper runs before layout so the theme list is loaded when its view holders are
        // looked up.
        idle();
        layout(look);
        RecyclerView themeList = look.findViewById(R.id.rvThemes);
        themeList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickableView).performClick();
        // assertSame checks the tapped theme object itself is stored on the application, not an
        // equal copy.
        assertSame(look.themeAdapter.themes.get(1), MyApplication.instance.selectedTheme);
        look.frameIcon.performClick();
        layout(look);
        RecyclerView frameList = look.findViewById(R.id.rvFrames);
        frameList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickableView).performClick();
        // Picking a frame overlay writes it to FileUtils.frameFile, which the maker reads later.
        assertTrue("the frame overlay is written", FileUtils.frameFile.exists());

        look.findViewById(R.id.ivMusic).performClick();
        SongGalleryActivity gallery = Robolectric.buildActivity(SongGalleryActivity.class, next(look)).setup().get();
        // The song list fills in the background, so the test polls until it is non-empty.
        waitFor("the song list", () -> !gallery.songs.isEmpty());
        layout(gallery);
        RecyclerView songList = gallery.findViewById(R.id.rvSongs);
        songList.findViewHolderForAdapterPosition(0).itemView.performClick();
        gallery.startTimeInput.requestFocus();
        gallery.startTimeInput.setText("1");
        gallery.endTimeInput.requestFocus();
        gallery.endTimeInput.setText("4");
        gallery.findViewById(R.id.ivDone).performClick();
        // Done cuts the song in the background and finishes the screen; the cut should last 4 − 1
        // = 3 s, within 0.3 s.
        waitFor("the song cut", gallery::isFinishing);
        File cut = new File(MyApplication.instance.selectedSong.path);
        assertEquals(3.0, TestMedia.duration(cut), 0.3);

        // Make the video at the lowest quality (360x640).
        look.getSharedPreferences("slideshow_pref", 0).edit().putInt("pref_key_video_quality", 0).commit();
        look.findViewById(R.id.ivDone).performClick();
        VideoMakerActivity maker = Robolectric.buildActivity(VideoMakerActivity.class, next(look)).setup().get();
        Intent made = madeVideo(maker);
        File video = new File(made.getStringExtra("videourl"));
        try {
            assertEquals(SaveVideoFileActivity.class.getName(), made.getComponent().getClassName());
            // Canonical paths are compared so different spellings of the same folder still match.
            assertEquals(new File(FileUtils.getOutputPath(maker)).getCanonicalFile(), video.getParentFile().getCanonicalFile());
            assertTrue(video.exists());
            String streams = TestMedia.probe(video, "-show_entries", "stream=codec_type,width,height");
            assertTrue(streams, streams.contains("video") && streams.contains("audio"));
            // The check expects the width 360 directly followed by the height 640 on the next line
            // of the probe output.
            assertTrue(streams, streams.contains("360\n640"));
            // Four slides remain after the delete, each lasting SECONDS_PER_IMAGE.
            assertEquals(4 * VideoMakerActivity.SECONDS_PER_IMAGE, TestMedia.duration(video), 0.3);
            SaveVideoFileActivity player = Robolectric.buildActivity(SaveVideoFileActivity.class, made).setup().get();
            VideoView videoView = player.findViewById(R.id.videoView);
            assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());
            for (File photo : photos) {
                // The grid worked on copies, so none of the user's five photos may be removed by
                // the flow.
                assertTrue("the user's photo is still there: " + photo, photo.exists());
            }
        } finally {
            // The video lands in the app's output folder, outside the temporary folder, so it is
            // deleted here even when an assertion fails.
            video.delete();
        }
    }

    /** The picker holds back fewer than the minimum; "yes" to the frames adds them as first and last slides. */
    @Test
    public void pickerMinimumAndFramesAsSlides() throws Exception {
        FakeMediaStore.install();
        File camera = temp.newFolder("DCIM");
        ArrayList<String> paths = new ArrayList<>();
        for (String colour : new String[]{"red", "green", "blue"}) {
            File photo = TestMedia.image(camera, colour + ".png", colour);
            paths.add(photo.getPath());
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, photo.getPath());
            row.put(MediaStore.Images.ImageColumns.BUCKET_ID, "1");
            FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // A minimum of four is asked for while only three photos exist.
        Intent pick = new Intent().putExtra("KEY_LIMIT_MAX_IMAGE", 30).putExtra("KEY_LIMIT_MIN_IMAGE", 4);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        layout(picker);
        GridView photoGrid = picker.findViewById(R.id.gridViewListAlbum);
        for (int i = 0; i < 3; i++) {
            photoGrid.getChildAt(i).performClick();
        }
        picker.findViewById(R.id.btnDone).performClick();
        // With three of four picked, Done shows a toast and the picker stays open.
        assertTrue("three of at least four are not handed back", !picker.isFinishing());
        assertEquals(picker.getString(R.string.slideshow_min_images, 4), ShadowToast.getTextOfLatestToast());

        // Setting the shared paths directly skips the picker; the rearrange screen then reads them
        // with no intent extras.
        SelectedImages.paths = paths;
        SwapImageActivity swap = Robolectric.buildActivity(SwapImageActivity.class).setup().get();
        swap.findViewById(R.id.btnNext).performClick();
        SelectFrameActivity frames = Robolectric.buildActivity(SelectFrameActivity.class, next(swap)).setup().get();
        frames.findViewById(R.id.ivDone).performClick();
        // "Yes" adds the chosen frames as a first and a last slide; this runs in the background,
        // so the theme screen is polled for.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgBtnYes).performClick();
        Intent[] theme = new Intent[1];
        waitFor("the theme screen", () -> {
            theme[0] = shadowOf(frames).getNextStartedActivity();
            // Started activities of other classes are passed over until the theme screen appears.
            return theme[0] != null && theme[0].getComponent().getClassName().equals(VideoThemeActivity.class.getName());
        });
        VideoThemeActivity look = Robolectric.buildActivity(VideoThemeActivity.class, theme[0]).setup().get();
        look.findViewById(R.id.ivDone).performClick();
        VideoMakerActivity maker = Robolectric.buildActivity(VideoMakerActivity.class, next(look)).setup().get();
        File video = new File(madeVideo(maker).getStringExtra("videourl"));
        try {
            // Three photos plus the two frame slides make five slides of SECONDS_PER_IMAGE each.
            assertEquals((3 + 2) * VideoMakerActivity.SECONDS_PER_IMAGE, TestMedia.duration(video), 0.3);
        } finally {
            video.delete();
        }
    }

    /** Two picture URIs with equal hash codes get a cache file each, named by the cache's generator. */
    @Test
    public void imageCacheKeepsUrisWithEqualHashCodesApart() throws Exception {
        DefaultFileCache cache = new DefaultFileCache(temp.newFolder("cache"), null, new Md5FileNameGenerator());
        String aa = "file:///sdcard/DCIM/Aa.png";
        String bb = "file:///sdcard/DCIM/BB.png";
        // "Aa" and "BB" collide in String.hashCode: 65·31+97 = 2112 and 66·31+66 = 2112, and the
        // rest of both strings is the same.
        assertEquals(aa.hashCode(), bb.hashCode());
        assertTrue(cache.writeStream(aa, new ByteArrayInputStream(new byte[]{1}), null));
        assertTrue(cache.writeStream(bb, new ByteArrayInputStream(new byte[]{2}), null));
        // Each file keeps its own byte, so neither write overwrote the other.
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(cache.getFile(aa).toPath()));
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(cache.getFile(bb).toPath()));
    }

    /** A row faded by a swipe is shown in full again once the swipe ends, ready to be reused. */
    @Test
    public void swipeFadeIsUndoneWhenTheSwipeEnds() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        View row = new View(RuntimeEnvironment.getApplication());
        row.layout(0, 0, 200, 50);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) { };
        ItemTouchCallback callback = new ItemTouchCallback();
        // A swipe of 50 px on a 200 px row fades it to 1 − 50/200 = 0.75 alpha.
        callback.onChildDraw(new Canvas(), list, holder, 50f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        assertEquals(0.75f, row.getAlpha(), 0.01f);
        // clearView puts alpha back to 1, so a recycled row is not shown faded.
        callback.clearView(list, holder);
        assertEquals(1f, row.getAlpha(), 0.01f);
    }

    /** Waits for the maker to open SaveVideoFileActivity; Robolectric keeps every screen's started activities in one list, so older ones are passed over. */
    private static Intent madeVideo(VideoMakerActivity maker) throws InterruptedException {
        // A one-element array lets the lambda hand its result out, since a lambda can only capture
        // effectively final locals.
        Intent[] made = new Intent[1];
        waitFor("the video", () -> {
            Intent started = shadowOf(maker).getNextStartedActivity();
            // Each call takes one started intent off the list; those without a "videourl" extra
            // are dropped and polling goes on.
            made[0] = started != null && started.hasExtra("videourl") ? started : null;
            return made[0] != null;
        });
        return made[0];
    }

    /** The grid shows copies of these photos, in this order. */
    private static void assertShows(File... expected) throws Exception {
        assertEquals(expected.length, SelectedImages.paths.size());
        for (int i = 0; i < expected.length; i++) {
            File copy = new File(SelectedImages.paths.get(i));
            // A different parent folder shows the grid holds a copy, while equal bytes show it is
            // the right picture.
            assertTrue("a copy, not the user's photo", !copy.getParentFile().equals(expected[i].getParentFile()));
            assertArrayEquals("position " + i, Files.readAllBytes(expected[i].toPath()), Files.readAllBytes(copy.toPath()));
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Obtained events are recycled back to the pool once dispatched.
        event.recycle();
    }

    /** The activity the screen started last. */
    private static Intent next(Activity activity) {
        // The looper runs first so a start posted to the main thread has already happened; the
        // assertion names the screen that opened nothing.
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened from " + activity.getClass().getSimpleName(), intent);
        return intent;
    }

    private static void layout(Activity activity) {
        idle();
        View root = activity.getWindow().getDecorView();
        // Exact phone-sized specs give every child view real bounds, which the child counts and
        // centre-of-cell touches rely on.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also matches views whose text only contains the string, ignoring case,
        // so only exact matches are kept; each match is cast to TextView.
        found.removeIf(view -> !text.equals(((android.widget.TextView) view).getText().toString()));
        assertEquals("views that say " + text, 1, found.size());
        found.get(0).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work completes before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls (running the main looper) until the condition holds, for up to 120 s. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time; each pass checks it, sleeps 100 ms and runs the looper
        // so results posted from background threads arrive.
        long end = System.currentTimeMillis() + 120_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(100);
            idle();
        }
    }
}
