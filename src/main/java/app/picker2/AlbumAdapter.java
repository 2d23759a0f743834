/*
 * Fills a list of album rows, each showing a name, a Glide thumbnail loaded from the album's file
 * path, and a mark on the selected row. Each row gets its own AlbumClickListener bound to its
 * position. That listener updates selectedPosition and asks the picker activity to load that
 * album, and the rebind moves the mark. The context passed in must be an Activity, since both the
 * constructor and getView cast it.
 */
package app.picker2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telteza.videoeditor.R;

import app.callbacks.AlbumSelectionListener;
import app.model.SlideItem;

import java.io.File;
import java.util.ArrayList;

public final class AlbumAdapter extends ArrayAdapter<SlideItem>
{
    public Context context;
    public ArrayList<SlideItem> albums;
    public AlbumSelectionListener listener;
    /**
     * As an int field it starts at 0, so the first album is marked until a click changes it.
     */
    public int selectedPosition;
    public int layoutRes;
    
    public AlbumAdapter(final Context context, final ArrayList list) {
        super(context, R.layout.piclist_row_album, list);
        this.layoutRes = R.layout.piclist_row_album;
        this.context = context;
        this.albums = list;
        final int n = getDisplayMetrics((Activity)context).widthPixels * 200 / 1080;
        final int n2 = getDisplayMetrics((Activity)context).heightPixels * 200 / 1920;
    }
    
    /**
     * Fills the metrics from the activity's default display, so widths and heights are in pixels.
     */
    public static DisplayMetrics getDisplayMetrics(final Activity activity) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
    
    @Override
    public final View getView(final int n, View root, final ViewGroup viewGroup) {
        final AlbumViewHolder albumViewHolder;
        // Rows are inflated once and then reused; the holder kept as the tag spares repeating the
        // view lookups on reuse.
        if (root == null) {
            root = ((Activity)this.context).getLayoutInflater().inflate(this.layoutRes, viewGroup, false);
            (albumViewHolder = new AlbumViewHolder()).nameText = (TextView)root.findViewById(R.id.name_album);
            albumViewHolder.selectedMark = (LinearLayout)root.findViewById(R.id.selected);
            albumViewHolder.thumbnail = (ImageView)root.findViewById(R.id.icon_album);
            root.setTag((Object)albumViewHolder);
        }
        else {
            albumViewHolder = (AlbumViewHolder)root.getTag();
        }
        final SlideItem slideItem = this.albums.get(n);
        albumViewHolder.nameText.setText((CharSequence)slideItem.name);
        Glide.with(this.context).load(new File(slideItem.path)).centerCrop().into(albumViewHolder.thumbnail);
        // A fresh listener is set on every bind, so a reused row reports its current position and
        // not the one it was first made for.
        root.setOnClickListener((View.OnClickListener)new AlbumClickListener(this, n));
        if (this.selectedPosition == n) {
            albumViewHolder.selectedMark.setVisibility(View.VISIBLE);
        }
        else {
            albumViewHolder.selectedMark.setVisibility(View.GONE);
        }
        return root;
    }
    
    public static final class AlbumViewHolder
    {
        public TextView nameText;
        public ImageView thumbnail;
        public LinearLayout selectedMark;
    }
}
