/*
 * Joins several child timelines, in order or by a shuffle order, into one ExoPlayer Timeline.
 * Window and period indices are global. Each child's local index is shifted by its entry in
 * firstWindowIndices or firstPeriodIndices. Period uids are Pair(childUid, childPeriodUid), and
 * window uids follow the same pattern. Navigation asks the current child first and then moves
 * across children while skipping empty ones. Every method casts this to PlaylistTimeline for the
 * per-child arrays, so any subclass must be one.
 */
package app.media;

import android.util.Pair;

import java.util.Objects;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.ShuffleOrder;

public abstract class ConcatenatedTimelineBase extends Timeline {

    /**
     * The constructor sets this to false. When it is true, the navigation methods ignore shuffle
     * and widen repeat-one to repeat-all, treating the whole list as one unit.
     */
    public final boolean isAtomic;
    public final ShuffleOrder shuffleOrder;
    public final int childCount;

    public ConcatenatedTimelineBase(ShuffleOrder shuffleOrder) {
        this.isAtomic = false;
        this.shuffleOrder = shuffleOrder;
        // The shuffle order must have exactly one entry per child, because its length is used as
        // the child count.
        this.childCount = shuffleOrder.getLength();
    }

    public abstract int getChildIndexByWindowIndex(int windowIndex);

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        int childIndex = 0;
        // With no children there is no window. -1 is the unset index value that callers test for.
        if(this.childCount == 0) {
            return -1;
        }
        if(this.isAtomic) {
            shuffleModeEnabled = false;
        }
        if(shuffleModeEnabled) {
            childIndex = this.shuffleOrder.getFirstIndex();
        }
        PlaylistTimeline playlist;
        while(true) {
            playlist = (PlaylistTimeline)this;
            // Empty children have no windows. The loop keeps advancing in the chosen order until
            // it finds a non-empty child or runs out with -1.
            if(!playlist.timelines[childIndex].isEmpty()) {
                break;
            }
            childIndex = this.getNextChildIndex(childIndex, shuffleModeEnabled);
            if(childIndex == -1) {
                return -1;
            }
        }
        // Example: the child starts at global window 4 and its own first window is 0, so the
        // result is 4.
        return playlist.firstWindowIndices[childIndex] + playlist.timelines[childIndex].getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        int childIndex;
        // Only Pair uids, as built by getUidOfPeriod and getPeriod, can belong to this timeline.
        // Any other uid is reported as absent.
        if(!(uid instanceof Pair)) {
            return -1;
        }
        Object childUid = ((Pair)uid).first;
        Object periodUid = ((Pair)uid).second;
        PlaylistTimeline playlist = (PlaylistTimeline)this;
        Integer index = playlist.childIndexByUid.get(childUid);
        if(index == null) {
            childIndex = -1;
        }
        else {
            childIndex = (int)index;
        }
        if(childIndex == -1) {
            return -1;
        }
        int periodIndexInChild = playlist.timelines[childIndex].getIndexOfPeriod(periodUid);
        // Example: the child's local period 1 with firstPeriodIndices[child] = 3 gives global
        // period 4.
        return periodIndexInChild == -1 ? -1 : periodIndexInChild + playlist.firstPeriodIndices[childIndex];
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        int childIndex = this.childCount;
        if(childIndex == 0) {
            return -1;
        }
        if(this.isAtomic) {
            shuffleModeEnabled = false;
        }
        if(shuffleModeEnabled) {
            childIndex = this.shuffleOrder.getLastIndex();
        }
        else {
            // Without shuffle, the search starts at the last child, childCount - 1.
            --childIndex;
        }
        PlaylistTimeline playlist;
        while(true) {
            playlist = (PlaylistTimeline)this;
            if(!playlist.timelines[childIndex].isEmpty()) {
                break;
            }
            childIndex = this.getPreviousChildIndex(childIndex, shuffleModeEnabled);
            if(childIndex == -1) {
                return -1;
            }
        }
        return playlist.firstWindowIndices[childIndex] + playlist.timelines[childIndex].getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if(this.isAtomic) {
            // Repeat mode 1 is repeat-one and 2 is repeat-all, as in ExoPlayer's Player constants.
            if(repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        int childIndex = this.getChildIndexByWindowIndex(windowIndex);
        PlaylistTimeline playlist = (PlaylistTimeline)this;
        int windowOffset = playlist.firstWindowIndices[childIndex];
        // Repeat-all is passed to the child as off (0), so the child reports its end instead of
        // wrapping. The decision to wrap is then made across the whole list.
        int nextInChild = playlist.timelines[childIndex].getNextWindowIndex(windowIndex - windowOffset, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
        if(nextInChild != -1) {
            return nextInChild + windowOffset;
        }
        int nextChild = this.getNextChildIndex(childIndex, shuffleModeEnabled);
        while(nextChild != -1 && playlist.timelines[nextChild].isEmpty()) {
            nextChild = this.getNextChildIndex(nextChild, shuffleModeEnabled);
        }
        if(nextChild != -1) {
            return playlist.firstWindowIndices[nextChild] + playlist.timelines[nextChild].getFirstWindowIndex(shuffleModeEnabled);
        }
        // Only repeat-all wraps past the last non-empty child, back to the first window. Otherwise
        // the end is reported as -1.
        return repeatMode == 2 ? this.getFirstWindowIndex(shuffleModeEnabled) : -1;
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        PlaylistTimeline playlist = (PlaylistTimeline)this;
        // Searching for periodIndex + 1 exclusively picks the last child whose first period index
        // is at most periodIndex. Empty children that share a start index with the next child are
        // skipped. Example: {0,3,3,5} with period 4 gives child 2.
        int childIndex = Util.binarySearchFloor(playlist.firstPeriodIndices, periodIndex + 1, false, false);
        int windowOffset = playlist.firstWindowIndices[childIndex];
        int periodOffset = playlist.firstPeriodIndices[childIndex];
        playlist.timelines[childIndex].getPeriod(periodIndex - periodOffset, period, setIds);
        // The child fills period with local values, so its window index is shifted to the global
        // window numbering.
        period.windowIndex += windowOffset;
        if(setIds) {
            Objects.requireNonNull(period.uid);
            // The child's period uid is wrapped with the child uid so that getIndexOfPeriod and
            // getPeriodByUid can route it back.
            period.uid = Pair.create(playlist.uids[childIndex], period.uid);
        }
        return period;
    }

    @Override
    public final Timeline.Period getPeriodByUid(Object uid, Timeline.Period period) {
        Object childUid = ((Pair)uid).first;
        Object periodUid = ((Pair)uid).second;
        PlaylistTimeline playlist = (PlaylistTimeline)this;
        Integer index = playlist.childIndexByUid.get(childUid);
        // The uid must come from this timeline. An unknown child uid yields -1 here, and the array
        // access below then throws ArrayIndexOutOfBoundsException.
        int childIndex = index == null ? -1 : ((int)index);
        int windowOffset = playlist.firstWindowIndices[childIndex];
        playlist.timelines[childIndex].getPeriodByUid(periodUid, period);
        period.windowIndex += windowOffset;
        // The caller's combined uid is stored, not the child's inner uid, so the period stays
        // resolvable in this timeline.
        period.uid = uid;
        return period;
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if(this.isAtomic) {
            if(repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        int childIndex = this.getChildIndexByWindowIndex(windowIndex);
        PlaylistTimeline playlist = (PlaylistTimeline)this;
        int windowOffset = playlist.firstWindowIndices[childIndex];
        // Mirrors getNextWindowIndex: the child is asked with repeat-all turned off, and the wrap
        // to the last window happens only at the list level.
        int previousInChild = playlist.timelines[childIndex].getPreviousWindowIndex(windowIndex - windowOffset, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
        if(previousInChild != -1) {
            return previousInChild + windowOffset;
        }
        int previousChild = this.getPreviousChildIndex(childIndex, shuffleModeEnabled);
        while(previousChild != -1 && playlist.timelines[previousChild].isEmpty()) {
            previousChild = this.getPreviousChildIndex(previousChild, shuffleModeEnabled);
        }
        if(previousChild != -1) {
            return playlist.firstWindowIndices[previousChild] + playlist.timelines[previousChild].getLastWindowIndex(shuffleModeEnabled);
        }
        return repeatMode == 2 ? this.getLastWindowIndex(shuffleModeEnabled) : -1;
    }

    public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if(shuffleModeEnabled) {
            return this.shuffleOrder.getNextIndex(childIndex);
        }
        // Without shuffle, the children run in array order. Stepping past the last child gives -1
        // rather than wrapping.
        return childIndex < this.childCount - 1 ? childIndex + 1 : -1;
    }

    public final int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if(shuffleModeEnabled) {
            return this.shuffleOrder.getPreviousIndex(childIndex);
        }
        return childIndex > 0 ? childIndex - 1 : -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        PlaylistTimeline playlist = (PlaylistTimeline)this;
        int childIndex = Util.binarySearchFloor(playlist.firstPeriodIndices, periodIndex + 1, false, false);
        int periodOffset = playlist.firstPeriodIndices[childIndex];
        Object periodUid = playlist.timelines[childIndex].getUidOfPeriod(periodIndex - periodOffset);
        return Pair.create(playlist.uids[childIndex], periodUid);
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long positionProjection) {
        int childIndex = this.getChildIndexByWindowIndex(windowIndex);
        PlaylistTimeline playlist = (PlaylistTimeline)this;
        int windowOffset = playlist.firstWindowIndices[childIndex];
        int periodOffset = playlist.firstPeriodIndices[childIndex];
        playlist.timelines[childIndex].getWindow(windowIndex - windowOffset, window, positionProjection);
        Object uid = playlist.uids[childIndex];
        // A child with the single-window placeholder uid is identified by its child uid alone. Any
        // other window uid is paired with the child uid so that it stays unique across children.
        if(!Timeline.Window.SINGLE_WINDOW_UID.equals(window.uid)) {
            uid = Pair.create(uid, window.uid);
        }
        window.uid = uid;
        // Both period bounds move by the child's period offset, so they refer to global period
        // indices.
        window.firstPeriodIndex += periodOffset;
        window.lastPeriodIndex += periodOffset;
        return window;
    }
}
