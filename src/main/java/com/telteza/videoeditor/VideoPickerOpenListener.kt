/*
 * Opens VideoPickerActivity from the given MainActivity once an ad reports through onAdFinished
 * that it is finished.
 */
package com.telteza.videoeditor

import android.content.Intent

import com.telteza.videoeditor.Activities.VideoPickerActivity

import ads.AdCallback

class VideoPickerOpenListener(val activity: MainActivity) : AdCallback {
    override fun onAdFinished() {
        activity.startActivity(Intent(activity, VideoPickerActivity::class.java))
    }
}
