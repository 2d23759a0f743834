/*
 * Feeds a RecyclerView of color swatches: one item for each entry in colors, plus a final item
 * after them. View type 1 marks a swatch and type 2 the final item. onCreateViewHolder inflates
 * the layout for each type, and onBindViewHolder paints the swatch and attaches ColorClickListener
 * or MoreColorClickListener. Both listeners read listener and colors back from this adapter, so
 * changes to those fields take effect on the next tap.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.R;

public final class ColorPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int[] colors;
    public ColorPanelListener listener;

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout colorPanel;

        public ColorViewHolder(View view) {
            super(view);
            this.colorPanel = (RelativeLayout) view.findViewById(R.id.color_panel_view);
        }
    }

    public final class MoreColorViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public MoreColorViewHolder(View view) {
            super(view);
            this.view = view.findViewById(R.id.color_panel_more);
        }
    }

    /**
     * Declares no methods; the click listeners cast it to ColorPickerFragment to reach the paint
     * view and color dialog.
     */
    public interface ColorPanelListener {
    }

    public ColorPanelAdapter(int[] colors, ColorPanelListener colorPanelListener) {
        this.colors = colors;
        this.listener = colorPanelListener;
    }

    // One extra item at the end opens the full color picker
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.colors.length + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // With five colors, positions 0 to 4 are swatches (type 1), and position 5 equals
        // colors.length, so it is type 2.
        return this.colors.length == position ? 2 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            colorViewHolder.colorPanel.setBackgroundColor(this.colors[position]);
            // A new listener is created on every bind, so a recycled view always reports the
            // position it is currently showing.
            colorViewHolder.colorPanel.setOnClickListener(new ColorClickListener(this, position));
        } else if (itemViewType == 2) {
            ((MoreColorViewHolder) holder).view.setOnClickListener(new MoreColorClickListener(this, position));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_color_panel, viewGroup, false);
            return new ColorViewHolder(view);
        }
        if (viewType != 2) {
            // Any type other than 1 or 2 yields null, but getItemViewType returns only those two.
            return null;
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_color_more_panel, viewGroup, false);
        return new MoreColorViewHolder(view);
    }
}
