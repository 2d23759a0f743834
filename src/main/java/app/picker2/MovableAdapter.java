/*
 * Base for reorderable grids. It gives each item of the starting list an id kept in a map, and
 * moves items within its own list on request. Subclasses supply the count and the items.
 */
package app.picker2;

import android.widget.BaseAdapter;

import app.reorder.ReorderableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MovableAdapter extends BaseAdapter implements ReorderableAdapter
{
    public int nextId;
    public HashMap itemIds;
    public ArrayList<Object> items;
    public int spanCount;
    
    public MovableAdapter(final List list) {
        this.nextId = 0;
        this.itemIds = new HashMap();
        this.items = new ArrayList<Object>();
        this.spanCount = 2;
        // Ids follow the starting order 0, 1, 2 and so on; equal items share one key, so the last
        // one's id wins.
        for (final Object next : list) {
            this.itemIds.put(next, this.nextId++);
        }
        this.items.addAll(list);
    }
    
    @Override
    public final void moveItem(final int n, final int n2) {
        if (n2 < this.getCount()) {
            // Removing before inserting shifts the later indexes: in [A, B, C], moving 0 to 2
            // gives [B, C, A].
            this.items.add(n2, this.items.remove(n));
            this.notifyDataSetChanged();
        }
    }
    
    @Override
    public abstract int getCount();
    
    @Override
    public final long getItemId(final int n) {
        // The bound is the map's size, and the id is looked up by whatever item the subclass
        // returns for n.
        if (n < 0 || n >= this.itemIds.size()) {
            return -1;
        }
        return (int)this.itemIds.get(this.getItem(n));
    }
    
    @Override
    public final boolean hasStableIds() {
        return true;
    }
    
    @Override
    public final void onMoveFinished() {
    }
    
    @Override
    public final int getSpanCount() {
        return this.spanCount;
    }
    
}
