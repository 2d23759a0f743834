/*
 * Runs when the playback screen's save button is pressed. It ignores its throwable argument and,
 * in a coroutine on the main thread, copies the activity's video into
 * DCIM/VideoEditor/ActCreateProject. After that it launches VideoPlaySaveContinuation with the
 * same activity as a child coroutine.
 */
package com.telteza.videoeditor.Activities

import android.os.Environment
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ErrorLogger(private val activity: VideoPlayActivity) :
    (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Log.e("TAG", "onCreate: ${VideoMainActivity.outputDir}")
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ).absolutePath + File.separator + "VideoEditor/ActCreateProject"
        )
        // copies the played video into the destination folder
        CoroutineScope(Dispatchers.Main).launch {
            // copyRecursive catches its own exceptions, so the continuation still launches when
            // the copy fails.
            activity.copyRecursive(activity.videoPath, file.toString())
            // and then opens SaveActivity for the played video
            @Suppress("UNCHECKED_CAST")
            launch(block = VideoPlaySaveContinuation(activity, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
