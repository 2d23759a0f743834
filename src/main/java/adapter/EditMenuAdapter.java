/*
 * Binds a list of EditMenuItem entries to RecyclerView cells that each show an icon and a label. A
 * tap on a cell calls MenuItemClickCallback with that cell's adapter position. The list is kept by
 * reference, so getItemCount always reflects its current size, but cells are redrawn only when the
 * owner notifies the adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.R;

import java.util.ArrayList;

import listeners.MenuItemClickCallback;
import model.EditMenuItem;

/**
 * The editor's bottom menu: one icon with its label per item; a tap passes the item's position to
 * the callback.
 */
public final class EditMenuAdapter extends RecyclerView.Adapter<EditMenuAdapter.MenuViewHolder> {
    public final Context context;
    public final ArrayList<EditMenuItem> items;
    public final MenuItemClickCallback callback;

    public EditMenuAdapter(Context context, ArrayList<EditMenuItem> items, MenuItemClickCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.menuIcon);
            name = itemView.findViewById(R.id.menuName);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; parent still supplies
        // the layout params.
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        EditMenuItem item = items.get(position);
        holder.icon.setImageResource(item.icon);
        holder.name.setText(item.name);
        // The position is read at tap time, not bind time, so a cell that moved since binding
        // still reports where it is now. During a pending layout change it can be
        // RecyclerView.NO_POSITION (-1), and that value goes to the callback as is.
        holder.itemView.setOnClickListener(view -> callback.onItemClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
