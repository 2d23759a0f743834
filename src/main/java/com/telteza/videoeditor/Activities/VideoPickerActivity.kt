/*
 * Hosts a UGCKitVideoPicker and opens the editor when the user picks a single video. onCreate
 * shows a progress bar and posts a DelayedStartRunnable to the main looper after 1500 ms. It also
 * registers the pick listener. Pausing and resuming the activity pauses and resumes the picker's
 * requests, and each resume reloads the video list.
 */
package com.telteza.videoeditor.Activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.video.picker.VideoFileInfo
import clicklisteners.PickerClickListener
import com.telteza.videoeditor.R
import com.telteza.videoeditor.VideoPicker.MyView.UGCKitVideoPicker
import runnables.DelayedStartRunnable
import pickerui.OnPickerListener

class VideoPickerActivity : FragmentActivity() {
    lateinit var picker:UGCKitVideoPicker
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_picker)

        picker = findViewById<View>(R.id.video_choose_layout) as UGCKitVideoPicker
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.back).setOnClickListener(PickerClickListener(this, 0))

        // The runnable gets this activity and the value 2 as given, and it runs on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed(DelayedStartRunnable(this, 2), 1500)

    picker.setOnPickerListener(object : OnPickerListener {
        override fun onPicked(
            list: ArrayList<VideoFileInfo?>?
        ) {
            // For a null list, both size checks are false, so a null list falls through to the
            // toast below, the same as a pick of two or more.
            if (list?.size == 0) {
                // When you are not selected video
                return
            }
            if (list?.size == 1) {
                val f = list[0] as VideoFileInfo
                //When selected one video
                val intent = Intent(this@VideoPickerActivity, VideoMainActivity::class.java)
                // VideoMainActivity receives the file path under this key, and the cover URI as a
                // string only when it exists.
                intent.putExtra("key_video_editer_path", f.filePath)
                    val z = f.coverUri
                if (z != null) {
                    intent.putExtra("key_video_editer_uri_path", z.toString())
                }
                startActivity(intent)
            } else {
                Toast.makeText(this@VideoPickerActivity,"Please Select 1 video", Toast.LENGTH_SHORT).show()

                //Please select 1 video

            }}
    })
    }

    override fun onPause() {
        super.onPause()
        picker.pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        picker.resumeRequests()
        // Runs after every resume, so files added while the screen was hidden are listed again.
        picker.loadVideo()
    }

    companion object {
        const val defaultValue = 0
    }
}
