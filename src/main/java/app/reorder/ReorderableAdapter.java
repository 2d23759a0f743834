package app.reorder;

/**
 * An adapter whose items AbsDynamicGridView can move by dragging.
 */
public interface ReorderableAdapter {
    void moveItem(int from, int to);

    int getSpanCount();

    void onMoveFinished();
}
