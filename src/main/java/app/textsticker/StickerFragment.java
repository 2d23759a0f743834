/*
 * Sticker panel of the image editor. onViewCreated sets up two horizontal lists inside a
 * ViewFlipper, the categories and the stickers of one category, and the two back buttons. The
 * fragment uses the activity's stickerView instead of owning one. applyStickers starts a
 * SaveStickersTask on the current picture. That task's drawOverlay paints each placed sticker onto
 * a canvas. Its applyResult empties the overlay, installs the result as the new picture with an
 * undo entry and closes the panel. onDestroy cancels a task that is still pending.
 */
package app.textsticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.StickerAdapter;
import adapter.StickerTypeAdapter;

import com.telteza.imagelibrary.editimage.EditImageActivity;
import com.telteza.imagelibrary.editimage.view.StickerView;
import com.telteza.videoeditor.R;

import imagetask.ImageCallback;

import sticker.StickerOverlay;

/**
 * Sticker panel: the category list flips to the stickers of the tapped category; a tapped sticker
 * goes onto stickerView, and apply draws every sticker into the picture.
 */
public class StickerFragment extends BaseFragment {
    /**
     * Set in onViewCreated to the activity's own overlay view, so it is null before that.
     */
    public StickerView stickerView;
    public StickerAdapter stickerAdapter;
    public ViewFlipper flipper;
    /**
     * Holds the latest task from applyStickers, so that a later apply or onDestroy can cancel it.
     */
    public SaveStickersTask saveTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_image_sticker_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stickerView = editImageActivity.stickerView;
        // The flipper's pages are the category list and the sticker list, and back_to_type steps
        // back with showPrevious.
        flipper = view.findViewById(R.id.flipper);

        RecyclerView typeList = view.findViewById(R.id.stickers_type_list);
        typeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        typeList.setAdapter(new StickerTypeAdapter(this));

        RecyclerView stickerList = view.findViewById(R.id.stickers_list);
        stickerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerAdapter(this);
        stickerList.setAdapter(stickerAdapter);

        view.findViewById(R.id.back_to_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMain();
            }
        });
        view.findViewById(R.id.back_to_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes from the sticker list back to the category list without closing the panel.
                flipper.showPrevious();
            }
        });
    }

    /**
     * Hides the stickers (they stay for the next visit) and shows the main menu again.
     */
    public void backToMain() {
        editImageActivity.backToMain(stickerView);
    }

    /**
     * Draws every sticker into the picture; the result becomes the new picture.
     */
    public void applyStickers() {
        // If an earlier apply is still running when the user taps again, it is cancelled before
        // the new task starts.
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        saveTask = new SaveStickersTask(editImageActivity);
        // The picture handed to the task is whatever mainBitmap is at the moment of the tap.
        saveTask.execute(editImageActivity.mainBitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveTask != null) {
            saveTask.cancel(true);
        }
    }

    public final class SaveStickersTask extends ImageCallback {
        public SaveStickersTask(EditImageActivity activity) {
            super(activity);
        }

        @Override
        protected void drawOverlay(Canvas canvas, Matrix m) {
            // Copying item.matrix leaves the live sticker untouched. postConcat applies m after
            // the sticker's own placement, so a point p lands at m(item(p)). For example, a
            // sticker translated by (10,20) under an m that scales by 2 is drawn at (20,40).
            for (StickerOverlay item : stickerView.items.values()) {
                Matrix toPicture = new Matrix(item.matrix);
                toPicture.postConcat(m);
                canvas.drawBitmap(item.image, toPicture, null);
            }
        }

        @Override
        protected void applyResult(Bitmap result) {
            // The overlay is cleared first so the stickers now drawn into result are not shown a
            // second time. Passing true records the old and new picture for undo and counts one
            // edit.
            stickerView.clear();
            editImageActivity.changeMainBitmap(result, true);
            backToMain();
        }
    }
}
