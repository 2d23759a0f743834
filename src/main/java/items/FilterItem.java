package items;

/**
 * An effect applied over a time range of the clip, in ms. The effect type also picks the colour
 * of its bar on the timeline, so colorIndex is the type.
 */
public final class FilterItem {
    public int colorIndex;
    public long startTime;
    public long endTime;

    public FilterItem(int filterType, long startTime, long endTime) {
        this.colorIndex = filterType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getFilterType() {
        return colorIndex;
    }
}
