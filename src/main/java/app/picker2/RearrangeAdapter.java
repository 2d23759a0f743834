/*
 * Shows the picked images in a rearrangeable grid, reading both the count and the items straight
 * from the shared SelectedImages.paths rather than from the list handed to the base class. Each
 * cell gets a delete listener and an edit listener bound to its position.
 */
package app.picker2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telteza.videoeditor.R;

import slideshow.SelectedImages;

import java.util.ArrayList;

public final class RearrangeAdapter extends MovableAdapter
{
    public View itemView;
    public Context context;
    
    public RearrangeAdapter(final Context context, final ArrayList list) {
        super(list);
        this.context = context;
        final int n = context.getResources().getDisplayMetrics().widthPixels / 2;
    }
    
    @Override
    public final int getCount() {
        // Changes to SelectedImages.paths, such as a delete, show up here after
        // notifyDataSetChanged.
        return SelectedImages.paths.size();
    }
    
    @Override
    public final String getItem(final int n) {
        return SelectedImages.paths.get(n);
    }
    
    @Override
    public final View getView(final int n, View itemView, final ViewGroup viewGroup) {
        final LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        this.itemView = new View(this.context);
        this.itemView = itemView == null ? layoutInflater.inflate(R.layout.rearrange_item_grid, (ViewGroup)null) : itemView;
        this.itemView = layoutInflater.inflate(R.layout.rearrange_item_grid, (ViewGroup)null);
        final ImageView imageView = (ImageView)this.itemView.findViewById(R.id.item_img);
        ((ImageView)this.itemView.findViewById(R.id.delete)).setOnClickListener((View.OnClickListener)new DeleteClickListener(this, n));
        ((ImageView)this.itemView.findViewById(R.id.edit)).setOnClickListener((View.OnClickListener)new EditClickListener(this, n));
        // The path string itself is handed to Glide as the image source.
        Glide.with(this.context).load(this.getItem(n)).into(imageView);
        return this.itemView;
    }
}
