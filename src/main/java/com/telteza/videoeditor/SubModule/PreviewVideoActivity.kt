/*
 * Plays a video whose path comes in the launching intent and offers saving, sharing and leaving.
 * onCreate reads the extras, loads a small native ad into a frame, binds the views and click
 * handlers, then calls startPlayback, which loads the path into the VideoView, starts it and wires
 * a seek bar for scrubbing. progressUpdater reposts itself on the shared handler to mirror the
 * playhead into the seek bar and elapsed-time text, and stops when playback halts. Four share
 * methods send the same file to a given package through a content URI, while copyFile and
 * copyFileOrDirectory, driven by CopyVideoTask, copy the clip into another directory and
 * ErrorHandler reacts to that copy's outcome.
 */
package com.telteza.videoeditor.SubModule

import android.content.Intent
import android.net.ParseException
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

import androidx.appcompat.app.AppCompatActivity

import com.telteza.videoeditor.MainActivity
import com.telteza.videoeditor.R
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity
import com.telteza.videoeditor.VoiceOver.VideoViewActivity

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

import clicklisteners.IntentFactory

import ads.NativeAdLoader

import app.listeners.ClickListener
import app.listeners.ViewClickListener

import ui.listeners.NavigationClickListener

import playback.PreviewCompletionListener
import playback.PreviewPreparedListener

import android.support.v4.media.ShareUriHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewVideoActivity : AppCompatActivity() {

    lateinit var videoView: VideoView

    /**
     * Its progress is read as milliseconds, because it is set straight from currentPosition and a
     * user drag is passed straight to seekTo.
     */
    lateinit var seekBar: SeekBar

    lateinit var startTimeText: TextView

    lateinit var endTimeText: TextView

    lateinit var backButton: ImageView

    lateinit var playButton: ImageView
    /**
     * Set once from the "pathVideoa" extra, which may be absent, and then read by playback, every
     * share method and CopyVideoTask.
     */
    @JvmField
    var videoPath: String? = null

    /**
     * Set to true when startPlayback starts the video; it is public so that other classes can read
     * or change it.
     */
    @JvmField
    var playing: Boolean = false

    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity, so runnables posted here, such as progressUpdater, run on that thread.
     */
    @JvmField
    var handler: Handler = Handler()
    /**
     * Read from the "pos" extra with a default of 0; in this file it is only logged.
     */
    var startPosition: Int? = null
    /**
     * Held in milliseconds and compared with currentPosition to detect the end of playback.
     */
    @JvmField
    var duration: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed_play)

        // A missing "pos" extra gives 0, and a missing "pathVideoa" extra leaves videoPath null.
        startPosition = intent.getIntExtra("pos", 0)
        Log.e("TAG", "onCreate: $startPosition")
        videoPath = intent.getStringExtra("pathVideoa")

        NativeAdLoader.loadSmallNativeAd(
            this,
            findViewById<FrameLayout>(R.id.nativelay),
            getString(R.string.NATIVE_AD_UNIT_ID_Small)
        )

        Log.d("<<<<<<<<<<<<<", "StrVideoPath ::  $videoPath")
        val Savebtn = findViewById<TextView>(R.id.Savebtn)
        Savebtn.setOnClickListener(ClickListener(this, 3))

        videoView = findViewById(R.id.videoView)
        seekBar = findViewById(R.id.sbVideo)
        startTimeText = findViewById(R.id.tvStartVideo)
        endTimeText = findViewById(R.id.tvEndVideo)
        playButton = findViewById(R.id.btnPlayVideo)
        backButton = findViewById(R.id.img_back)


        playButton.setOnClickListener(ViewClickListener(this, 2))
        backButton.setOnClickListener(NavigationClickListener(this, 1))

        // This must come after the findViewById calls, because startPlayback uses the lateinit
        // view fields and would throw if they were still unset.
        startPlayback()
    }

    // Keeps the seek bar and elapsed time in step with playback
    @JvmField
    val progressUpdater = object : Runnable {
        // Each tick either reposts itself for 500 ms later, about two updates a second, or removes
        // itself, so only one chain runs as long as it is started once.
        override fun run() {
            if (videoView.isPlaying()) {
                val currentPosition = videoView.currentPosition
                seekBar.progress = currentPosition
                try {
                    startTimeText.text =
                        VideoViewActivity.formatTime(currentPosition)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // This needs an exact match, for example 10000 against 10000; if playback ends
                // between ticks, the next tick takes the not-playing branch instead.
                if (currentPosition == duration) {
                    seekBar.progress = 0
                    playButton.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeText.text = "00:00"
                    // This resets the controls to the start and ends the repost chain.
                    handler.removeCallbacks(this)
                } else {
                    handler.postDelayed(this, 500)
                }
            } else {
                // Any tick that finds the view not playing, whether it is paused or finished,
                // moves the bar and time text to the full duration and stops the loop.
                seekBar.progress = duration
                try {
                    startTimeText.text =
                        VideoViewActivity.formatTime(duration)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                handler.removeCallbacks(this)
            }
        }
    }

    /**
     * The order matters: the path is set before seeking and starting, so the seek and start apply
     * to the new clip, and the play button shows the pause icon to match.
     */
    fun startPlayback() {
        duration = videoView.duration
        videoView.setVideoPath(videoPath)
        videoView.seekTo(0)
        videoView.start()
        playButton.setBackgroundResource(R.drawable.pause_letest)
        playing = true

        // Passing null removes the default media controls, so the custom seek bar and play button
        // are the only controls.
        videoView.setMediaController(null)
        videoView.setOnPreparedListener(PreviewPreparedListener(this))

        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags seek, because progressUpdater also sets progress each tick and
                // seeking on those changes would jump the video back to its own position.
                if (fromUser) {
                    videoView.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        videoView.setOnCompletionListener(PreviewCompletionListener(this))
    }

    companion object {

        const val defaultPosition: Int = 0
    }

    /**
     * The parent directories and an empty target file are created first, then the whole source is
     * copied in one channel transfer starting at offset 0; an existing dst is overwritten.
     */
    @Throws(IOException::class)
    fun copyFile(src: File?, dst: File) {
        if (!dst.parentFile.exists()) dst.parentFile.mkdirs()

        if (!dst.exists()) dst.createNewFile()

        val inChannel = FileInputStream(src).channel
        var outChannel: FileChannel? = null

        // inChannel is opened before the try, so the finally block still closes it if opening the
        // output stream throws.
        try {
            outChannel = FileOutputStream(dst).channel
            outChannel.transferFrom(inChannel, 0, inChannel.size())
        } finally {
            inChannel.close()
            outChannel?.close()
        }
    }

    /**
     * A directory is copied into dstDir under its own name, so copying "/a/clip" into "/b" gives
     * "/b/clip/x.mp4". Any exception is printed and thrown on, so callers see a failure.
     */
    fun copyFileOrDirectory(srcDir: String, dstDir: String) {
        try {
            val src = File(srcDir)
            val dst = File(dstDir, src.name)

            // An empty directory lists zero names, so the loop never runs and nothing is created
            // for it, since directories appear only through copyFile's mkdirs.
            if (src.isDirectory()) {
                val files = src.list()
                // If list() returns null the !! throws, and the catch below passes it on.
                val filesLength = files!!.size

                for (i in 0..<filesLength) {
                    val src1 = File(src, files[i]).path
                    val dst1 = dst.path
                    copyFileOrDirectory(src1, dst1)
                }
            } else {
                copyFile(src, dst)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * This builds an ACTION_SEND video intent aimed at one package, attaches the file's share URI
     * and a text made of the share string plus this app's package name, and grants read access so
     * the receiver can open the URI. The View argument is not read.
     */
    fun FbShare(view: View) {
        val share = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val photoURI =
            ShareUriHelper.getShareUri(
                applicationContext,
                packageName,
                File(videoPath),
                share,
                Intent.ACTION_SEND,
                "com.facebook.katana"
            )
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        share.putExtra(Intent.EXTRA_STREAM, photoURI)
        share.type = "video/*"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // startActivity throws when no activity can handle the intent, and that case is turned
        // into a toast instead of a crash.
        try {
            startActivity(share)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Facebook not installed.", Toast.LENGTH_SHORT)
                .show()
        }

    }

    /**
     * This has the same steps as FbShare, with only the target package and the toast text changed.
     */
    fun InStaShare(view: View) {
        val share = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val photoURI =
            ShareUriHelper.getShareUri(
                applicationContext,
                packageName,
                File(videoPath),
                share,
                Intent.ACTION_SEND,
                "com.instagram.android"
            )
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        share.putExtra(Intent.EXTRA_STREAM, photoURI)
        share.type = "video/*"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(share)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Instagram not installed.", Toast.LENGTH_SHORT)
                .show()
        }

    }

    /**
     * This has the same steps as FbShare, with only the target package and the toast text changed.
     */
    fun ShareTwitter(view: View) {
        val share = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val photoURI =
            ShareUriHelper.getShareUri(
                applicationContext,
                packageName,
                File(videoPath),
                share,
                Intent.ACTION_SEND,
                "com.twitter.android"
            )
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        share.putExtra(Intent.EXTRA_STREAM, photoURI)
        share.type = "video/*"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(share)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Twitter not installed.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This has the same steps as FbShare, with only the target package and the toast text changed.
     */
    fun ShareWatsapp(view: View) {
        val share = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val photoURI =
            ShareUriHelper.getShareUri(
                applicationContext,
                packageName,
                File(videoPath),
                share,
                Intent.ACTION_SEND,
                "com.whatsapp"
            )
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        share.putExtra(Intent.EXTRA_STREAM, photoURI)
        share.type = "video/*"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(share)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Whtasapp not installed.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * super.onBackPressed finishes this activity first. The trim directory and all its contents
     * are then deleted when it is set, the result of that deletion is ignored, and MainActivity is
     * started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val file = TelegramActivity.trimDir
        if (file != null) {
            file.deleteRecursively()
        }
        startActivity(Intent(this@PreviewVideoActivity, MainActivity::class.java))
    }

    // Copies the previewed video into the given directory
    class CopyVideoTask(private val activity: PreviewVideoActivity, private val file: File) {

        /**
         * The !! throws if videoPath was never set; otherwise the whole clip, or a directory tree,
         * is copied under file.
         */
        fun run() = activity.copyFileOrDirectory(activity.videoPath!!, file.toString())
    }

    class ErrorHandler(private val activity: PreviewVideoActivity, private val file: File) : (Throwable?) -> Unit {

        /**
         * A null throwable means the copy succeeded. The log line records only the trim directory
         * and not the error itself.
         */
        override fun invoke(throwable: Throwable?) {
            Log.e("TAG", "onCreate1: ${TelegramActivity.trimDir}")
            // Runs when the copy job ends, possibly off the main thread. On success the save step
            // opens SaveActivity on the main thread; a failure only shows a toast there.
            if (throwable == null) {
                @Suppress("UNCHECKED_CAST")
                CoroutineScope(Dispatchers.Main).launch(
                    block = PreviewSaveCoroutine(activity, file, null) as suspend CoroutineScope.() -> Unit
                )
                return
            }
            // On failure the throwable is not shown to the user, only a fixed message that is
            // posted to the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(
                    activity,
                    "Error Occurred while saving video to defined trimmed directory",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
