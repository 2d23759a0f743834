/*
 * Plays a video whose path comes from the launching intent, keeps a seek bar and an elapsed-time
 * label in step with playback, and offers sharing of that file to four named apps plus file and
 * folder copying. onCreate reads the extras, binds every view into the public fields, wires click
 * listeners, and only then calls setUpVideoPlayer, which dereferences those fields with !! and so
 * depends on that order. progressUpdater is a self-reposting Runnable on handler that polls the
 * VideoView and stops itself once playback ends. Pressing back deletes SlomoActivity.speedDir when
 * it is set and reopens MainActivity.
 */
package com.telteza.videoeditor.SubModule.SpeedMotion

import android.content.Intent
import android.net.ParseException
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.ShareUriHelper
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
import com.telteza.videoeditor.VoiceOver.VideoViewActivity

import files.FileDeleter

import androidx.appcompat.app.AppCompatActivity

import speed.listeners.SpeedCompletionListener
import speed.listeners.SpeedPreparedListener

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

import clicklisteners.IntentFactory

import ads.NativeAdLoader

import app.listeners.PlayerClickListener

import app.ui.CancelApplyClickListener
import app.ui.NavigationClickListener

class MySpeedActivity : AppCompatActivity() {

    @JvmField
    var videoPath: String? = null
    @JvmField
    var videoView: VideoView? = null
    @JvmField
    var seekBar: SeekBar? = null
    @JvmField
    var startTimeText: TextView? = null
    @JvmField
    var endTimeText: TextView? = null
    @JvmField
    var playButton: ImageView? = null
    var backButton: ImageView? = null
    var position: Int? = null
    @JvmField
    val handler = Handler()
    @JvmField
    var started = false
    @JvmField
    var duration: Int = 0

    /**
     * Copies the current position into the seek bar and start label every 500 ms while the view
     * plays. For example, at 12345 ms of a 30000 ms clip it sets progress 12345 and reposts
     * itself. Any non-playing state, pause included, takes the else branch, which pins the bar and
     * label to duration and ends the chain.
     */
    @JvmField
    val progressUpdater = object : Runnable {
        override fun run() {
            if (videoView!!.isPlaying) {
                val mCurrentPosition = videoView!!.currentPosition
                seekBar!!.progress = mCurrentPosition

                try {
                    startTimeText!!.text = VideoViewActivity.formatTime(mCurrentPosition)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // The reset branch runs only when the position equals duration exactly. Otherwise
                // polling continues until isPlaying turns false.
                if (mCurrentPosition == duration) {
                    seekBar!!.progress = 0
                    playButton!!.setBackgroundResource(R.drawable.ic_play_962)

                    startTimeText!!.text = "00:00"

                    // Drops any copy of this runnable still queued, so no further tick runs after
                    // the reset.
                    handler.removeCallbacks(this)
                } else {
                    handler.postDelayed(this, 500)
                }
            } else {
                seekBar!!.progress = duration
                try {
                    startTimeText!!.text = VideoViewActivity.formatTime(duration)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                handler.removeCallbacks(this)
            }
        }
    }

    /**
     * Has the public View-parameter signature of an onClick handler. The four share methods differ
     * only in target package and toast text. videoPath must be non-null here, because File(String)
     * rejects null.
     */
    fun FbShare(view: View) {
        val shareIntent = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val photoURI = ShareUriHelper.getShareUri(
            applicationContext,
            this.packageName,
            File(videoPath),
            shareIntent,
            Intent.ACTION_SEND,
            "com.facebook.katana"
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
        shareIntent.type = "video/*"
        // Lets the receiving app read the content URI placed in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            this.startActivity(shareIntent)
        } catch (ex: Exception) {
            Toast.makeText(applicationContext, "Facebook not installed.", Toast.LENGTH_SHORT)
                .show()
        }

    }

    fun InStaShare(view: View) {
        val shareIntent = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val photoURI = ShareUriHelper.getShareUri(
            applicationContext,
            this.packageName,
            File(videoPath),
            shareIntent,
            Intent.ACTION_SEND,
            "com.instagram.android"
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            this.startActivity(shareIntent)
        } catch (ex: Exception) {
            Toast.makeText(applicationContext, "Instagram not installed.", Toast.LENGTH_SHORT)
                .show()
        }

    }

    fun ShareTwitter(view: View) {
        val shareIntent = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val photoURI = ShareUriHelper.getShareUri(
            applicationContext,
            this.packageName,
            File(videoPath),
            shareIntent,
            Intent.ACTION_SEND,
            "com.twitter.android"
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            this.startActivity(shareIntent)
        } catch (ex: Exception) {
            Toast.makeText(applicationContext, "Twitter not installed.", Toast.LENGTH_SHORT).show()
        }

    }

    fun ShareWatsapp(view: View) {
        val shareIntent = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        val photoURI = ShareUriHelper.getShareUri(
            applicationContext,
            this.packageName,
            File(videoPath),
            shareIntent,
            Intent.ACTION_SEND,
            "com.whatsapp"
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            this.startActivity(shareIntent)
        } catch (ex: Exception) {
            Toast.makeText(applicationContext, "Whtasapp not installed.", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * super finishes this activity first. The speed working folder is then removed, and
     * MainActivity is started as a new screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val speedDir = SlomoActivity.speedDir
        if (speedDir != null) {
            FileDeleter.delete(speedDir)
        }
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed_play)

        // Falls back to DEFAULT_POS (0) when no "pos" extra is present. In this class the value is
        // only logged.
        this.position = this.intent.getIntExtra("pos", DEFAULT_POS)
        Log.e("TAG", "onCreate: " + this.position)

        // May be null if the extra is missing, which the share methods and copy calls do not
        // tolerate.
        videoPath = intent.getStringExtra("pathVideoaspeed")

        val frameLayout = findViewById<FrameLayout>(R.id.nativelay)
        val native_id = getString(R.string.NATIVE_AD_UNIT_ID_Small)
        NativeAdLoader.loadNativeAd(
            this,
            frameLayout,
            native_id
        )
        Log.d("<<<<<<<<<<<<<", "StrVideoPath ::  " + videoPath)

        findViewById<TextView>(R.id.Savebtn).setOnClickListener(PlayerClickListener(this, 1))

        videoView = findViewById<View>(R.id.videoView) as VideoView
        seekBar = findViewById<View>(R.id.sbVideo) as SeekBar
        startTimeText = findViewById<View>(R.id.tvStartVideo) as TextView
        endTimeText = findViewById<View>(R.id.tvEndVideo) as TextView
        playButton = findViewById<View>(R.id.btnPlayVideo) as ImageView
        backButton = findViewById<View>(R.id.img_back) as ImageView

        playButton!!.setOnClickListener(NavigationClickListener(this, 3))
        backButton!!.setOnClickListener(CancelApplyClickListener(this, 2))
        setUpVideoPlayer()

    }


    /**
     * Starts playback immediately and installs the prepared, seek and completion listeners. Each
     * of these listeners receives or reads this activity's fields.
     */
    fun setUpVideoPlayer() {
        // VideoView has no prepared player at this point, so this value does not reflect the new
        // clip. SpeedPreparedListener is given this activity and runs once the player is ready.
        duration = videoView!!.duration
        videoView!!.setVideoPath(videoPath)
        videoView!!.seekTo(0)
        // VideoView defers a start requested before preparation and begins playing once the clip
        // is prepared.
        videoView!!.start()
        playButton!!.setBackgroundResource(R.drawable.pause_letest)
        started = true
        // Removes the stock controls, so only the custom seek bar and play button drive playback.
        videoView!!.setMediaController(null)

        videoView!!.setOnPreparedListener(SpeedPreparedListener(this))

        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress updates from progressUpdater arrive with fromUser false.
                // They therefore never loop back into seekTo.
                if (fromUser) {
                    videoView!!.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        videoView!!.setOnCompletionListener(SpeedCompletionListener(this))
    }

    /**
     * Copies file
     *
     * @param srcFile     the source file
     * @param destMediaEditorFile the target file
     * @throws IOException if any error occurs
     */
    @Throws(IOException::class)
    fun copyFile(srcFile: File, destMediaEditorFile: File) {
        // Creates missing parent folders so the output stream can open the target.
        if (!destMediaEditorFile.parentFile.exists())
            destMediaEditorFile.parentFile.mkdirs()

        if (!destMediaEditorFile.exists()) {
            destMediaEditorFile.createNewFile()
        }

        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            source = FileInputStream(srcFile).channel
            // FileOutputStream truncates an existing target, so an older copy is overwritten
            // rather than appended to.
            destination = FileOutputStream(destMediaEditorFile).channel
            // Requests the whole source in one call, starting at position 0. For example, a
            // 5242880-byte file asks for 5242880 bytes.
            destination!!.transferFrom(source, 0, source!!.size())
        } finally {
            // Runs even when opening or transferring throws, so whichever channels did open are
            // closed.
            source?.close()
            destination?.close()
        }
    }

    /**
     * Copies the source file or directory into the target directory, keeping its name
     *
     * @param s - the source file path
     * @param t - the target directory path
     */
    fun copyPath(s: String, t: String) {

        // Copies s into t under s's own name. For a folder, each child is copied into that new
        // subfolder. For example, s="/a/clips" and t="/b" sends "/a/clips/x.mp4" to
        // "/b/clips/x.mp4". An empty folder produces nothing at the target, because only copyFile
        // creates folders.
        try {
            val src = File(s)
            val dst = File(t, src.name)

            if (src.isDirectory) {

                val files = src.list()
                val filesLength = files.size

                // Each recursive call has its own try, so one failing child is printed and its
                // siblings are still copied.
                for (i in 0 until filesLength) {
                    copyPath(File(src, files[i]).path, dst.path)
                }
            } else {
                //NON-recursion call for file.
                copyFile(src, dst)
            }

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    override fun onResume() {
        super.onResume()
    }

    companion object {

        /**
         * Value used when the "pos" extra is absent.
         */
        const val DEFAULT_POS = 0
    }

}
