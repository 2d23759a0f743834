/*
 * Adds a tapped grid image to the picker's selection while the selection is under its limit. It
 * appends the image, updates the count, puts a thumbnail with a remove button into the selected
 * strip with a fade-in, and starts a PickerTask on a new thread. At the limit it shows a toast
 * instead. Afterwards it shows the cell's tick and clears the adapter's flag once the selection is
 * full.
 */
package app.picker2;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity;

import app.media.PickerTask;
import app.model.SlideItem;
import ui.listeners.RemoveItemClickListener;

public final class SelectImageClickListener implements View.OnClickListener
{
    public final ImageGridAdapter adapter;
    public final SlideItem image;
    public final ImageGridAdapter.GridViewHolder holder;
    
    public SelectImageClickListener(final ImageGridAdapter adapter, final SlideItem image, final ImageGridAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        final ImageGridAdapter adapter = this.adapter;
        final SlideItem image = this.image;
        final ImageGridAdapter.GridViewHolder holder = this.holder;
        // Nothing is added when the adapter has no listener, and the listener must be the
        // ImagePickerActivity because it is cast.
        if (adapter.listener != null) {
            final ImagePickerActivity activity = (ImagePickerActivity)adapter.listener;
            if (ImagePickerActivity.selectedImages.size() < ImagePickerActivity.maxImages) {
                ImagePickerActivity.selectedImages.size();
                ImagePickerActivity.selectedImages.add(image);
                activity.updateSelectedCount();
                final View inflate = View.inflate(activity, R.layout.piclist_item_selected, null);
                final ImageView imageView = (ImageView)inflate.findViewById(R.id.imageItem);
                final ImageView btnDelete = (ImageView)inflate.findViewById(R.id.btnDelete);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(activity).load(image.path).centerCrop().into(imageView);
                btnDelete.setOnClickListener(new RemoveItemClickListener(activity, inflate, image));
                activity.selectedContainer.addView(inflate);
                inflate.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fadein));
                final Handler handler = new Handler();
                // The Handler is created on the clicking thread, so it is tied to that thread's
                // looper.
                new Thread((Runnable)new PickerTask(activity, handler, 1)).start();
            }
            else {
                Toast.makeText(activity, (CharSequence)("Limit " + ImagePickerActivity.maxImages + " images"), 0).show();
            }
        }
        // The flag is read before this tap's check below, so the tap that fills the selection
        // still shows its tick.
        if (adapter.canSelectMore) {
            holder.clickMark.setVisibility(0);
        }
        // With maxImages 3, the third add makes the size 3 and clears the flag; ImageGridAdapter
        // sets it again when a bind finds fewer than 3.
        if (ImagePickerActivity.selectedImages.size() == ImagePickerActivity.maxImages) {
            adapter.canSelectMore = false;
        }
    }
}
