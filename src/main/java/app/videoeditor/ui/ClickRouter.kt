/*
 * Turns one View click into one of five screen actions chosen by kind: forwarding a picked color,
 * toggling the first video's playback, resetting the theme panels, opening a video picker, or
 * collapsing a bottom bar. Each branch casts owner to the screen type that its kind expects, so a
 * kind paired with the wrong owner throws ClassCastException, and only when the view is clicked.
 */
package app.videoeditor.ui

import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import androidx.activity.ComponentActivity
import com.telteza.videoeditor.MergeVideo.MergeTestActivity
import com.telteza.videoeditor.R
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity

// Click listener shared by several screens; [kind] selects the action run on [owner].
class ClickRouter(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            KIND_VIDEO -> {
                val o = owner as ColorPickerAdapter
                // The view's tag must hold an Int position; any other tag makes this cast fail.
                val position = v.getTag() as Int
                // A tag at or past the end of colors does nothing, so a stale position after
                // the list shrinks is ignored.
                if (position < o.colors.size) {
                    var string: String
                    string =
                        o.colors[position]
                    val listener = o.callback
                    // With no callback set, the click is dropped silently.
                    if (listener != null) {
                        // Color.parseColor throws IllegalArgumentException if the stored string is
                        // not a color it recognises.
                        listener.onColorSelected(
                            Color.parseColor(string),
                            string
                        )
                    }
                }
            }

            KIND_VIDEO_EDITOR -> {
                val o2 = owner as MergeTestActivity
                if (!o2.playing1) {
                    o2.startFirstVideo()
                } else {
                    o2.pauseFirstVideo()
                }
            }

            KIND_IMAGE -> {
                val o3 = owner as VideoThemeActivity
                o3.resetThemeSelection()
                o3.themeImage.setImageResource(R.drawable.theme_unpresed)
                // 0 is View.VISIBLE and 8 is View.GONE, so of these three panels only the selected
                // one stays shown.
                o3.selectedPanel.setVisibility(0)
                o3.unselectedPanel.setVisibility(8)
                o3.optionsPanel.setVisibility(8)
            }

            KIND_IMAGE_BUILDER -> {
                val o4: ComponentActivity = owner as SlomoActivity
                val intent2: Intent = Intent(
                    "android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                )
                // The picked video comes back to this activity's result handler with request code
                // 2000.
                o4.startActivityForResult(intent2, 2000)
            }

            else -> {
                // Every kind other than 0 to 3 ends up here, so this is the default action.
                val o5 = owner as VideoToMp3Activity
                o5.bottomBar!!.setVisibility(8)
                o5.collapseButton!!.setVisibility(0)
            }
        }
    }

    companion object {
        /**
         * These constants are private, so callers outside this class pass the raw numbers 0 to 3.
         */
        private const val KIND_IMAGE: Int = 2
        private const val KIND_IMAGE_BUILDER: Int = 3
        private const val KIND_VIDEO: Int = 0
        private const val KIND_VIDEO_EDITOR: Int = 1
    }
}
