/*
 * Binds the grid of images in one album, loading each with Glide and showing a tick on those whose
 * path is already in ImagePickerActivity.selectedImages. Each cell gets a SelectImageClickListener
 * holding its item and view holder, which adds to the selection. canSelectMore is shared with that
 * listener: the listener clears it once the limit is reached, and a bind here sets it again when
 * it sees room.
 */
package app.picker2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity;

import app.callbacks.ImageSelectionListener;
import app.model.SlideItem;

import java.util.ArrayList;

public final class ImageGridAdapter extends ArrayAdapter<SlideItem>
{
    public Context context;
    public ArrayList<SlideItem> images;
    public ImageSelectionListener listener;
    public int layoutRes;
    /**
     * Starts true, and SelectImageClickListener reads it to decide whether a tapped cell shows its
     * tick.
     */
    public boolean canSelectMore;
    
    public ImageGridAdapter(final Context context, final ArrayList images) {
        super(context, R.layout.piclist_row_list_album, images);
        this.layoutRes = R.layout.piclist_row_list_album;
        this.context = context;
        this.images = images;
        this.canSelectMore = true;
    }
    
    @Override
    public final View getView(final int n, View root, final ViewGroup viewGroup) {
        final GridViewHolder gridViewHolder;
        if (root == null) {
            root = ((Activity)this.context).getLayoutInflater().inflate(this.layoutRes, viewGroup, false);
            (gridViewHolder = new GridViewHolder()).imageView = (ImageView)root.findViewById(R.id.imageItem);
            gridViewHolder.clickMark = (ImageView)root.findViewById(R.id.click);
            final RelativeLayout relativeLayout = (RelativeLayout)root.findViewById(R.id.layoutRoot);
            root.setTag((Object)gridViewHolder);
        }
        else {
            gridViewHolder = (GridViewHolder)root.getTag();
        }
        final SlideItem slideItem = this.images.get(n);
        Glide.with(this.context).load(slideItem.path).centerCrop().into(gridViewHolder.imageView);
        // Hidden first because cells are reused; a recycled cell would otherwise keep the previous
        // image's tick.
        gridViewHolder.clickMark.setVisibility(View.GONE);
        if (ImagePickerActivity.selectedImages.size() > 0) {
            // Compares the paths one by one, so a match is by path string and not by object.
            for (int i = 0; i < ImagePickerActivity.selectedImages.size(); ++i) {
                if (ImagePickerActivity.selectedImages.get(i).path.equals(slideItem.path)) {
                    gridViewHolder.clickMark.setVisibility(0);
                }
            }
        }
        // This only turns the flag back on; clearing it is done in SelectImageClickListener.
        if (ImagePickerActivity.selectedImages.size() < ImagePickerActivity.maxImages) {
            this.canSelectMore = true;
        }
        // The holder is passed along so the listener can show this cell's tick directly.
        root.setOnClickListener(new SelectImageClickListener(this, slideItem, gridViewHolder));
        return root;
    }
    
    public static final class GridViewHolder
    {
        public ImageView imageView;
        public ImageView clickMark;
    }
}
