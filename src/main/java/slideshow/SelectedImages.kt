package slideshow

/**
 * The slideshow's images in their order: the picked paths, which SwapImageActivity turns into
 * copies in VideoThemeActivity.imagesDir. Java reads [paths], Kotlin [images]: one list.
 */
object SelectedImages {
    @JvmField
    var paths: ArrayList<String> = ArrayList()

    var images: ArrayList<String>
        get() = paths
        set(value) {
            paths = value
        }

    /** The image being edited (EditClickListener), replaced when the editor returns. */
    @JvmField
    var currentIndex: Int = 0

    @JvmField
    var currentPath: String? = null
}
