/*
 * Starts a drag-to-reorder gesture on the swap screen's dynamic grid when an item is long-pressed,
 * but only while the grid's drag flag is enabled.
 */
package ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.telteza.videoeditor.SlideShowMaker.activity.SwapImageActivity;
import com.telteza.videoeditor.SlideShowMaker.gridview.AbsDynamicGridView;

public final class DragStartListener implements AdapterView.OnItemLongClickListener {
    public final SwapImageActivity activity;

    public DragStartListener(SwapImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> p1, View p2, int position, long p4) {
        AbsDynamicGridView gridView = activity.gridView;
        if (gridView.dragEnabled) {
            // Stops parent views from intercepting the touch moves that follow, so the grid keeps
            // receiving them during the drag.
            gridView.requestDisallowInterceptTouchEvent(true);
            // A reorder that is still pending is cancelled first, so the new drag does not overlap
            // it.
            if (gridView.reorderPending) {
                gridView.cancelReorder();
            }
            // -1 is AdapterView.INVALID_POSITION; in that case no item is picked up, yet the grid
            // is still flagged as dragging.
            if (position != -1) {
                gridView.startDrag(position);
            }
            gridView.dragging = true;
            AbsDynamicGridView.DragListener dragListener = gridView.dragListener;
            if (dragListener != null) {
                dragListener.onDragStart();
            }
        }
        // Reports the long press as consumed even when dragging is disabled, so no item click
        // follows it.
        return true;
    }
}
