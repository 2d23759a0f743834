package app.common;

/**
 * The position of the chosen frame in VideoThemeActivity's frame list.
 */
public final class FrameConfig {
    public static int selectedFrame = 0;

    private FrameConfig() {
    }
}
