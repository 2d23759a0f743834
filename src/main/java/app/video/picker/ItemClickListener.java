/*
 * Handles a tap on a picker thumbnail: it first reports the clicked item to the adapter's
 * selection listener if one is set, then changes selection state on the adapter's items. With
 * allowMultiSelect on, multiSelectMode additionally keeps the adapter's selectedItems list in
 * step; otherwise only the selected flag flips. With allowMultiSelect off, the adapter acts as a
 * single-choice list tracked by selectedPosition.
 */
package app.video.picker;

import android.view.View;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoFileInfo item;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is called before any selected flag changes, so it sees the item's state
        // from before this tap.
        OnItemSelectedListener listener = adapter.selectionListener;
        if (listener != null) {
            listener.onItemSelected(item);
        }
        int index = 0;
        if (adapter.allowMultiSelect) {
            if (adapter.multiSelectMode) {
                // Keep the list of selected items in step with each item's selection state
                if (adapter.selectedItems == null) {
                    adapter.selectedItems = new ArrayList<>();
                }
                VideoFileInfo clicked = adapter.items.get(position);
                if (clicked.selected) {
                    clicked.selected = false;
                    for (; index < adapter.selectedItems.size(); index++) {
                        // Entries are matched by filePath rather than identity, and only the first
                        // match is removed.
                        if (adapter.selectedItems.get(index).filePath.equals(clicked.filePath)) {
                            adapter.selectedItems.remove(index);
                            break;
                        }
                    }
                } else {
                    clicked.selected = true;
                    adapter.selectedItems.add(clicked);
                }
            } else if (adapter.items.get(position).selected) {
                adapter.items.get(position).selected = false;
            } else {
                adapter.items.get(position).selected = true;
            }
            adapter.notifyItemChanged(position);
        } else {
            // Single selection: clear the previous item before selecting the clicked one
            int previous = adapter.selectedPosition;
            // selectedPosition starts at -1, meaning nothing is chosen yet, and that case skips
            // clearing a previous item.
            if (previous != -1) {
                adapter.items.get(previous).selected = false;
            }
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.items.get(position).selected = true;
            adapter.notifyItemChanged(position);
            // Tapping the already-selected item leaves it selected: the clear and the reselect act
            // on the same entry.
            adapter.selectedPosition = position;
        }
    }

    public ItemClickListener(VideoListAdapter videoListAdapter, VideoFileInfo videoFileInfo, int i) {
        this.adapter = videoListAdapter;
        this.item = videoFileInfo;
        this.position = i;
    }

}
