/*
 * Lists every VideoTheme as a thumbnail in a RecyclerView and marks the one at selectedIndex. Each
 * bound cell gets a ThemeClickListener holding this adapter and its position, and that listener
 * can reach the adapter's public fields.
 */
package app.picker2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;

import app.themes.VideoTheme;
import app.ui.ThemeClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public final class ThemeAdapter extends RecyclerView.Adapter
{
    public VideoThemeActivity activity;
    public ArrayList themes;
    /**
     * Starts at 0, so the first theme is marked until a click changes it.
     */
    public int selectedIndex;
    public LayoutInflater inflater;
    public MyApplication application;
    /** The same application, as ThemeClickListener names it. */
    public MyApplication app;
    
    public ThemeAdapter(final VideoThemeActivity activity) {
        this.application = MyApplication.instance;
        this.app = this.application;
        this.selectedIndex = 0;
        this.activity = activity;
        // Copied into a list in the enum's declaration order, so positions match
        // VideoTheme.values().
        this.themes = new ArrayList<>(Arrays.asList(VideoTheme.values()));
        this.inflater = LayoutInflater.from(activity);
    }
    
    @Override
    public final int getItemCount() {
        return this.themes.size();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Inflated against the parent but not attached, since RecyclerView attaches it itself.
        return new ThemeViewHolder(this.inflater.inflate(R.layout.theme_items, viewGroup, false));
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final ThemeViewHolder themeViewHolder = (ThemeViewHolder)holder;
        final VideoTheme theme = (VideoTheme)this.themes.get(n);
        // Glide is given the application context, so the load is not tied to the activity's
        // lifecycle.
        Glide.with(this.application).load(theme.getThumbnail()).into(themeViewHolder.thumb);
        // Hidden first because holders are reused; only the selected position turns the mark back
        // on.
        themeViewHolder.selectBox.setVisibility(View.GONE);
        if (this.selectedIndex == n) {
            themeViewHolder.selectBox.setVisibility(View.VISIBLE);
        }
        // Bound per position here rather than in the holder, so a reused holder gets the position
        // of its new item; the 1 is passed as given.
        themeViewHolder.clickableView.setOnClickListener((View.OnClickListener)new ThemeClickListener(this, n, 1));
    }
    
    public final class ThemeViewHolder extends RecyclerView.ViewHolder
    {
        public View clickableView;
        public ImageView selectBox;
        public ImageView thumb;
        
        public ThemeViewHolder(final View view) {
            super(view);
            this.selectBox = (ImageView)view.findViewById(R.id.cbSelect);
            this.thumb = (ImageView)view.findViewById(R.id.ivThumb);
            this.clickableView = view.findViewById(R.id.clickableView);
        }
    }
}
