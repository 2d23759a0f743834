/*
 * Shows one cell per entry of frames. A cell uses the entry itself as a drawable id for its
 * thumbnail, or a no-frame drawable when the entry is -1. The cell whose position equals
 * selectedIndex shows a selection box. Each bind gives the cell a new ThemeSelectListener that
 * carries that cell's frame value and position.
 */
package app.picker2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;

/**
 * The frame overlays of VideoThemeActivity (-1 = no frame), the chosen one marked; a tap goes to
 * ThemeSelectListener.
 */
public final class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    public final VideoThemeActivity activity;
    public final int[] frames;
    /**
     * Starts at 0, so the first cell shows as chosen until this is changed; a value outside 0 to
     * length minus 1 marks no cell.
     */
    public int selectedIndex;
    public int clickedIndex;

    public FrameAdapter(VideoThemeActivity activity, int[] frames) {
        this.activity = activity;
        this.frames = frames;
    }

    /** Rebinds one cell. */
    public final void e(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return frames.length;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(activity).inflate(R.layout.theme_items, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        int frame = frames[position];
        // -1 is the no-frame marker; any other value must be a valid drawable resource id.
        holder.thumb.setImageResource(frame == -1 ? R.drawable.slideshow_no_frame : frame);
        holder.selectBox.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        // A new listener is made on every bind, so a recycled cell always reports the frame and
        // position of its latest bind.
        holder.clickableView.setOnClickListener(new ThemeSelectListener(this, frame, position));
    }

    public static final class FrameHolder extends RecyclerView.ViewHolder {
        public final View clickableView;
        public final ImageView selectBox;
        public final ImageView thumb;

        public FrameHolder(View view) {
            super(view);
            selectBox = view.findViewById(R.id.cbSelect);
            thumb = view.findViewById(R.id.ivThumb);
            clickableView = view.findViewById(R.id.clickableView);
        }
    }
}
