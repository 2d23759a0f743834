package com.telteza.videoeditor.SubModule.SpeedMotion

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import utils.FileUtils

import kotlinx.coroutines.Dispatchers

/**
 * Ignores the throwable it receives and launches MySpeedSaveCoroutine for the activity on a
 * main-thread scope.
 */
internal class CrashReporter(private val activity: MySpeedActivity) :
    (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        Log.e("TAG", "onCreate: " + SlomoActivity.speedDir)
        // MySpeedSaveCoroutine is a SuspendLambda of arity 2, so it can run as the suspend block.
        @Suppress("UNCHECKED_CAST")
        FileUtils.createScope(Dispatchers.Main).launch(
            block = MySpeedSaveCoroutine(activity, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
