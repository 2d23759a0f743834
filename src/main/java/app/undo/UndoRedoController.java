/*
 * Connects the undo and redo buttons to a bitmap history. A click moves the history index back or
 * forward, passes the bitmap at the new position to the edit activity, and notifies the history's
 * listeners. The controller registers its own listener on that history, so every change, including
 * pushes made elsewhere, refreshes the buttons.
 */
package app.undo;

import android.graphics.Bitmap;
import android.view.View;

import com.telteza.imagelibrary.editimage.EditImageActivity;
import com.telteza.videoeditor.R;

import java.util.Objects;

public final class UndoRedoController implements View.OnClickListener {
    public EditImageActivity editActivity;
    public BitmapUndoStack history = new BitmapUndoStack();
    public View rootView;
    public View undoButton;
    public View redoButton;

    public UndoRedoController(EditImageActivity editImageActivity, View root) {
        editActivity = editImageActivity;
        rootView = root;
        undoButton = rootView.findViewById(R.id.uodo_btn);
        redoButton = rootView.findViewById(R.id.redo_btn);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        updateButtons();
        BitmapUndoStack stack = history;
        // Field initializers run before the constructor body, so changeListener is already set
        // here even though it is declared at the end of the class.
        BitmapUndoStack.ChangeListener listener = changeListener;
        Objects.requireNonNull(stack);
        // The contains check keeps repeated registration from adding the listener twice.
        if (listener != null && !stack.listeners.contains(listener)) {
            stack.listeners.add(listener);
        }
    }

    public final void updateButtons() {
        // Undo shows only when an entry exists below the index. With three entries and index 0,
        // undo hides because index-1 is -1, and redo shows because 1 < 3; INVISIBLE keeps the
        // buttons' layout space.
        final boolean canUndo = history.index - 1 >= 0 && history.index - 1 < history.bitmaps.size();
        undoButton.setVisibility(canUndo ? View.VISIBLE : View.INVISIBLE);
        final boolean canRedo = history.index + 1 >= 0 && history.index + 1 < history.bitmaps.size();
        redoButton.setVisibility(canRedo ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onClick(View view) {
        if (view == undoButton) {
            Bitmap prevBitmap;

            // Locking the history makes the index change, the read and the notification a single
            // step with respect to pushBitmap, which holds the same lock.
            synchronized (history) {
                // Move back in history
                history.index--;

                prevBitmap = history.getCurrentBitmap();
                history.notifyListeners();
            }

            // getCurrentBitmap gives null when the index is out of range or the bitmap is
            // recycled, and then the activity is left unchanged.
            if (prevBitmap != null && !prevBitmap.isRecycled()) {
                editActivity.changeMainBitmap(
                        prevBitmap,
                        false
                );
            }
        } else if (view == redoButton) {
            Bitmap nextBitmap;

            synchronized (history) {
                // Move forward in history
                history.index++;

                nextBitmap = history.getCurrentBitmap();
                history.notifyListeners();
            }

            if (nextBitmap != null && !nextBitmap.isRecycled()) {
                editActivity.changeMainBitmap(
                        nextBitmap,
                        false
                );
            }
        }
    }

    /**
     * Fires on every history notification, so the button visibility follows the current index.
     */
    public BitmapUndoStack.ChangeListener changeListener = new BitmapUndoStack.ChangeListener() {
        @Override
        public final void onChanged() {
            updateButtons();
        }
    };
}
