package com.telteza.videoeditor.SlideShowMaker.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import app.reorder.ReorderableAdapter;

/**
 * A GridView whose cells can be dragged to a new place: a long press (DragStartListener) starts
 * the drag, each cell the finger passes over moves the dragged item there through the
 * ReorderableAdapter, and lifting the finger ends the drag.
 */
public class AbsDynamicGridView extends GridView {
    public boolean dragEnabled = true;
    public boolean dragging;
    /** A move to the cell under the finger is posted and not yet done. */
    public boolean reorderPending;
    public DragListener dragListener;
    private int dragPosition = INVALID_POSITION;
    private int targetPosition = INVALID_POSITION;

    private final Runnable reorderRunnable = new Runnable() {
        @Override
        public void run() {
            reorderPending = false;
            if (dragPosition != INVALID_POSITION && targetPosition != INVALID_POSITION && dragPosition != targetPosition) {
                ((ReorderableAdapter) getAdapter()).moveItem(dragPosition, targetPosition);
                dragPosition = targetPosition;
            }
        }
    };

    public interface DragListener {
        void onDragStart();
    }

    public AbsDynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The item at position is the one that follows the finger. */
    public void startDrag(int position) {
        dragPosition = position;
        targetPosition = position;
    }

    public void cancelReorder() {
        removeCallbacks(reorderRunnable);
        reorderPending = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    targetPosition = position;
                    if (!reorderPending) {
                        reorderPending = true;
                        post(reorderRunnable);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                cancelReorder();
                reorderRunnable.run();
                dragging = false;
                dragPosition = INVALID_POSITION;
                requestDisallowInterceptTouchEvent(false);
                ((ReorderableAdapter) getAdapter()).onMoveFinished();
                return true;
            }
            default:
                return true;
        }
    }
}
