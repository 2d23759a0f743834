package timeformat

import com.telteza.videoeditor.VoiceOver.VideoViewActivity

/**
 * The trim screen's "mm:ss" labels, through the app's one mm:ss formatter.
 */
object TimeFormatter {
    fun format(milliseconds: Long): String = VideoViewActivity.formatTime(milliseconds)
}
