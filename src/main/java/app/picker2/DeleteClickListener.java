/*
 * Removes a picked image: it deletes the image's file if present, then drops its path from the
 * shared SelectedImages list and refreshes the grid.
 */
package app.picker2;

import android.view.View;

import slideshow.SelectedImages;

import java.io.File;

public final class DeleteClickListener implements View.OnClickListener
{
    public final int position;
    public final RearrangeAdapter adapter;
    
    public DeleteClickListener(final RearrangeAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final RearrangeAdapter adapter = this.adapter;
        final int position = this.position;
        final File file = new File(SelectedImages.paths.get(position));
        if (file.exists()) {
            file.delete();
        }
        // The position was captured at bind time; removing it shifts later paths down by one,
        // which the refresh then rebinds.
        SelectedImages.paths.remove(position);
        adapter.notifyDataSetChanged();
    }
}
