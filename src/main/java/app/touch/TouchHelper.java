package app.touch;

/**
 * ItemTouchHelper for drag and swipe events in the list.
 *
 */
public final class TouchHelper extends TouchHelperBase {
    public ItemTouchCallback typedCallback;

    public TouchHelper()
    {
        super(new ItemTouchCallback());
        // The cast always holds because the constructor passes an ItemTouchCallback.
        typedCallback = (ItemTouchCallback) callback;
    }

}
