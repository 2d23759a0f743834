/*
 * Adapts RecyclerView drag and swipe gestures: moves and dismissals go to an OnItemMoveListener,
 * and the allowed directions come from a FlagsProvider or from the layout manager. onChildDraw
 * draws item views itself, fading a swiped item and raising an active one above its siblings, and
 * it saves the old elevation in a view tag. clearView reads that tag back and resets translation
 * and alpha, so the two methods must stay paired.
 */
package app.touch;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.R;

import androidx.core.view.ViewCompat;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

/**
 * Callback for helping out with drag and swipe events.
 *
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public OnItemMoveListener listener;
    public FlagsProvider flagsProvider;
    public boolean longPressDragEnabled;
    public boolean swipeEnabled;

    public ItemTouchCallback() {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // With no listener, every move reports false, meaning the item was not moved.
        return listener != null && listener.onItemMove(viewHolder, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // With no listener, the completed swipe is reported to nobody.
        if (listener != null) {
            listener.onItemDismiss(viewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A provider replaces every layout-based default below.
        if (flagsProvider != null) {
            int dragFlags = flagsProvider.getDragFlags();
            int swipeFlags = flagsProvider.getSwipeFlags();
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // GridLayoutManager extends LinearLayoutManager, so the grid check must come first, or
        // grids would get only list directions.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Enable drag and swipe for Grid layout.
        if (layoutManager instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT
                    | ItemTouchHelper.RIGHT;
            final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // Enable drag and swipe for Linear layout.
        if (layoutManager instanceof LinearLayoutManager) {
            final int dragFlags;
            final int swipeFlags;
            // Any orientation other than horizontal is treated as vertical: drag runs along the
            // list and swipe runs across it.
            if (((LinearLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                // Horizontal layout drags sideways and swipes vertically.
                dragFlags = ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }

            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // Other layout managers get no drag or swipe directions.
        return makeMovementFlags(0, 0);
    }

    /**
     * Undoes what onChildDraw changed: restores the saved elevation and zeroes the translation.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final View itemView = viewHolder.itemView;

        final Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        // Only a Float tag, as written by onChildDraw, is applied back to the view.
        if (originalElevation instanceof Float) {
            ViewCompat.setElevation(itemView, (Float) originalElevation);
        }

        // Clearing the tag lets the next drag save the elevation again, because onChildDraw saves
        // it only while the tag is null.
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0f);
        itemView.setTranslationY(0f);
        // A swipe fades the item in onChildDraw; a reused view must show at full alpha again.
        itemView.setAlpha(1f);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                  int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float alpha = 1.f;

            // Only LinearLayoutManager and its subclasses, GridLayoutManager included, fade; other
            // layouts keep full alpha.
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                int orientation = linearManager.getOrientation();

                // The fade follows the swipe axis, which is vertical for a horizontal list and
                // horizontal for a vertical one.
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    final float absoluteDY = Math.abs(dY);
                    final float relativeDY = absoluteDY / viewHolder.itemView.getHeight();
                    alpha = 1 - relativeDY;
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    final float absoluteDX = Math.abs(dX);
                    // Example: in a vertical list 400 pixels wide, dX of -100 gives alpha 1 -
                    // 100/400 = 0.75.
                    final float relativeDX = absoluteDX / viewHolder.itemView.getWidth();
                    alpha = 1 - relativeDX;
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }

        final View itemView = viewHolder.itemView;
        if (isCurrentlyActive) {
            // The tag also acts as a flag: the original elevation is saved and raised only on the
            // first active frame, not on each redraw.
            Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(itemView);
                // One above the highest sibling keeps the dragged item drawn on top; its own
                // elevation is left out of the maximum.
                final float newElevation = 1f + findMaxElevation(recyclerView, itemView);
                ViewCompat.setElevation(itemView, newElevation);
                itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        // The view is moved here directly rather than through the superclass drawing, so it
        // follows the finger on every frame.
        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
    }

    private static float findMaxElevation(final RecyclerView recyclerView, final View itemView) {
        // Returns 0 when there is no other child, which gives the dragged item elevation 1.
        int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            final View child = recyclerView.getChildAt(childIndex);
            if (child == itemView) {
                continue;
            }

            final float elevation = ViewCompat.getElevation(child);

            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

}
