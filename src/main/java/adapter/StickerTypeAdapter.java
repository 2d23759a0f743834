/*
 * Shows the sticker categories and, when one is tapped, fills the StickerAdapter with the asset
 * files of that category and advances the fragment's flipper to its next child. The arrays
 * stickerPaths, icons and names run in parallel by row position, so they must keep the same length
 * and order, and the row count comes from stickerPaths. Each icon carries its folder path as a
 * tag, which the one shared click listener reads back.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.textsticker.StickerFragment;

import com.telteza.videoeditor.R;

import java.io.File;
import java.io.IOException;

public final class StickerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final class StickerTypeClickListener implements View.OnClickListener {
        public StickerTypeClickListener() {
        }

        @Override
        public final void onClick(View view) {
            // The tag is a category folder from stickerPaths, set during binding.
            String stickerType = (String) view.getTag();

            StickerFragment s = StickerTypeAdapter.this.fragment;
            StickerAdapter stickerAdapter = s.stickerAdapter;

            // Old paths are cleared first, so if listing the folder fails the sticker list is left
            // empty and no previous category remains.
            stickerAdapter.paths.clear();
            try {
                // AssetManager.list returns only the names of entries directly inside the folder,
                // not full paths.
                String[] assets = stickerAdapter.fragment.requireContext().getAssets().list(stickerType);

                for (String asset : assets) {
                    // For folder stickers/love and an entry x.png this gives stickers/love/x.png,
                    // the path StickerAdapter later passes to AssetManager.open.
                    stickerAdapter.paths.add(stickerType + File.separator + asset);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // One notification after the loop refreshes the whole list with the new category.
            stickerAdapter.notifyDataSetChanged();

            // The flipper advances after the refresh, whether or not the listing succeeded.
            s.flipper.showNext();
        }
    }

    public final class StickerTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public StickerTypeViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon);
            this.label = view.findViewById(R.id.name_text);
        }
    }

    public StickerFragment fragment;

    /**
     * One asset folder per row; the field is static, so all instances share it.
     */
    public static final String[] stickerPaths = new String[]
            {
                    "stickers/Emojis_pack_1", "stickers/Emojis_pack_2",
                    "stickers/Emojis_pack_3", "stickers/Emojis_pack_4",
                    "stickers/Emojis_pack_5", "stickers/Emojis_pack_6",
                    "stickers/comic", "stickers/hllowen",
                    "stickers/love", "stickers/memes",
                    "stickers/movie", "stickers/rabbit",
                    "stickers/text", "stickers/travel"
            };

    /**
     * Icon resource for each row, in the same order as stickerPaths.
     */
    public int[] icons = new int[]
            {
                    R.drawable.em1, R.drawable.em2,
                    R.drawable.em3, R.drawable.em4,
                    R.drawable.em5, R.drawable.em6,
                    R.drawable.comic, R.drawable.hewolen,
                    R.drawable.love, R.drawable.meme,
                    R.drawable.movie, R.drawable.rabit,
                    R.drawable.botomtext, R.drawable.travel

            };

    /**
     * Label for each row, in the same order as stickerPaths.
     */
    public String[] names = new String[]
            {
                    "Emoji_1", "Emoji_2",
                    "Emoji_3", "Emoji_4",
                    "Emoji_5", "Emoji_6",
                    "Comic", "Hallowen",
                    "Love",
                    "Memes", "Movie",
                    "Rabbit", "Text",
                    "Travel"
            };


    /**
     * A single listener for all rows; it identifies the row from the icon's tag.
     */
    public StickerTypeClickListener clickListener;

    public StickerTypeAdapter(StickerFragment s) {
        clickListener = new StickerTypeClickListener();

        this.fragment = s;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return stickerPaths.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerTypeViewHolder viewHolder = (StickerTypeViewHolder) holder;

        viewHolder.icon.setImageResource(icons[position]);

        // Only the icon is tagged and given the listener; the label gets no click handling here.
        viewHolder.icon.setTag(stickerPaths[position]);

        viewHolder.label.setText(names[position]);

        viewHolder.icon.setOnClickListener(clickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_sticker_type_item, viewGroup, false);
        return new StickerTypeViewHolder(view);
    }
}
