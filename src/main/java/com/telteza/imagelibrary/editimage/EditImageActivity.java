/*
 * Edits one picture. onCreate reads the input and output paths, connects the menu buttons and a
 * bottom pager of panel fragments, and decodes a downscaled picture, finishing with a toast if
 * decoding fails. The menu buttons open a panel through openPanel and set mode. mode then decides
 * both what apply does and what back does. Panels replace the picture through changeMainBitmap,
 * which records undo history and counts edits in opTimes. Saving compresses mainBitmap on one
 * background thread and posts the outcome back to the main thread, where onSaveDone returns the
 * result or shows a failure toast.
 */
package com.telteza.imagelibrary.editimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.textsticker.ColorPickerFragment;
import app.textsticker.StickerFragment;
import app.textsticker.TextStickerFragment;
import app.undo.UndoRedoController;

import colorutil.ColorResources;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telteza.imagelibrary.editimage.view.CustomPaintView;
import com.telteza.imagelibrary.editimage.view.StickerView;
import com.telteza.imagelibrary.editimage.view.TextStickerView;
import com.telteza.videoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Edits one picture (extra file_path) with stickers, text and paint, with undo and redo. Save
 * writes the picture to extra extra_output and returns RESULT_OK.
 */
public class EditImageActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    /**
     * The result extra is true once at least one edit went through changeMainBitmap with undo.
     */
    public static final String IMAGE_IS_EDIT = "image_is_edit";

    /**
     * mode selects which fragment receives apply and back, and MODE_NONE sends back to the
     * activity.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_STICKERS = 1;
    public static final int MODE_TEXT = 2;
    public static final int MODE_PAINT = 3;

    /** Bottom pager pages; page 0 lies under the main menu. */
    private static final int PAGE_MAIN = 0;
    /**
     * These must match the positions that PanelPagerAdapter.getItem checks.
     */
    private static final int PAGE_STICKERS = 1;
    private static final int PAGE_TEXT = 2;
    private static final int PAGE_PAINT = 3;

    public int mode = MODE_NONE;
    public String filePath;
    /**
     * saveImage builds a File from this path, and new File(null) throws NullPointerException, so
     * it must be set before saving.
     */
    public String saveFilePath;
    public Bitmap mainBitmap;
    /** Number of edits applied since the picture was opened. */
    public int opTimes;

    public ImageView mainImage;
    public StickerView stickerView;
    public TextStickerView textStickerView;
    public CustomPaintView paintView;
    public ViewPager bottomPager;
    public View mainMenuView;
    public ViewFlipper titleFlipper;
    public TextView panelTitle;

    public StickerFragment stickerFragment;
    public TextStickerFragment textStickerFragment;
    public ColorPickerFragment colorPickerFragment;
    public UndoRedoController undoRedoController;

    /**
     * Having a single thread runs saves one at a time, in the order they were requested.
     */
    private final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        // Must run before any panel asks ColorResources for a colour.
        ColorResources.init(this);
        // The sticker grid loads its pictures through Universal Image Loader.
        if (!ImageLoader.getInstance().isInited()) {
            // The image loader is set up only once per process and skipped when already done.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }

        filePath = getIntent().getStringExtra(FILE_PATH);
        saveFilePath = getIntent().getStringExtra(EXTRA_OUTPUT);

        mainImage = findViewById(R.id.main_image);
        stickerView = findViewById(R.id.sticker_panel);
        textStickerView = findViewById(R.id.text_sticker_panel);
        paintView = findViewById(R.id.custom_paint_view);
        titleFlipper = findViewById(R.id.title_flipper);
        panelTitle = findViewById(R.id.panel_title);
        mainMenuView = findViewById(R.id.main_menu);
        bottomPager = findViewById(R.id.bottom_gallery);

        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.apply_btn).setOnClickListener(this);
        findViewById(R.id.btn_stickers).setOnClickListener(this);
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_paint).setOnClickListener(this);

        stickerFragment = new StickerFragment();
        textStickerFragment = new TextStickerFragment();
        colorPickerFragment = new ColorPickerFragment();
        // With four pages and a limit of 3, every page stays alive whichever page is current.
        bottomPager.setOffscreenPageLimit(3);
        bottomPager.setAdapter(new PanelPagerAdapter());
        // Panels change only through the menu, never by swiping.
        bottomPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        undoRedoController = new UndoRedoController(this, findViewById(R.id.redo_uodo_panel));

        // Decodes on the main thread, and a null result closes the activity.
        Bitmap picture = loadPicture(filePath);
        if (picture == null) {
            Toast.makeText(this, R.string.edit_image_open_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Passing false here pushes nothing, so opTimes starts at 0 for the opened picture.
        changeMainBitmap(picture, false);
    }

    /**
     * Decodes the picture, halving its size until it is no more than twice the screen's.
     */
    private Bitmap loadPicture(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size. If the file cannot be decoded, outWidth and outHeight are -1, the
        // loop exits at once and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a 1080x2340 screen gives maxSide 4680. A 12000x9000 picture goes to sampleSize
        // 2 (6000), then 4 (3000x2250), and stops there.
        int maxSide = 2 * Math.max(metrics.widthPixels, metrics.heightPixels);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxSide || options.outHeight / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Shows newBit as the picture. With needPushUndoStack the old and the new picture go onto the
     * undo history (an undo or redo passes false).
     */
    public void changeMainBitmap(Bitmap newBit, boolean needPushUndoStack) {
        // A null bitmap or the same object again is ignored, which keeps the same bitmap from
        // being pushed twice.
        if (newBit == null || newBit == mainBitmap) {
            return;
        }
        // Both pictures are pushed. With no previous picture, or a recycled one, nothing enters
        // the history and opTimes stays unchanged.
        if (needPushUndoStack && mainBitmap != null && !mainBitmap.isRecycled()) {
            undoRedoController.history.pushBitmap(mainBitmap);
            undoRedoController.history.pushBitmap(newBit);
            opTimes++;
        }
        mainBitmap = newBit;
        mainImage.setImageBitmap(mainBitmap);
    }

    /**
     * Opens a panel: hides the main menu, shows the panel's page and its overlay view, and flips
     * the title bar to the panel's apply button.
     */
    private void openPanel(int panelMode, int page, View overlay, int title) {
        // titleFlipper is moved one step forward here and one step back in backToMain, so opening
        // and closing have to alternate.
        mode = panelMode;
        bottomPager.setCurrentItem(page);
        mainMenuView.setVisibility(View.GONE);
        overlay.setVisibility(View.VISIBLE);
        panelTitle.setText(title);
        titleFlipper.showNext();
    }

    /**
     * Closes the open panel and hides its overlay view.
     */
    public void backToMain(View overlay) {
        mode = MODE_NONE;
        bottomPager.setCurrentItem(PAGE_MAIN);
        mainMenuView.setVisibility(View.VISIBLE);
        titleFlipper.showPrevious();
        // The overlay must be the same view that openPanel showed.
        overlay.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_stickers) {
            openPanel(MODE_STICKERS, PAGE_STICKERS, stickerView, R.string.edit_image_stickers);
        } else if (id == R.id.btn_text) {
            openPanel(MODE_TEXT, PAGE_TEXT, textStickerView, R.string.edit_image_text);
        } else if (id == R.id.btn_paint) {
            openPanel(MODE_PAINT, PAGE_PAINT, paintView, R.string.edit_image_paint);
        } else if (id == R.id.apply_btn) {
            // With MODE_NONE, apply does nothing.
            if (mode == MODE_STICKERS) {
                stickerFragment.applyStickers();
            } else if (mode == MODE_TEXT) {
                textStickerFragment.applyTextImage();
            } else if (mode == MODE_PAINT) {
                colorPickerFragment.savePaintImage();
            }
        } else if (id == R.id.save_btn) {
            saveImage();
        }
    }

    @Override
    public void onBackPressed() {
        if (mode == MODE_STICKERS) {
            stickerFragment.backToMain();
        } else if (mode == MODE_TEXT) {
            textStickerFragment.hideTextPanel();
        } else if (mode == MODE_PAINT) {
            colorPickerFragment.backToMain();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Writes the picture off the main thread (JPEG for a .jpg/.jpeg path, PNG otherwise), then
     * returns RESULT_OK with the input and output paths.
     */
    public void saveImage() {
        // The picture is captured at tap time, so later edits do not change a save that is already
        // running.
        final Bitmap picture = mainBitmap;
        final File output = new File(saveFilePath);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        saveExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                File dir = output.getParentFile();
                if (dir != null) {
                    // The result of mkdirs is ignored. If the folder is still missing,
                    // FileOutputStream throws FileNotFoundException, which is an IOException, and
                    // saved stays false.
                    dir.mkdirs();
                }
                // Lower-casing the name makes "Photo.JPEG" save as JPEG, while a name such as
                // "out.webp" falls back to PNG.
                String name = output.getName().toLowerCase();
                Bitmap.CompressFormat format = name.endsWith(".jpg") || name.endsWith(".jpeg")
                        ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
                try (OutputStream out = new FileOutputStream(output)) {
                    // Quality 100 matters only for JPEG, because PNG ignores it.
                    saved = picture.compress(format, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can read it.
                final boolean ok = saved;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSaveDone(ok);
                    }
                });
            }
        });
    }

    private void onSaveDone(boolean saved) {
        // A failed save shows a toast and keeps the activity open for another try.
        if (!saved) {
            Toast.makeText(this, R.string.edit_image_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(FILE_PATH, filePath);
        result.putExtra(EXTRA_OUTPUT, saveFilePath);
        result.putExtra(IMAGE_IS_EDIT, opTimes > 0);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets a queued save finish but accepts no new ones.
        saveExecutor.shutdown();
    }

    private final class PanelPagerAdapter extends FragmentPagerAdapter {
        PanelPagerAdapter() {
            // Only the visible page's fragment is moved to resumed.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments created in onCreate for pages 1 to 3.
            if (position == PAGE_STICKERS) {
                return stickerFragment;
            } else if (position == PAGE_TEXT) {
                return textStickerFragment;
            } else if (position == PAGE_PAINT) {
                return colorPickerFragment;
            }
            // The main menu covers page 0, so it holds an empty fragment.
            return new Fragment();
        }

        @Override
        public int getCount() {
            // The main page plus the three panels.
            return 4;
        }
    }
}
