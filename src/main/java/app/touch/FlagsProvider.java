package app.touch;

/**
 * Supplies the drag and swipe flags used instead of the layout based defaults.
 */
public interface FlagsProvider {
    /**
     * Each value is passed to makeMovementFlags, so it must hold ItemTouchHelper direction bits.
     */
    int getDragFlags();

    int getSwipeFlags();
}
