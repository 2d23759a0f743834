/*
 * Plays a reversed video taken from the launching intent, with a seek bar and an elapsed-time
 * label, and offers sharing and copying of that file. onCreate reads the path and a start position
 * from the intent, binds the views, hands the save, play and back buttons to listener objects
 * built from this activity and a number, and loads a small native ad. It then calls initPlayer,
 * which starts playback and installs the prepared and completion listeners. progressRunnable runs
 * on handler to keep the bar and label in step. Pressing back deletes
 * ReverseGenerateActivity.revDir and opens MainActivity.
 */
package com.telteza.videoeditor.SubModule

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
import androidx.appcompat.app.AppCompatActivity
import playback.ReversePreviewCompletionListener
import playback.ReversePreviewPreparedListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import clicklisteners.IntentFactory
import clicklisteners.MultiActionClickListener
import clicklisteners.NavigationClickListener
import clicklisteners.ShareAndSaveClickListener
import ads.NativeAdLoader

class ReversePreviewActivity : AppCompatActivity() {
    var backButton: ImageView? = null
    @JvmField
    var startTimeView: TextView? = null
    @JvmField
    var endTimeView: TextView? = null
    @JvmField
    var playButton: ImageView? = null
    @JvmField
    var videoView: VideoView? = null
    @JvmField
    var videoPath: String? = null
    @JvmField
    var seekBar: SeekBar? = null
    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so progressRunnable may touch views.
     */
    @JvmField
    var handler = Handler()
    /**
     * Milliseconds, the unit VideoView uses; progressRunnable compares the playback position
     * against it and uses it as the bar's end value.
     */
    @JvmField
    var duration = 0
    @JvmField
    var playing = false

    /**
     * Each run reschedules itself only while the video is playing, so polling stops on its own at
     * the end or on pause.
     */
    @JvmField
    var progressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (videoView!!.isPlaying) {
                val currentPosition = videoView!!.currentPosition
                seekBar!!.progress = currentPosition
                try {
                    startTimeView!!.text = VideoViewActivity.formatTime(currentPosition)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Exact equality: with duration 12000, a position of 12000 resets the bar to 0 and
                // the label to "00:00" and stops polling, while 11990 only posts the next run.
                if (currentPosition == duration) {
                    seekBar!!.progress = 0
                    playButton!!.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeView!!.text = "00:00"
                    handler.removeCallbacks(this)
                    return
                }
                // A 500 ms delay updates the bar and label twice a second during playback.
                handler.postDelayed(this, 500)
                return
            }
            // Once playback has stopped, the bar is pinned to the stored duration instead of the
            // current position.
            seekBar!!.progress = duration
            try {
                startTimeView!!.text = VideoViewActivity.formatTime(duration)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            handler.removeCallbacks(this)
        }
    }
    /**
     * Read from the "pos" extra, or DEFAULT_POSITION when the extra is absent; this class only
     * logs it.
     */
    var startPosition: Int? = null

    /**
     * The shared stream URI comes from getShareUri for the given target package. The read-grant flag
     * lets the receiving app open it. Any failure to start the activity is shown as the app not
     * being installed.
     */
    fun FbShare(view: View?) {
        // The returned intent is filled in step by step; a null videoPath makes File(videoPath)
        // throw before any app is started.
        val shareIntent = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            ShareUriHelper.getShareUri(
                applicationContext,
                packageName,
                File(videoPath),
                shareIntent,
                Intent.ACTION_SEND,
                "com.facebook.katana"
            )
        )
        // The text is the shared string with this app's package name appended.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share) + packageName
        )
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Facebook not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same steps as FbShare, with another target package passed to getShareUri and its own toast
     * on failure.
     */
    fun InStaShare(view: View?) {
        val shareIntent = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            ShareUriHelper.getShareUri(
                applicationContext,
                packageName,
                File(videoPath),
                shareIntent,
                Intent.ACTION_SEND,
                "com.instagram.android"
            )
        )
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share) + packageName
        )
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Instagram not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same steps as FbShare; only the target package and the failure toast differ.
     */
    fun ShareTwitter(view: View?) {
        val shareIntent = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            ShareUriHelper.getShareUri(
                applicationContext,
                packageName,
                File(videoPath),
                shareIntent,
                Intent.ACTION_SEND,
                "com.twitter.android"
            )
        )
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share) + packageName
        )
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Twitter not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same steps as FbShare; only the target package and the failure toast differ.
     */
    fun ShareWatsapp(view: View?) {
        val shareIntent = IntentFactory.createIntent(Intent.ACTION_SEND, "video/*")
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            ShareUriHelper.getShareUri(
                applicationContext,
                packageName,
                File(videoPath),
                shareIntent,
                Intent.ACTION_SEND,
                "com.whatsapp"
            )
        )
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share) + packageName
        )
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(shareIntent)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Whtasapp not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The parent back handling runs first, then the reverse working directory is deleted, if it is
     * set, before MainActivity starts.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val file = ReverseGenerateActivity.revDir
        if (file != null) {
            file.deleteRecursively()
        }
        startActivity(Intent(this, MainActivity::class.java))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed_play)
        startPosition = intent.getIntExtra("pos", DEFAULT_POSITION)
        Log.e("TAG", "onCreate: $startPosition")
        // Stays null when the launching intent lacks "pathVideoRev".
        videoPath = intent.getStringExtra("pathVideoRev")
        val des = findViewById<FrameLayout>(R.id.nativelay)
        val adUnitId = getString(R.string.NATIVE_AD_UNIT_ID_Small)
        NativeAdLoader.loadSmallNativeAd(this, des, adUnitId)
        Log.d("<<<<<<<<<<<<<", "StrVideoPath ::  $videoPath")
        // The save button gets a MultiActionClickListener built from this activity and 3.
        findViewById<TextView>(R.id.Savebtn).setOnClickListener(
            MultiActionClickListener(
                this,
                3
            )
        )
        // These casts throw if the layout has no view of the expected type under the ID.
        videoView = findViewById<View>(R.id.videoView) as VideoView
        seekBar = findViewById<View>(R.id.sbVideo) as SeekBar
        startTimeView = findViewById<View>(R.id.tvStartVideo) as TextView
        endTimeView = findViewById<View>(R.id.tvEndVideo) as TextView
        playButton = findViewById<View>(R.id.btnPlayVideo) as ImageView
        backButton = findViewById<View>(R.id.img_back) as ImageView
        playButton!!.setOnClickListener(
            NavigationClickListener(
                this,
                3
            )
        )
        backButton!!.setOnClickListener(
            ShareAndSaveClickListener(
                this,
                2
            )
        )
        // Must follow the view binding, because initPlayer dereferences videoView, playButton and
        // seekBar with !!.
        initPlayer()
    }

    fun initPlayer() {
        duration = videoView!!.duration
        videoView!!.setVideoPath(videoPath)
        // Starts from the beginning and shows the pause icon, since playback begins at once.
        videoView!!.seekTo(0)
        videoView!!.start()
        playButton!!.setBackgroundResource(R.drawable.pause_letest)
        playing = true
        // A null controller hides the default overlay, leaving the seek bar and play button as the
        // only controls.
        videoView!!.setMediaController(null)
        videoView!!.setOnPreparedListener(ReversePreviewPreparedListener(this))
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; progress set by progressRunnable has fromUser false, so it
                // never feeds back into a seek.
                if (fromUser) {
                    videoView!!.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        videoView!!.setOnCompletionListener(ReversePreviewCompletionListener(this))
    }

    /**
     * Declared to throw IOException, so callers must catch or rethrow it; copyDirectory catches
     * it.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, targetFile: File) {
        // Missing parent directories are made first, so the target path may point into a folder
        // that does not exist yet.
        if (!targetFile.parentFile.exists()) {
            targetFile.parentFile.mkdirs()
        }
        if (!targetFile.exists()) {
            targetFile.createNewFile()
        }
        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            source = FileInputStream(sourceFile).channel
            // FileOutputStream truncates an existing target, so the copy replaces any earlier
            // contents.
            destination = FileOutputStream(targetFile).channel
            // Copies source.size() bytes into the target, starting at position 0.
            destination.transferFrom(source, 0, source.size())
        } finally {
            // The finally block closes the channels that were opened, even when the copy throws.
            source?.close()
            destination?.close()
        }
    }

    // Copies a file, or a directory tree recursively, into targetPath.
    fun copyDirectory(sourcePath: String?, targetPath: String) {
        try {
            val src = File(sourcePath)
            // The copy keeps the source name: copying /a/clips into /out gives /out/clips, and a
            // file x.mp4 inside it goes to /out/clips/x.mp4.
            val dest = File(targetPath, src.name)
            if (src.isDirectory) {
                val files = src.list()
                for (i in files.indices) {
                    val src1 = File(src, files[i]).path
                    // Each child is copied by its own recursive call with its own try, so one
                    // child that fails does not stop its siblings.
                    copyDirectory(src1, dest.path)
                }
            } else {
                copyFile(src, dest)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only calls super; playback is not restarted on resume.
     */
    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Start position used when the intent has no "pos" extra.
         */
        const val DEFAULT_POSITION = 0
    }
}
