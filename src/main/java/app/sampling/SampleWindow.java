package app.sampling;

import app.ui.TrackOrderComparator;

/**
 * Samples kept in the order they were added; INDEX_COMPARATOR puts them back in that order.
 */
public final class SampleWindow {
    public static final TrackOrderComparator INDEX_COMPARATOR = TrackOrderComparator.GROUP_ORDER;

    public static final class Sample {
        public int index;
    }
}
