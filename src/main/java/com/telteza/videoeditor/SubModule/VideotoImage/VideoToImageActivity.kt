package com.telteza.videoeditor.SubModule.VideotoImage

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.telteza.videoeditor.R
import utils.FileUtils
import java.io.File

/**
 * Video to image: shows the picked video ("key_video_editer_path", or its "key_video_editer_uri_path"
 * when given) and its one button saves one frame a second as JPEG images into Pictures/Video Editor.
 */
class VideoToImageActivity : AppCompatActivity() {

    var videoPath: String = ""

    lateinit var videoView: VideoView

    lateinit var saveButton: TextView

    lateinit var statusText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_to_image)

        videoPath = intent.getStringExtra("key_video_editer_path") ?: ""
        val uriPath = intent.getStringExtra("key_video_editer_uri_path")

        videoView = findViewById(R.id.videoView)
        saveButton = findViewById(R.id.saveFrames)
        statusText = findViewById(R.id.imageStatus)

        if (uriPath != null) {
            videoView.setVideoURI(Uri.parse(uriPath))
        } else {
            videoView.setVideoPath(videoPath)
        }
        videoView.start()

        saveButton.setOnClickListener { saveFrames() }
    }

    /**
     * Runs `-i <video> -vf fps=1 <dir>/<name>_<time>_%03d.jpg`; the time in the name keeps earlier
     * images apart, so the count is of this run's images only.
     */
    fun saveFrames() {
        val outputDir = File(FileUtils.getOutputPath(this))
        val prefix = File(videoPath).nameWithoutExtension + "_" + System.currentTimeMillis() + "_"
        val output = File(outputDir, prefix + "%03d.jpg").path
        saveButton.isEnabled = false
        statusText.setText(R.string.image_saving)
        FFmpeg.executeAsync(arrayOf("-y", "-i", videoPath, "-vf", "fps=1", output), ExecuteCallback { _, returnCode ->
            saveButton.isEnabled = true
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                val count = outputDir.listFiles { file -> file.name.startsWith(prefix) }?.size ?: 0
                val message = getString(R.string.image_saved, count)
                statusText.text = message
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            } else {
                statusText.setText(R.string.image_failed)
            }
        })
    }
}
