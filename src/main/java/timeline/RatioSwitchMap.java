package timeline;

/**
 * The case of each output ratio in VideoMainActivity.applyRatio, by ratio index minus 1.
 */
public final class RatioSwitchMap {
    public static final int[] cases = {0, 1, 2, 3, 4, 5, 6};

    private RatioSwitchMap() {
    }
}
