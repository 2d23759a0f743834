package com.telteza.videoeditor.SubModule

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Any throwable is ignored apart from logging revDir. ReverseSaveCoroutine is then launched on the
 * main dispatcher in a fresh scope, not tied to the activity's lifecycle.
 */
class ReversePreviewCopyCompletionHandler(private val activity: ReversePreviewActivity) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        Log.e("TAG", "onCreate: " + ReverseGenerateActivity.revDir)
        // ReverseSaveCoroutine is a SuspendLambda of arity 2, so it can run as the suspend block.
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.Main).launch(block = ReverseSaveCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
