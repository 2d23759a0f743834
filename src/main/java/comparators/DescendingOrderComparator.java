/*
 * A stateless comparator shared through INSTANCE; sorting with it puts the most recently modified
 * file first.
 */
package comparators;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first, by last-modified time.
 */
public final class DescendingOrderComparator implements Comparator<File> {
    public static final DescendingOrderComparator INSTANCE = new DescendingOrderComparator();

    private DescendingOrderComparator() {
    }

    @Override
    public int compare(File first, File second) {
        // The arguments are swapped to sort descending, and Long.compare avoids the overflow that
        // subtracting timestamps could cause. A missing file reports 0, so it sorts last.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
