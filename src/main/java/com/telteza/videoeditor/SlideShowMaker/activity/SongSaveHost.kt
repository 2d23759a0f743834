package com.telteza.videoeditor.SlideShowMaker.activity

import android.util.Log
import android.view.View
import com.arthenica.mobileffmpeg.FFmpeg
import ui.listeners.AudioSaveRunnable
import java.io.File
import java.util.Locale

/**
 * The song cut (ShareAndSaveClickListener kind 1): writes [startMs, endMs) of the gallery's chosen
 * song to outPath with ffmpeg, then AudioSaveRunnable makes it the slideshow's song.
 */
class SongSaveHost(
    @JvmField val gallery: SongGalleryActivity,
    private val outPath: String,
    private val startMs: Int,
    private val endMs: Int,
    private val duration: Int
) : Thread() {
    override fun run() {
        val command = arrayOf(
            "-y", "-ss", seconds(startMs), "-i", gallery.selectedPath!!,
            "-t", seconds(endMs - startMs), "-vn", outPath
        )
        val rc = FFmpeg.execute(command)
        Log.d("SongSaveHost", "cut rc=" + rc + " -> " + outPath)
        val file = File(outPath)
        val title: CharSequence = gallery.selectedSong?.title ?: file.name
        gallery.runOnUiThread {
            gallery.progressView.visibility = View.GONE
            AudioSaveRunnable(this, title, outPath, file, duration).run()
        }
    }

    private fun seconds(ms: Int): String = String.format(Locale.US, "%.3f", ms / 1000.0)
}
