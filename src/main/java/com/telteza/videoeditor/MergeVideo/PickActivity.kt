/*
 * Shows a video picker and a progress bar, and on confirmation sends a selection of 2 to 4 videos
 * to MergeTestActivity as a parcelable list under "multi_video". A count of 1, or of 5 or more,
 * shows a toast, and a count of 0 or a null list does nothing. The picker's requests are paused in
 * onPause, then resumed with a fresh loadVideo in onResume, so the list reloads each time the
 * screen comes back.
 */
package com.telteza.videoeditor.MergeVideo

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.telteza.videoeditor.R
import com.telteza.videoeditor.VideoPicker.MyView.UGCKitVideoPicker

import runnables.DelayedStartRunnable

import java.util.ArrayList

import app.ui.ActivityClickListener

import app.video.picker.VideoFileInfo
import pickerui.OnPickerListener

class PickActivity : FragmentActivity() {
    private lateinit var picker: UGCKitVideoPicker
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick)
        Log.e("TAG", "onCreate: "+intent.getStringExtra("pos") )
        intent.getIntExtra("pos", 0)
        picker = findViewById(R.id.video_choose_layout)
        val mProgressBar: ProgressBar = findViewById(R.id.progress)
        mProgressBar.visibility = View.VISIBLE
        val gotoback : ImageView = findViewById(R.id.gotoback)
        gotoback.setOnClickListener(ActivityClickListener(this, 1))


        // Posted on the main looper, so DelayedStartRunnable runs on the UI thread 1500 ms after
        // onCreate, with the code 2 passed through as given.
        Handler(Looper.getMainLooper()).postDelayed(DelayedStartRunnable(this, 2), 1500)
        picker.setOnPickerListener(object : OnPickerListener {
            override fun onPicked(fileList: ArrayList<VideoFileInfo>?) {

                // A null list gives i == null, and the branches test 0, 1 and null before the i <
                // 5 comparison, which needs a non-null Int by then.
                val i = fileList?.size
                if (i == 0) {

                } else if (i == 1) {
                    Toast.makeText(this@PickActivity, "Please Select 2 to 4 video", Toast.LENGTH_SHORT)
                        .show()

                } else if (i == null) {

                } else if (i < 5) {

                    // For example, 3 picked videos give i = 3, which passes the 0, 1 and null
                    // tests and then 3 < 5, so the merge screen opens; 5 videos fall through to
                    // the toast instead.
                    val intent = Intent(this@PickActivity, MergeTestActivity::class.java)
                    intent.putParcelableArrayListExtra("multi_video", fileList)
                    startActivity(intent)


                }else{

                    Toast.makeText(this@PickActivity, "Please Select 2 to 4 video", Toast.LENGTH_SHORT)
                        .show()
                }



            }
        }
        )
    }

    override fun onPause() {
        super.onPause()
        picker.pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        picker.resumeRequests()
        // Reloads the video list after resuming requests, so files added while the screen was away
        // appear.
        picker.loadVideo()
    }

    companion object {
        const val DEFAULT_POS = 0
    }
}
