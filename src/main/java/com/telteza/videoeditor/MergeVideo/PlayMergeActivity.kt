/*
 * Plays the video whose path arrives under "pathVideo", with a custom play button, a seek bar and
 * time labels, and offers share actions aimed at specific app packages plus a recursive file copy.
 * onCreate binds the views and then calls setupPlayer, which starts playback at once and wires the
 * prepared, seek and completion listeners. progressUpdater posts itself again every 500 ms on the
 * shared handler while the video plays and stops once it does not. CopyVideoJob runs
 * copyRecursively from videoPath, and PlayMergeErrorHandler then either shows a toast for a
 * Throwable or launches SaveVideoContinuation on the main dispatcher when given null.
 */
package com.telteza.videoeditor.MergeVideo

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

import com.telteza.videoeditor.MainActivity
import com.telteza.videoeditor.R
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity
import com.telteza.videoeditor.VoiceOver.VideoViewActivity

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

import clicklisteners.IntentFactory

import ads.NativeAdLoader

import files.FileDeleter

import app.listeners.PlayerClickListener
import app.listeners.PlayerPrepareListener
import app.listeners.VideoCompletionListener

import app.ui.DialogClickListener
import app.ui.NavigationClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class PlayMergeActivity : AppCompatActivity() {
    lateinit var startTimeView: TextView
    lateinit var endTimeView: TextView
    @JvmField
    var duration: Int = 0
    lateinit var seekBar: SeekBar
    lateinit var videoView: VideoView
    /**
     * Taken from the "pathVideo" extra; a null here makes each share method throw at
     * File(videoPath!!) before its try block is reached.
     */
    @JvmField
    var videoPath: String? = null

    lateinit var playButton: ImageView
    private lateinit var backButton: ImageView


    @JvmField
    var isPlaying: Boolean = false

    @JvmField
    var handler = Handler()

    // Keeps the seek bar and elapsed time in step with playback
    @JvmField
    val progressUpdater: Runnable = object : Runnable {
        // Example: with duration 10000 and the video playing at 4000, the bar moves to 4000, the
        // label shows the formatted time and the next tick comes 500 ms later.
        override fun run() {
            if (videoView.isPlaying) {
                val currPos = videoView.getCurrentPosition()
                seekBar.setProgress(currPos)
                try {
                    // If formatting throws, the exception is caught and only the label keeps its
                    // old text, while the bar has already moved.
                    val str: String? = VideoViewActivity.formatTime(currPos)
                    startTimeView.setText(str)
                } catch (e : ParseException) {
                    e.printStackTrace()
                }
                // This is an exact equality test: the reset to the play icon and "00:00" happens
                // only when the reported position equals duration to the millisecond, and any
                // other position schedules another tick.
                if (currPos == duration) {
                    seekBar.setProgress(0)
                    playButton.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeView.setText("00:00")
                    handler.removeCallbacks(this)

                } else {
                    handler.postDelayed(this, 500)
                }
            } else {
                // When not playing, the bar and the elapsed label are set to the stopped position and
                // no further tick is scheduled.
                seekBar.setProgress(videoView.getCurrentPosition())
                try {
                    val str: String? = VideoViewActivity.formatTime(videoView.getCurrentPosition())
                    startTimeView.setText(str)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                handler.removeCallbacks(this)
            }
        }
    }

    fun InStaShare(view: View?) {
        // Hands the intent and a fixed target package to ShareUriHelper to get the URI, and sets
        // EXTRA_TEXT to the share string followed by this app's package name.
        val share = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val uri = android.support.v4.media.ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath!!), share, Intent.ACTION_SEND, "com.instagram.android")
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName())
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.setType("video/*")
        // Gives the receiving app temporary read access to the URI placed in EXTRA_STREAM.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(share)
        } catch (ex: Exception) {
            Toast.makeText(applicationContext, "Instagram not installed.", Toast.LENGTH_SHORT).show()


        }
    }

    /**
     * Follows the same steps as InStaShare, but with a different target package and toast text.
     */
    fun FbShare(view: View?) {
        val share = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val uri = android.support.v4.media.ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath!!), share, Intent.ACTION_SEND, "com.facebook.katana")
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName())
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.setType("video/*")
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(share)
        } catch (ex: Exception) {
            Toast.makeText(applicationContext, "Facebook not installed.", Toast.LENGTH_SHORT).show()


        }
    }

    fun ShareTwitter(view: View?) {
        val share = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val uri = android.support.v4.media.ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath!!), share, Intent.ACTION_SEND, "com.twitter.android")
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName())
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.setType("video/*")
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(share)
        } catch (ex: Exception) {
            Toast.makeText(applicationContext, "Twitter not installed.", Toast.LENGTH_SHORT).show()
        }
    }

    fun ShareWatsapp(view: View?) {
        val share = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val uri = android.support.v4.media.ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath!!), share, Intent.ACTION_SEND, "com.whatsapp")
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName())
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.setType("video/*")
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(share)
        } catch (ex: Exception) {
            Toast.makeText(applicationContext, "Whtasapp not installed.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Deletes MergeGenerateActivity.outputDir (Mergemdir) when it is set, then opens MainActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val file = MergeGenerateActivity.outputDir
        if (file != null) FileDeleter.delete(file)
        startActivity(Intent(this, MainActivity::class.java))
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_play_merge)

        // This is null when the extra is missing.
        videoPath = getIntent().getStringExtra("pathVideo")
        Log.d("<<<<<<<<<<<<<","StrVideoPath ::  "+videoPath)

        (findViewById<View>(R.id.Savebtn) as TextView).setOnClickListener(DialogClickListener(this, 2))

        val topnative : FrameLayout = findViewById(R.id.native_lay)
        val NATIVE_ADVANCEDD = getString(R.string.NATIVE_AD_UNIT_ID_Small)
        // Loads a small native ad into the native_lay frame, using the ad unit id from string
        // resources.
        NativeAdLoader.loadSmallNativeAd(this, topnative, NATIVE_ADVANCEDD)


        videoView = findViewById(R.id.videoView)
        seekBar = findViewById(R.id.sbVideo)
        startTimeView = findViewById(R.id.tvStartVideo)
        endTimeView = findViewById(R.id.tvEndVideo)
        playButton = findViewById(R.id.btnPlayVideo)
        backButton = findViewById(R.id.img_back)
        playButton.setOnClickListener(PlayerClickListener(this, 0))
        backButton.setOnClickListener(NavigationClickListener(this, 2))
        // Must run after the views above are bound, because setupPlayer touches videoView,
        // playButton and seekBar.
        setupPlayer()
    }

    fun setupPlayer() {
        duration = videoView.getDuration()

        videoView.setVideoPath(videoPath)
        videoView.seekTo(0)
        videoView.start()
        // While the video plays, the button shows the pause drawable, and progressUpdater switches
        // it back to the play drawable at the end.
        playButton.setBackgroundResource(R.drawable.pause_letest)
        isPlaying = true
        // A null controller removes the built-in VideoView controls, so only the custom button and
        // seek bar control playback.
        videoView.setMediaController(null)

        videoView.setOnPreparedListener(PlayerPrepareListener(this, 0))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // progressUpdater's setProgress calls also reach this callback with fromUser
                // false; without this check, each tick would seek the video to its own position.
                if (fromUser) videoView.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        videoView.setOnCompletionListener(VideoCompletionListener(this, 0))

    }

    @Throws(IOException::class)
    private fun copyFile(file: File, dir: File) {
        // Here dir is the destination file path; its parent folders and an empty file are created
        // before the channel writes to it.
        if (!dir.parentFile.exists()) dir.parentFile.mkdirs()
        if (!dir.exists()) dir.createNewFile()
        var source: FileChannel? = null
        var destination: FileChannel? = null

        try {
            source = FileInputStream(file).getChannel()
            destination = FileOutputStream(dir).getChannel()
            // Copies source.size() bytes into the destination starting at position 0, and
            // FileOutputStream has already truncated any existing content.
            destination.transferFrom(source, 0, source.size())
        } finally {
            // The finally block closes both channels whether or not the transfer threw.
            if (source != null) source.close()

            if (destination != null) {
                destination.close()
            }
        }
    }

    /**
     * Copies sourcePath to destPath/<its name>, recursing into directories. Any exception,
     * including one from a null path, is printed and thrown on, and copying stops at that point.
     */
    private fun copyRecursively(sourcePath: String?, destPath: String?) {
        try {
            val file = File(sourcePath)
            // Example: source "/a/clip.mp4" with dest "/b" yields "/b/clip.mp4"; a directory
            // "/a/d" holding "x.mp4" recurses with dest "/b/d" and yields "/b/d/x.mp4".
            val copyFile = File(destPath, file.getName())

            if (file.isDirectory()) {
                val files = file.list()
                for (i in files.indices) {
                    copyRecursively(File(file, files[i]).getPath(), copyFile.getPath())
                }
            } else copyFile(file, copyFile)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * A suspend function type whose invoke copies the played video into the bgimage directory, and
     * any copy exception propagates to the coroutine that runs it.
     */
    class CopyVideoJob(private val target: PlayMergeActivity, private val bgimage: File, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // As a nested class it can call the outer class's private copyRecursively; the result
            // lands at bgimage/<video file name>.
            target.copyRecursively(target.videoPath, bgimage.toString())
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * A completion-style callback in which a non-null Throwable means the copy failed and null
     * means it succeeded.
     */
    class PlayMergeErrorHandler(private val activity: PlayMergeActivity) : (Throwable?) -> Unit {
        override fun invoke(th: Throwable?) {
            Log.e("TAG", "onCreate: " + MergeGenerateActivity.outputDir)
            // A failed copy only shows a toast on the main dispatcher.
            if (th != null) {
                // A new scope on Dispatchers.Main is used, so the toast is shown on the UI thread
                // whatever thread calls invoke.
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(activity, "Error Occurred while saving video", Toast.LENGTH_SHORT).show()
                }
                return
            }
            // Launches SaveVideoContinuation on the main dispatcher once the copy succeeded.
            CoroutineScope(Dispatchers.Main).launch(block = SaveVideoContinuation(activity, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    companion object {
        const val DEFAULT_POS = 0
    }
}
