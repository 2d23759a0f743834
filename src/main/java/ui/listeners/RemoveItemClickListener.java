/*
 * Removes one picked slide. Its row view is taken out of the container and the item is dropped
 * from the static selected list. The preview and the adapter are then refreshed so both show the
 * shorter selection.
 */
package ui.listeners;

import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity;

import app.model.SlideItem;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;
    public final View view;
    public final SlideItem item;

    public RemoveItemClickListener(ImagePickerActivity activity, View view, SlideItem item) {
        this.activity = activity;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ImagePickerActivity activity = this.activity;
        View view = this.view;
        SlideItem item = this.item;
        activity.container.removeView(view);
        // The selection is a static field, so this removal is seen by every reader of it, not only
        // by this activity.
        ImagePickerActivity.selectedItems.remove(item);
        activity.refreshPreview();
        activity.adapter.notifyDataSetChanged();
    }
}
