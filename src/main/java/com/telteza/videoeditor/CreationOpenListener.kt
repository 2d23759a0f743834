/*
 * Opens MyCreationActivity from the given MainActivity once an ad reports through onAdFinished
 * that it is finished.
 */
package com.telteza.videoeditor

import android.content.Intent

import com.telteza.videoeditor.Activities.MyCreationActivity

import ads.AdCallback

class CreationOpenListener(val activity: MainActivity) : AdCallback {
    override fun onAdFinished() {
        activity.startActivity(Intent(activity, MyCreationActivity::class.java))
    }
}
