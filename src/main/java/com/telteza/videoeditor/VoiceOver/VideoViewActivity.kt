/*
 * Plays back a finished video from the path in the "videopath" extra, drives a custom seek bar and
 * time labels, and offers sharing and saving. onCreate binds the views and calls setupPlayer,
 * which starts playback and wires the seek, prepare and completion listeners. The progressUpdater
 * Runnable, posted on the shared handler, then keeps the seek bar and start-time label in step
 * with playback every 500 ms. The views, duration and playing are exposed as plain JVM fields next
 * to that runnable. Saving copies the file or folder at videoPath into a target directory through
 * copyRecursively and copyFile, run from SaveVideoCoroutine, and back navigation deletes the
 * recording work directory before returning to MainActivity.
 */
package com.telteza.videoeditor.VoiceOver

import android.content.Intent
import android.net.ParseException
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import app.listeners.PlayerPrepareListener
import app.listeners.PlayerClickListener
import app.listeners.VideoCompletionListener
import app.subtitle.ToolbarClickListener
import app.ui.DialogClickListener
import app.ui.NavigationClickListener
import clicklisteners.IntentFactory
import files.FileDeleter
import com.telteza.videoeditor.MainActivity
import com.telteza.videoeditor.Activities.VideoMainActivity
import com.telteza.videoeditor.R
import ads.NativeAdLoader
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoViewActivity : AppCompatActivity() {

    /**
     * Path of the video to play, share and copy; filled from the "videopath" extra in onCreate and
     * read by each share method and by SaveVideoCoroutine.
     */
    @JvmField
    var videoPath: String? = null
    /**
     * Created with the looper of the thread that constructs the activity, so runnables posted
     * here, such as progressUpdater, run on that thread and can touch the views.
     */
    @JvmField
    val handler = Handler()
    lateinit var videoView: VideoView
    lateinit var seekBar: SeekBar
    lateinit var startTimeText: TextView
    lateinit var endTimeText: TextView
    lateinit var playButton: ImageView
    private var backButton: ImageView? = null

    /**
     * Video length in milliseconds; the seek bar end position and the end-of-video check in
     * progressUpdater compare against it.
     */
    @JvmField
    var duration: Int = 0
    /**
     * Set to true by setupPlayer once playback has been started.
     */
    @JvmField
    var playing: Boolean = false


    /**
     * After one post it re-posts itself every 500 ms while the video plays, so the seek bar and
     * start label keep moving without further calls; when it stops it also removes any pending
     * copy of itself from the handler.
     */
    @JvmField
    var progressUpdater: Runnable = object : Runnable {

        override fun run() {

// If video is playing then calculate the time and show it on seek bar and text view
            // otherwise stop the handler

            if (videoView.isPlaying) {

                // getting video current time
                val currentPosition: Int = videoView!!.getCurrentPosition()

                // put it on seek bar
                seekBar!!.setProgress(currentPosition)

                // calculating time and showing it on textview
                try {
                    startTimeText.setText(formatTime(currentPosition.toLong()))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Exact equality with duration: the position must land on that very millisecond,
                // otherwise the loop keeps posting until isPlaying turns false and the else branch
                // takes over.
                if (currentPosition == duration) {
                    seekBar!!.setProgress(0)
                    playButton!!.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeText!!.setText("00:00")
                    handler.removeCallbacks(this)
                } else {
                    handler.postDelayed(this, 500) // Call the handler
                }
            } else {
                // Put the seek bar to the end of the video
                // display max time text on textview
                seekBar!!.setProgress(duration)
                // Once playback is no longer running, the label shows the full length, so a
                // duration of 125000 ms reads "02:05".
                try {
                    startTimeText.setText(
                        formatTime(duration.toLong())
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                handler.removeCallbacks(this)
            }
        }
    }

    fun FbShare(view: View) {

        val intent = IntentFactory.createIntent(
            "android.intent.action.SEND",
            "video/*"
        )
        val uri: Uri = android.support.v4.media.ShareUriHelper.getShareUri(
            applicationContext,
            packageName, File(videoPath),
            intent,
            "android.intent.action.SEND",
            "com.facebook.katana"
        )
        // The text extra is the share string with the package name appended directly after it,
        // with no separator.
        intent.putExtra(
            "android.intent.extra.TEXT",
            getString(R.string.share) + packageName
        )
        intent.putExtra("android.intent.extra.STREAM", uri)
        intent.setType("video/*")
        // Lets the receiving app read the content URI without holding storage access of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            Toast.makeText(applicationContext, "Facebook not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same flow as FbShare, with the Instagram package name and its own toast text.
     */
    fun InStaShare(view: View) {

        val intent = IntentFactory.createIntent(
            "android.intent.action.SEND",
            "video/*"
        )
        val uri: Uri = android.support.v4.media.ShareUriHelper.getShareUri(
            applicationContext,
            packageName, File(videoPath),
            intent,
            "android.intent.action.SEND",
            "com.instagram.android"
        )
        intent.putExtra(
            "android.intent.extra.TEXT",
            getString(R.string.share) + packageName
        )
        intent.putExtra("android.intent.extra.STREAM", uri)
        intent.setType("video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            Toast.makeText(applicationContext, "Instagram not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same flow as FbShare, with the Twitter package name and its own toast text.
     */
    fun ShareTwitter(view: View) {

        val intent = IntentFactory.createIntent(
            "android.intent.action.SEND",
            "video/*"
        )
        val uri: Uri = android.support.v4.media.ShareUriHelper.getShareUri(
            applicationContext,
            packageName, File(videoPath),
            intent,
            "android.intent.action.SEND",
            "com.twitter.android"
        )
        intent.putExtra(
            "android.intent.extra.TEXT",
            getString(R.string.share) + packageName
        )
        intent.putExtra("android.intent.extra.STREAM", uri)
        intent.setType("video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            Toast.makeText(applicationContext, "Twitter not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same flow as FbShare, with the WhatsApp package name and its own toast text.
     */
    fun ShareWatsapp(view: View) {

        val intent = IntentFactory.createIntent(
            "android.intent.action.SEND",
            "video/*"
        )
        val uri: Uri = android.support.v4.media.ShareUriHelper.getShareUri(
            applicationContext,
            packageName, File(videoPath),
            intent,
            "android.intent.action.SEND",
            "com.whatsapp"
        )
        intent.putExtra(
            "android.intent.extra.TEXT",
            getString(R.string.share) + packageName
        )
        intent.putExtra("android.intent.extra.STREAM", uri)
        intent.setType("video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            Toast.makeText(applicationContext, "Whtasapp not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Starts playback from position 0 at once and swaps in the pause icon. It then removes the
     * default media controller, so the custom seek bar and play button are the only controls,
     * before attaching the prepared, seek bar and completion listeners.
     */
    fun setupPlayer() {

        duration = videoView!!.getDuration()

        videoView!!.setVideoPath(videoPath)
        videoView!!.seekTo(0)
        videoView!!.start()
        playButton!!.setBackgroundResource(
            R.drawable.pause_letest
        )
        playing = true

// Removing the default media controller

        videoView!!.setMediaController(null)

// Handle when user change the progress of seekbar
        val videoPrepareListener =
            PlayerPrepareListener(
                this,
                1
            )
        videoView!!.setOnPreparedListener(videoPrepareListener)
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean) { /// change progress
                // Only drags by the user seek the video; progressUpdater's own setProgress calls
                // also fire this callback, with fromUser false, and without the check every timer
                // tick would feed back into seekTo.
                if (fromUser) {
                    videoView!!.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        )

        val videoCompletionListener =
            VideoCompletionListener(
                this,
                1
            )
        videoView!!.setOnCompletionListener(videoCompletionListener)
    }

    companion object {

        @JvmStatic
        fun formatTime(milliseconds: Long): String {

            // Minutes are total minutes, not wrapped at 60, and seconds are the remainder: 125000
            // ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05", and 3725000 ms gives
            // "62:05".
            return String.format(
                "%02d:%02d", *arrayOf(
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                    TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    milliseconds
                                )
                            )
                )
            )
        }

        /**
         * Int overload for callers that hold positions as Int; it widens the value and delegates
         * to the Long version.
         */
        @JvmStatic
        fun formatTime(milliseconds: Int): String = formatTime(milliseconds.toLong())
    }

    /**
     * Deletes RecordingActivity's work directory when one is set, then opens MainActivity; finish
     * closes this screen so it is not left underneath the new one.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val filpath = RecordingActivity.workDir
        if (filpath != null) {
            FileDeleter.delete(
                filpath
            )
        }
        startActivity(
            Intent(
                this,
                MainActivity::class.java
            )
        )
        finish()
    }

    /**
     * Creates missing parent folders and the destination file first, then copies the source
     * through file channels starting at position 0; an existing destination is overwritten. Both
     * channels are closed in finally even if the transfer throws, and an IOException reaches the
     * caller.
     */
    @Throws(IOException::class)
    fun copyFile(src: File, dst: File) {

        if (!dst.parentFile.exists()) {
            dst.parentFile.mkdirs()
        }
        if (!dst.exists()) {
            dst.createNewFile()
        }

        var inStream: FileChannel? = null
        var outStream: FileChannel? = null

        try {
            inStream = src.inputStream()
                .channel
            outStream =
                dst.outputStream()
                    .channel
            outStream.transferFrom(inStream, 0, inStream.size())
        } finally {
            inStream?.close()
            outStream?.close()
        }

    }


    /**
     * Mirrors src under dst by its own name: for a folder /a/clip holding x.mp4 and dst /out, the
     * child call gets src /a/clip/x.mp4 and dst /out/clip, and copyFile writes /out/clip/x.mp4.
     * Each call catches and prints its own exceptions, so a failing child does not stop its
     * siblings and nothing reaches the caller.
     */
    fun copyRecursively(src: String?, dst: String?) {
        try {
            val srcFile = File(src)
            val dstFile = File(dst, srcFile.name)

            if (srcFile.isDirectory) {
                srcFile.list().forEach { child ->
                    copyRecursively(
                        src = File(srcFile, child).path,
                        dst = dstFile.path
                    )
                }
            } else
                copyFile(srcFile, dstFile)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Suspend block that, when invoked with a scope, copies whatever is at the activity's
     * videoPath into the folder given as file.
     */
    class SaveVideoCoroutine(
        val activity: VideoViewActivity,
        val file: File,
        completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            activity.copyRecursively(
                src = activity.videoPath,
                dst = file.toString()
            )
        }
    }

    /**
     * Has the shape of a completion handler taking the ending Throwable (null on success). It
     * opens the save screen whatever the cause, launching it on the main dispatcher because invoke
     * may run on another thread.
     */
    class CrashLogHandler(
        val activity: VideoViewActivity
    ) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            Log.e("TAG", "onCreate: " + VideoMainActivity.outputDir)
            // The package's SaveVideoCoroutine, not the nested copy job, is a SuspendLambda taking the
            // scope and the continuation; the cast lets launch take it as the block.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(Dispatchers.Main).launch(
                block = com.telteza.videoeditor.VoiceOver.SaveVideoCoroutine(activity, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * Everything up to setupPlayer runs inside one try: if the "videopath" extra is missing,
     * videoPath!! throws, the exception is printed and playback never starts. The back and Save
     * listeners after the try are still attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_video_view)

            // Loads the small native ad into the native_lay container, using the ad unit id from
            // the string resources.
            NativeAdLoader.loadSmallNativeAd(
                this,findViewById<FrameLayout>(R.id.native_lay),getString(R.string.NATIVE_AD_UNIT_ID_Small)
            )

// Taking video path form previous activity

            videoPath = intent.getStringExtra("videopath")
            val frompage = intent.getStringExtra("frompage")

            videoView = findViewById(R.id.videoView)
            seekBar = findViewById(R.id.sbVideo)
            startTimeText = findViewById(R.id.tvStartVideo)
            endTimeText = findViewById(R.id.tvEndVideo)
            playButton = findViewById(R.id.btnPlayVideo)
            backButton = findViewById(R.id.img_back)

            playButton.setOnClickListener(
                ToolbarClickListener(
                    this,
                    2
                )
            )
            backButton!!.setOnClickListener(
                DialogClickListener(
                    this,
                    3

                )
            )

            Log.e("Saved File Path:", videoPath!!)
            setupPlayer()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Replaces the DialogClickListener attached inside the try, since a view keeps only one
        // click listener; the ?. call skips this if the try failed before backButton was found.
        backButton?.setOnClickListener(
            PlayerClickListener(
                this,
                2
            )
        )

        findViewById<TextView>(R.id.Savebtn).setOnClickListener(
            NavigationClickListener(
                this,
                4
            )
        )
    }

    override fun onResume() {
        super.onResume()
    }

}
