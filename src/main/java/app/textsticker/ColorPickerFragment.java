/*
 * Paint panel of the image editor, hosted by EditImageActivity. Once its view exists it borrows
 * the host's paint view and fills a horizontal swatch list from paintColors through
 * ColorPanelAdapter. It also builds the colour dialog and wires the back button. savePaintImage
 * runs SavePaintTask on the main bitmap. The task draws the stroke bitmap over the picture through
 * the matrix ImageCallback supplies, makes the result the main bitmap, and returns to the menu.
 */
package app.textsticker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ColorPanelAdapter;

import com.telteza.imagelibrary.editimage.EditImageActivity;
import com.telteza.imagelibrary.editimage.view.CustomPaintView;
import com.telteza.videoeditor.R;

import imagetask.ImageCallback;

/**
 * Paint panel: the swatches (and the "more" colour dialog) set the stroke colour of the paint
 * view; apply draws the strokes into the picture.
 */
public class ColorPickerFragment extends BaseFragment implements ColorPanelAdapter.ColorPanelListener {
    /**
     * The swatch colours, in the order the list shows them.
     */
    public static final int[] paintColors = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE,
            Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA
    };

    /** The paint view over the picture. */
    public CustomPaintView paintView;
    public Dialog colorDialog;
    public View colorPreview;
    public SavePaintTask saveTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_paint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onAttach having set editImageActivity; the paint view belongs to the host's
        // layout, not this panel's.
        paintView = editImageActivity.paintView;
        colorPreview = view.findViewById(R.id.paint_color_preview);

        RecyclerView colorList = view.findViewById(R.id.paint_color_list);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorPanelAdapter(paintColors, this));

        // A new dialog is built each time the view is created; OkColorClickListener reads the
        // picker from it and dismisses it.
        colorDialog = new Dialog(requireContext());
        colorDialog.setContentView(R.layout.view_paint_color_dialog);

        view.findViewById(R.id.back_to_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMain();
            }
        });
        // Syncs the preview with the paint view's current stroke colour every time the view is
        // created.
        applyPaintColor();
    }

    /**
     * Shows the paint view's stroke colour in the panel's preview.
     */
    public void applyPaintColor() {
        colorPreview.setBackgroundColor(paintView.getPaintStrokeColor());
    }

    /**
     * Wipes the strokes not yet applied and shows the main menu again.
     */
    public void backToMain() {
        // The reset runs on both exits. When backing out it drops unapplied strokes; after a save
        // the strokes are already part of the picture.
        paintView.reset();
        editImageActivity.backToMain(paintView);
    }

    /**
     * Draws the strokes into the picture; the result becomes the new picture.
     */
    public void savePaintImage() {
        // Only one save task is kept: a repeat call cancels the earlier task, then starts a new
        // one on the current main bitmap.
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        saveTask = new SavePaintTask(editImageActivity);
        saveTask.execute(editImageActivity.mainBitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not stay open after the panel is destroyed, and any
        // running save task is cancelled.
        if (colorDialog != null) {
            colorDialog.dismiss();
        }
        if (saveTask != null) {
            saveTask.cancel(true);
        }
    }

    public final class SavePaintTask extends ImageCallback {
        public SavePaintTask(EditImageActivity activity) {
            super(activity);
        }

        @Override
        protected void drawOverlay(Canvas canvas, Matrix m) {
            // A null stroke bitmap draws nothing, so the result is the picture alone.
            Bitmap strokes = paintView.getPaintBit();
            if (strokes != null) {
                canvas.drawBitmap(strokes, m, null);
            }
        }

        @Override
        protected void applyResult(Bitmap result) {
            // The result replaces the main picture, then backToMain resets the paint view, whose
            // strokes are now in the picture, and shows the main menu.
            editImageActivity.changeMainBitmap(result, true);
            backToMain();
        }
    }
}
