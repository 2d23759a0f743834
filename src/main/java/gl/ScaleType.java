// Stand-in for the renderer's scale types (GPUVideo-android's PlayerScaleType).
package gl;

public enum ScaleType {
    RESIZE_FIT_WIDTH,
    RESIZE_FIT_HEIGHT,
    RESIZE_NONE
}
