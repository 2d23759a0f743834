/*
 * Shows a fixed grid of ten color swatches in a RecyclerView, filling each slot from the given
 * hex-string list and using emptyColor once the list runs out. onCreateViewHolder inflates one
 * card per slot and hands its clicks to a ClickRouter built with this adapter. onBindViewHolder
 * picks the color and, for the SQAURE shape, applies a corner radius from resources. shape and
 * emptyColor are public and read at bind time, so a change shows on the next bind.
 */
package app.videoeditor.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.R;

import java.util.List;

import listener.ColorChangeListener;
import app.videoeditor.model.ColorShape;

public final class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> colors;
    public String emptyColor;
    public ColorShape shape;
    public ColorChangeListener callback;

    public ColorPickerAdapter(List<String> colors) {
        this.colors = colors;
        shape = ColorShape.CIRCLE;
        emptyColor = "#E0E0E0"; // Shown for slots past the end of the color list
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view =
                inflater.inflate(
                        R.layout.adapter_material_color_picker, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        String hexColor;
        // Example: with six colors, positions 0 to 5 use the list and 6 to 9 use emptyColor. An
        // entry that Color.parseColor cannot read throws IllegalArgumentException during binding.
        if (position < colors.size()) {
            hexColor = colors.get(position);
        } else {
            hexColor = emptyColor;
        }

        // The bound position is stored as the view's tag, so it can be read back from the view
        // alone.
        colorHolder.itemView.setTag(position);
        CardView colorView = colorHolder.colorView;
        colorView.setCardBackgroundColor(Color.parseColor(
                hexColor));
        if (shape == ColorShape.SQAURE) {
            colorView.setRadius(colorView.getContext().getResources().getDimension(R.dimen.color_card_square_radius));
        }
    }

    @Override
    public int getItemCount() {
        // The count is always ten, whatever colors.size() is, which is why binding needs the
        // emptyColor branch.
        return 10;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final CardView colorView;

        public ColorViewHolder(View view) {
            super(view);
            itemView = view;
            colorView = view.findViewById(R.id.colorView);
            view.setOnClickListener(new ClickRouter(ColorPickerAdapter.this, 0));
        }
    }
}
