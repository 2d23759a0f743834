package app.video.picker;

/**
 * Called on every thumbnail click, before the adapter changes any selection state.
 */
public interface OnItemSelectedListener {
    /**
     * 选择列表中的某项
     *
     * @param fileInfo 点击的项
     */
    void onItemSelected(VideoFileInfo fileInfo);
}
