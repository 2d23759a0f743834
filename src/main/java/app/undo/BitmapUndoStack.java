package app.undo;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Bounded bitmap history. index points at the current entry and is -1 while the history is empty;
 * every entry dropped from the list is recycled.
 */
public final class BitmapUndoStack {
    public final int maxSize = 10;
    public LinkedList<Bitmap> bitmaps = new LinkedList<>();
    public int index = -1;

    public interface ChangeListener {
        void onChanged();
    }

    public ArrayList<ChangeListener> listeners = new ArrayList<>(2);

    /**
     * Skips null and already-recycled bitmaps, so calling it twice on the same bitmap does no
     * harm.
     */
    public static void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) bmp.recycle();
    }

    /**
     * Returns null when index is outside the list or the entry has been recycled.
     */
    public final Bitmap getCurrentBitmap() {
        if (index < 0 || index >= bitmaps.size()) return null;
        Bitmap b = bitmaps.get(index);
        return (b != null && !b.isRecycled()) ? b : null;
    }

    public final void notifyListeners() {
        for (ChangeListener l : listeners) l.onChanged();
    }

    public final synchronized boolean pushBitmap(final Bitmap next) {
        if (next == null || next.isRecycled()) return false;

        synchronized (this) {
            // Drop every redo entry above the current position
            while (index != bitmaps.size() - 1) {
                // A redo entry that is being pushed again is taken off without recycling, so it can
                // be added back as the newest entry below.
                if (bitmaps.peekLast() == next) {
                    bitmaps.pollLast();
                    continue;
                }
                // Redo entries can never be reached again after a new push, so they are recycled
                // as well as removed.
                recycleBitmap(bitmaps.pollLast());
            }

            // A bitmap already in the history is moved to the top instead of being added twice
            Bitmap reuse = null;
            for (Bitmap b : bitmaps) {
                if (next == b && !b.isRecycled()) {
                    reuse = b;
                    break;
                }
            }

            if (reuse != null) {
                bitmaps.remove(reuse);
                bitmaps.addLast(reuse);
            } else {
                bitmaps.addLast(next);
            }



            // Trimming runs after the add, so the newest bitmap is never the one dropped; the
            // eleventh push recycles the oldest entry.
            trimToMaxSize();
            // Set after trimming, so index always ends on the last entry.
            index = bitmaps.size() - 1;
            notifyListeners();
            return true;
        }
    }

    public final synchronized void trimToMaxSize() {
        while (bitmaps.size() > maxSize) {
            Bitmap oldBmp = bitmaps.pollFirst();
            recycleBitmap(oldBmp);
        }
    }
}
