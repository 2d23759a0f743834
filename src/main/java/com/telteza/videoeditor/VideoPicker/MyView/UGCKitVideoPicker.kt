/*
 * A video picker view that reads its video list on a background thread behind a progress dialog
 * the user cannot dismiss. The constructor and setOnPickerListener attach list and picked-item
 * listeners only when those layouts exist. loadVideo must run on a view whose context is an
 * Activity. It queues the load and then the dialog's dismissal on one single-thread executor, so
 * the dismissal waits for the load. pauseRequests and resumeRequests switch Glide image loading
 * for the list's context.
 */
package com.telteza.videoeditor.VideoPicker.MyView

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.telteza.videoeditor.VideoPicker.basic.TitleBarLayout
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import app.picker.PickerItemListener
import pickernext.OnNextClick
import pickerui.BaseVideoPicker
import pickerui.OnPickerListener
import tasks.BackgroundTask

class UGCKitVideoPicker : BaseVideoPicker {
    lateinit var activity: Activity
    lateinit var progress: ProgressDialog
    /**
     * One worker thread runs queued tasks one at a time in submit order, which loadVideo depends
     * on.
     */
    var executor: Executor
    /**
     * Bound to the main looper so the dialog is dismissed on the UI thread, not the worker.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        executor = Executors.newSingleThreadExecutor()

        if (pickerListLayout != null)
            pickerListLayout!!.setOnItemAddListener(PickerItemListener(this))
    }

    /**
     * The cast throws ClassCastException if the context is not an Activity; each call replaces
     * activity and progress with new instances.
     */
    fun loadVideo() {
        activity = this.getContext() as Activity
        progress = ProgressDialog(activity)
        progress.show()
        progress.setMessage("Please Wait Video is Loading")
        progress.setCancelable(false) // disable dismiss by tapping outside of the dialog
        executor.execute(BackgroundTask(this, 2))
        // The single thread runs this after the list is read, and its post follows the list's.
        val shown = progress
        // The isDestroyed check skips dismissing once the activity is gone, and capturing shown
        // makes each call dismiss its own dialog even if a later call has reassigned progress.
        executor.execute { mainHandler.post { if (!activity.isDestroyed) shown.dismiss() } }
    }

    /**
     * When pickedLayout is null, the listener is dropped without being stored.
     */
    override fun setOnPickerListener(listener: OnPickerListener?) {

        if (pickedLayout != null)
            pickedLayout?.setOnNextStepListener(
                OnNextClick(
                    listener,
                    this
                )
            )
    }

    override fun getTitleBar(): TitleBarLayout? {

        return null
    }

    /**
     * Does nothing when the list layout is null; resumeRequests reverses it.
     */
    fun pauseRequests() {
        if (pickerListLayout != null) {
            pickerListLayout?.let { Glide.with(it.mContext).pauseRequests() }
        }
    }

    fun resumeRequests() {
        if (pickerListLayout != null) {
            pickerListLayout?.let { Glide.with(it.mContext).resumeRequests() }
        }
    }


}
