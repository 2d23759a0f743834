package models

/**
 * One saved video as My Creations lists it: file name, size ("1.25 MB"), path, date and duration.
 */
data class VideoInfo(
    val name: String,
    val size: String,
    val path: String,
    val date: String,
    val duration: String
)
