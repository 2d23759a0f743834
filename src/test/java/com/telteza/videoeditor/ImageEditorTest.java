/*
 * Drives the image editor through a Robolectric activity with native graphics, so rendered pixels
 * can be counted, and checks the edits by colour. Stickers, text and paint are each applied in
 * turn, and each apply waits for editor.mainBitmap to be replaced. After that, undo and redo are
 * checked and the file written on save is compared with the input. A second test exercises
 * BitmapUndoStack directly. The pixel helpers use a per-channel tolerance, so edge blending and
 * PNG encoding do not break exact colour matches.
 */
package com.telteza.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telteza.imagelibrary.editimage.EditImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import app.undo.BitmapUndoStack;

/** The image editor: two stickers, a line of coloured text, undo and redo, paint, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest {
    // Emojis_pack_1 holds a yellow and a blue sticker; the picture is grey.
    private static final int YELLOW = 0xFFFFEB3B;
    private static final int BLUE = 0xFF1E88E5;
    private static final int RED = Color.RED;
    private static final int CYAN = Color.CYAN;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Set by the first test. The helpers tap and apply read it, so they only work after the
     * activity is built.
     */
    private EditImageActivity editor;

    @Test
    public void stickersTextAndPaintAreSavedWithUndoAndRedo() throws Exception {
        File input = TestMedia.image(temp.getRoot(), "photo.png", "gray");
        File output = new File(temp.getRoot(), "out/edited.png");
        Intent start = new Intent().putExtra("file_path", input.getPath()).putExtra("extra_output", output.getPath());
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out before any tap.
        editor = Robolectric.buildActivity(EditImageActivity.class, start).setup().get();
        settle();

        // Stickers: the first category, then its two stickers; each lands in the middle and is
        // dragged aside, the yellow one left and the blue one right.
        tap(R.id.btn_stickers);
        RecyclerView types = editor.stickerFragment.getView().findViewById(R.id.stickers_type_list);
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        settle();
        RecyclerView stickers = editor.stickerFragment.getView().findViewById(R.id.stickers_list);
        // The centre is measured once. It is also reused for the paint stroke, since each new
        // sticker appears at this point.
        View stickerView = editor.findViewById(R.id.sticker_panel);
        int cx = stickerView.getWidth() / 2;
        int cy = stickerView.getHeight() / 2;
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        // With cx = 400 the four move events land at x = 350, 300, 250 and 200, and the up event
        // lands at 200.
        drag(stickerView, cx, cy, cx - cx / 2, cy);
        stickers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        drag(stickerView, cx, cy, cx + cx / 2, cy);
        apply();
        Bitmap withStickers = editor.mainBitmap;
        // The thresholds only require a sizeable block of each colour, not an exact sticker area.
        assertTrue(count(withStickers, YELLOW) > 500 && count(withStickers, BLUE) > 500);

        // Text: typed, coloured red in the colour dialog (top-left of the picker field), applied.
        tap(R.id.btn_text);
        ((EditText) editor.textStickerFragment.getView().findViewById(R.id.text_input)).setText("Hello");
        editor.textStickerFragment.getView().findViewById(R.id.text_color).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View picker = dialog.findViewById(R.id.colorPicker);
        // A zero-length drag delivers down, four moves and up all at (0, 0), so the picker sees a
        // tap at its corner.
        drag(picker, 0, 0, 0, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        apply();
        assertTrue(count(editor.mainBitmap, RED) > 30);

        // Undo takes the text away, redo brings it back.
        tap(R.id.uodo_btn);
        // Undo goes back exactly one step: the red text is gone but the yellow sticker from the
        // step before is still present.
        assertEquals(0, count(editor.mainBitmap, RED));
        assertTrue(count(editor.mainBitmap, YELLOW) > 500);
        tap(R.id.redo_btn);
        assertTrue(count(editor.mainBitmap, RED) > 30);

        // Paint: the cyan swatch, then a stroke across the bottom of the picture.
        tap(R.id.btn_paint);
        RecyclerView swatches = editor.colorPickerFragment.getView().findViewById(R.id.paint_color_list);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled and settled first.
        swatches.scrollToPosition(9);
        settle();
        swatches.findViewHolderForAdapterPosition(9).itemView.performClick();
        View paintView = editor.findViewById(R.id.custom_paint_view);
        // With cx = 400 and cy = 300 the stroke runs from x = 100 to x = 700 along y = 400.
        drag(paintView, cx / 4, cy + cy / 3, cx + cx * 3 / 4, cy + cy / 3);
        apply();
        assertTrue(count(editor.mainBitmap, CYAN) > 500);

        tap(R.id.save_btn);
        // The save is polled for at most 600 × 100 ms = 60 s. If the activity never finishes, the
        // result-code assertion below fails.
        for (int i = 0; i < 600 && !editor.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(output.getPath(), shadow.getResultIntent().getStringExtra("extra_output"));
        assertTrue(output.isFile());

        Bitmap saved = BitmapFactory.decodeFile(output.getPath());
        Bitmap before = BitmapFactory.decodeFile(input.getPath());
        // Saving must keep the input's size, so sticker positions can be compared pixel for pixel
        // with the input.
        assertEquals(before.getWidth(), saved.getWidth());
        assertEquals(before.getHeight(), saved.getHeight());
        // Both stickers are kept side by side, where the picture was grey before.
        int[] yellow = centre(saved, YELLOW);
        int[] blue = centre(saved, BLUE);
        assertTrue(count(saved, YELLOW) > 500 && count(saved, BLUE) > 500);
        assertTrue(yellow[0] < saved.getWidth() / 2 && blue[0] > saved.getWidth() / 2);
        // The pixel at each sticker's mean position must be the sticker colour in the output and
        // grey in the input. This shows the sticker was drawn over the picture rather than the
        // picture being replaced.
        assertTrue(near(saved.getPixel(yellow[0], yellow[1]), YELLOW) && near(before.getPixel(yellow[0], yellow[1]), Color.GRAY));
        assertTrue(near(saved.getPixel(blue[0], blue[1]), BLUE) && near(before.getPixel(blue[0], blue[1]), Color.GRAY));
        assertTrue(count(saved, RED) > 30);
        assertTrue(count(saved, CYAN) > 500);
        // The input has none of the four colours, so every counted pixel in the output comes from
        // the edits.
        assertEquals(0, count(before, YELLOW) + count(before, BLUE) + count(before, RED) + count(before, CYAN));
    }

    /** After an undo, pushing the picture that is the redo entry keeps it whole as the newest entry. */
    @Test
    public void undoHistoryKeepsARedoEntryThatIsPushedAgain() {
        BitmapUndoStack history = new BitmapUndoStack();
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        history.pushBitmap(first);
        history.pushBitmap(second);
        // Moving index back by one leaves second as the redo entry. Pushing second again must then
        // keep the same object, unrecycled, as the current bitmap, with still only two entries.
        history.index--;
        assertTrue(history.pushBitmap(second));
        assertFalse(second.isRecycled());
        assertSame(second, history.getCurrentBitmap());
        assertEquals(2, history.bitmaps.size());
    }

    /**
     * Fails on a missing or hidden button instead of clicking it anyway, because performClick
     * would run the listener even on a view the user cannot see.
     */
    private void tap(int id) {
        View button = editor.findViewById(id);
        assertNotNull(button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        settle();
    }

    /** Apply renders off the main thread; waits until the new picture is shown. */
    private void apply() throws InterruptedException {
        // Compares by reference: apply is done once mainBitmap points to a new object. The wait
        // gives up after 600 polls, about 60 s.
        Bitmap before = editor.mainBitmap;
        tap(R.id.apply_btn);
        for (int i = 0; i < 600 && editor.mainBitmap == before; i++) {
            Thread.sleep(100);
            settle();
        }
        assertTrue("apply changed nothing", editor.mainBitmap != before);
    }

    /**
     * One gesture of down, four evenly spaced moves and up. All events share the same down time,
     * so the view treats them as one touch sequence.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        send(view, t, MotionEvent.ACTION_DOWN, x0, y0);
        for (int step = 1; step <= 4; step++) {
            send(view, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 4, y0 + (y1 - y0) * step / 4);
        }
        send(view, t, MotionEvent.ACTION_UP, x1, y1);
        settle();
    }

    private static void send(View view, long downTime, int action, float x, float y) {
        // metaState 0 means no modifier keys. The event is recycled after dispatch, which returns
        // it to MotionEvent's pool.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void settle() {
        // Advances the paused main looper's clock by 50 ms and runs the tasks that fall due in
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Each channel must differ by less than 40; alpha is ignored. Against Color.RED, a pixel of
     * (230, 20, 10) matches, but (200, 0, 0) does not, because its red is off by 55.
     */
    private static boolean near(int pixel, int colour) {
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 40
                && Math.abs(Color.green(pixel) - Color.green(colour)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40;
    }

    /**
     * Scans every pixel with getPixel, so the cost grows with width × height.
     */
    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (near(bitmap.getPixel(x, y), colour)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The mean position of the pixels of the colour. */
    private static int[] centre(Bitmap bitmap, int colour) {
        long sx = 0;
        long sy = 0;
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (near(bitmap.getPixel(x, y), colour)) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        // Integer division truncates the mean. Pixels at (10, 5) and (21, 5) give {15, 5}. With no
        // matching pixel, Math.max avoids division by zero and {0, 0} is returned.
        return new int[]{(int) (sx / Math.max(n, 1)), (int) (sy / Math.max(n, 1))};
    }
}
