package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * ItemTouchHelper for drag and swipe events in the list.
 *
 */
public class TouchHelperBase extends ItemTouchHelper {
    /**
     * Kept so subclasses can reach the callback passed to the superclass.
     */
    public ItemTouchHelper.Callback callback;

    public TouchHelperBase(ItemTouchHelper.Callback callback) {
        super(callback);
        this.callback = callback;
    }

}
