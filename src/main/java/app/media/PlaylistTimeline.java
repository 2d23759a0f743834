/*
 * Joins child timelines by offsets. The constructor walks the children once, stores the running
 * window and period totals before each child as that child's first index, and maps each uid to its
 * child position. The final totals become the joined window and period counts.
 */
package app.media;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;

/**
 * The child timelines of a playlist, played one after another. firstWindowIndices and
 * firstPeriodIndices hold where each child starts in the joined timeline.
 */
public final class PlaylistTimeline extends ConcatenatedTimelineBase {
    public final Timeline[] timelines;
    public final Object[] uids;
    public final int[] firstWindowIndices;
    public final int[] firstPeriodIndices;
    public final HashMap<Object, Integer> childIndexByUid = new HashMap<>();
    private final int windowCount;
    private final int periodCount;

    public PlaylistTimeline(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
        super(shuffleOrder);
        this.timelines = timelines;
        this.uids = uids;
        firstWindowIndices = new int[timelines.length];
        firstPeriodIndices = new int[timelines.length];
        int windows = 0;
        int periods = 0;
        // Example: children with 2, 0 and 3 windows give firstWindowIndices 0, 2, 2 and a window
        // count of 5.
        for (int i = 0; i < timelines.length; i++) {
            firstWindowIndices[i] = windows;
            firstPeriodIndices[i] = periods;
            windows += timelines[i].getWindowCount();
            periods += timelines[i].getPeriodCount();
            // A repeated uid maps to the last child that carries it.
            childIndexByUid.put(uids[i], i);
        }
        windowCount = windows;
        periodCount = periods;
    }

    @Override
    public int getChildIndexByWindowIndex(int windowIndex) {
        // Searching for windowIndex + 1, non-inclusive, finds the last child starting at or before
        // windowIndex, which skips empty children. With offsets 0, 2, 2, window 1 gives child 0
        // and window 2 gives child 2, not the empty child 1.
        return Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public int getPeriodCount() {
        return periodCount;
    }
}
