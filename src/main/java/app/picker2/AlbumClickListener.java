/*
 * Handles a tap on an album row: it marks that row as selected in the adapter, then clears the
 * picker's image list and loads the images of the album at the same position.
 */
package app.picker2;

import android.util.Log;
import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity;

public final class AlbumClickListener implements View.OnClickListener
{
    public final AlbumAdapter adapter;
    public final int position;
    
    public AlbumClickListener(final AlbumAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final AlbumAdapter adapter = this.adapter;
        final int position = this.position;
        // Nothing happens until a listener is set, and that listener must be an
        // ImagePickerActivity because it is cast to one.
        if (adapter.listener != null) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            final ImagePickerActivity activity = (ImagePickerActivity)adapter.listener;
            activity.imageList.clear();
            activity.loadAlbumImages(activity.albumList.get(position).folderId);
            Log.e("oooooo", "onClick: " + position);
        }
    }
}
