/*
 * Comparator with two orders. SELECTION_ORDER (order 0) reports every pair as equal, which keeps a
 * stable sort's input order. Any other order sorts SampleWindow.Sample objects by ascending index.
 */
package app.ui;


import java.util.Comparator;

import app.sampling.SampleWindow;

public final class TrackOrderComparator implements Comparator {
    public static final TrackOrderComparator SELECTION_ORDER = new TrackOrderComparator(0);
    public static final TrackOrderComparator GROUP_ORDER = new TrackOrderComparator(1);
    public final int order;

    public TrackOrderComparator(int order) {
        this.order = order;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.order) {
            case 0: {
                return 0;
            }
            default: {
                SampleWindow.Sample firstSample = (SampleWindow.Sample) obj;
                SampleWindow.Sample secondSample = (SampleWindow.Sample) obj2;
                TrackOrderComparator indexComparator = SampleWindow.INDEX_COMPARATOR;
                // The sign of the index difference decides the order; for example, indices 3 and 7
                // give -4, so index 3 sorts first.
                return firstSample.index - secondSample.index;
            }
        }
    }
}
