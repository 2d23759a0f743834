package com.telteza.videoeditor.SubModule.SpeedMotion

import android.util.Log

import cb.CoroutineLauncher

import utils.FileUtils

import qg.DispatcherHolder

/**
 * Ignores the throwable it receives and launches MySpeedSaveCoroutine for the activity on a
 * DispatcherHolder.dispatcher scope.
 */
internal class CrashReporter(private val activity: MySpeedActivity) :
    (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Log.e("TAG", "onCreate: " + SlomoActivity.speedDir)
        CoroutineLauncher.launch(
            FileUtils.createScope(DispatcherHolder.dispatcher),
            MySpeedSaveCoroutine(activity, null)
        )
    }
}
