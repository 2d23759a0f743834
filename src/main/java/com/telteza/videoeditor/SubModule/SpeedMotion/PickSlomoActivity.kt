/*
 * Shows a video picker and forwards exactly one chosen video to an editing screen chosen by the
 * "pos" extra. The values 1 to 6 map to TelegramActivity, SlomoActivity, VideoToMp3Activity,
 * VideoToImageActivity, ReverseVideoActivity and RecordingActivity. onCreate binds the picker and
 * creates a PermissionIntroducer whose result callback is this activity. It then shows a progress
 * bar, queues a delayed runnable and registers the pick listener. onResume resumes and reloads the
 * picker, and onPause pauses its requests. onRequestPermissionsResult reports grants through the
 * introducer and records denial times in its preferences.
 */
package com.telteza.videoeditor.SubModule.SpeedMotion

import android.content.Intent
import android.os.Build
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
import com.telteza.videoeditor.SubModule.ReverseVideoActivity
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity
import com.telteza.videoeditor.SubModule.VideotoImage.VideoToImageActivity
import com.telteza.videoeditor.VideoPicker.MyView.UGCKitVideoPicker
import com.telteza.videoeditor.VoiceOver.RecordingActivity
import com.telteza.videoeditor.VoiceOver.VideoViewActivity

import runnables.DelayedStartRunnable

import clicklisteners.PickerClickListener

import app.permission.ui.PermissionIntroducer

import app.video.picker.VideoFileInfo

import pickerui.OnPickerListener

import ui.listeners.HideRunnable

class PickSlomoActivity : FragmentActivity(), PermissionIntroducer.PermissionResultCallback {

    var videoPicker:UGCKitVideoPicker? = null
    var presenter: PermissionIntroducer? = null
    /**
     * Selects the target screen in onPicked. The default 0 matches no branch, so a single pick is
     * then silently ignored.
     */
    var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_slomo)

        this.position = this.intent.getIntExtra("pos", DEFAULT_POS)
        videoPicker = findViewById<View>(R.id.video_choose_layout) as UGCKitVideoPicker

        presenter = PermissionIntroducer(this)
        // Points grant results back at this activity, so onGranted below is what runs on a grant.
        presenter!!.resultCallback = this
        presenter!!.handler.post(HideRunnable(presenter!!, 2))

        Log.e("TAG", "onCreate: " + this.position)

        findViewById<ImageView>(R.id.gotoback).setOnClickListener(PickerClickListener(this, 2))

        findViewById<ProgressBar>(R.id.progress).setVisibility(View.VISIBLE)
        // Runs on the main looper after 1500 ms, while the progress bar made visible just above is
        // showing.
        Handler(Looper.getMainLooper()).postDelayed(DelayedStartRunnable(this, 3), 1500)


        videoPicker!!.setOnPickerListener(object : OnPickerListener {
            // Exactly one video opens the screen for position. An empty list returns silently. A
            // null list has size null, matches neither test and shows the toast, as do two or more
            // videos.
            override fun onPicked(videos: ArrayList<VideoFileInfo>?) {

                if (videos?.size == 0) {
                    return
                }
                if (videos?.size == 1) {


                    // Each branch passes the file path under "key_video_editer_path". The cover
                    // URI is added as a string under "key_video_editer_uri_path" only when it is
                    // non-null.
                    if (position == 2) {
                        val videoInfo = videos?.get(0)
                        val videoPath = videoInfo!!.filePath
                        val intent = Intent(this@PickSlomoActivity, SlomoActivity::class.java)
                        intent.putExtra("key_video_editer_path", videoPath)
                        val uri = videoInfo.coverUri
                        if (uri != null) {
                            intent.putExtra("key_video_editer_uri_path", uri.toString())
                        }
                        startActivity(intent)
                    } else if (position == 1) {
                        val videoInfo = videos?.get(0)
                        val videoPath = videoInfo!!.filePath
                        val intent = Intent(this@PickSlomoActivity, TelegramActivity::class.java)
                        intent.putExtra("key_video_editer_path", videoPath)
                        val uri = videoInfo.coverUri
                        if (uri != null) {
                            intent.putExtra("key_video_editer_uri_path", uri.toString())
                        }
                        startActivity(intent)
                    } else if (position == 3) {
                        val videoInfo = videos?.get(0)
                        val videoPath = videoInfo!!.filePath
                        val intent = Intent(this@PickSlomoActivity, VideoToMp3Activity::class.java)
                        intent.putExtra("key_video_editer_path", videoPath)
                        val uri = videoInfo.coverUri
                        if (uri != null) {
                            intent.putExtra("key_video_editer_uri_path", uri.toString())
                        }
                        startActivity(intent)
                    } else if (position == 4) {
                        val videoInfo = videos?.get(0)
                        val videoPath = videoInfo!!.filePath
                        val intent = Intent(this@PickSlomoActivity, VideoToImageActivity::class.java)
                        intent.putExtra("key_video_editer_path", videoPath)
                        val uri = videoInfo.coverUri
                        if (uri != null) {
                            intent.putExtra("key_video_editer_uri_path", uri.toString())
                        }
                        startActivity(intent)
                    } else if (position == 5) {
                        val videoInfo = videos?.get(0)
                        val videoPath = videoInfo!!.filePath
                        val intent =
                            Intent(this@PickSlomoActivity, ReverseVideoActivity::class.java)
                        intent.putExtra("key_video_editer_path", videoPath)
                        val uri = videoInfo.coverUri
                        if (uri != null) {
                            intent.putExtra("key_video_editer_uri_path", uri.toString())
                        }
                        startActivity(intent)
                    } else if (position == 6) {
                        val videoInfo = videos!![0]
                        val videoPath = videoInfo.filePath
                        val intent = Intent(this@PickSlomoActivity, RecordingActivity::class.java)
                        intent.putExtra("key_video_editer_path", videoPath)
                        // Only the recording screen also gets the clip length, formatted as text
                        // under "dur".
                        intent.putExtra("dur", VideoViewActivity.formatTime(videoInfo.duration))
                        val uri = videoInfo.coverUri
                        if (uri != null) {
                            intent.putExtra("key_video_editer_uri_path", uri.toString())
                        }
                        startActivity(intent)
                    }

                } else {
                    Toast.makeText(this@PickSlomoActivity, "Please Select 1 video", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Paired with resumeRequests in onResume, so the picker stops its loading work while the
        // screen is hidden.
        videoPicker!!.pauseRequests()
    }

    /**
     * Only grantResults[0] is inspected, with 0 being PackageManager.PERMISSION_GRANTED. Codes
     * 101, 808 and 909 record a denial as the current time under "storage", "audio" or "camera".
     * For example, code 808 with results [-1] stores the time under "audio" and then dismisses the
     * introduction. An unknown code returns without dismissing. Below API 23, a non-empty result
     * does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val introducer = presenter!!
        // An interrupted request comes back with no results and counts as cancelled.
        if (grantResults.isEmpty()) {
            introducer.dismissIntroduction()
            return
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (requestCode == 101) {
                if (grantResults[0] == 0) {
                    // resultCallback was set to this activity in onCreate, so a grant calls the
                    // empty onGranted below.
                    introducer.resultCallback.onGranted()
                } else {
                    introducer.preferences.putValue("storage", System.currentTimeMillis())
                }
            } else if (requestCode == 808) {
                if (grantResults[0] == 0) {
                    introducer.resultCallback.onGranted()
                }
                if (grantResults[0] != 0) introducer.preferences.putValue("audio", System.currentTimeMillis())
            } else {
                if (requestCode != 909) {
                    return
                }
                if (grantResults[0] == 0) {
                    introducer.resultCallback.onGranted()
                }
                if (grantResults[0] != 0) {
                    introducer.preferences.putValue("camera", System.currentTimeMillis())
                }
            }
            introducer.dismissIntroduction()
        }
    }

    override fun onResume() {
        super.onResume()
        // Guards against resuming before onCreate has bound the picker. loadVideo then refreshes
        // the list each time the screen returns.
        if (videoPicker != null) {
            videoPicker!!.resumeRequests()
            videoPicker!!.loadVideo()
        }
    }

    override fun onGranted() {
    }

    companion object {

        /**
         * Value used when the "pos" extra is absent.
         */
        const val DEFAULT_POS = 0
    }
}
