/*
 * Plays the video named by the "pathVideo" intent extra, with a play/pause toggle, a seek bar and
 * the elapsed time, and offers sharing to four apps and saving. onCreate binds the views and
 * listeners, then calls setupPlayer, which starts playback and hands preparation and completion to
 * PreparedListener and PlaybackCompletionListener. While the video plays, progressUpdater polls
 * every 500 ms on handler. Save goes through ErrorLogger, which calls back into copyRecursive and
 * copyFile; going back deletes VideoMainActivity.outputDir and opens MainActivity.
 */
package com.telteza.videoeditor.Activities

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
import clicklisteners.PlaybackCompletionListener
import clicklisteners.PreparedListener
import ads.NativeAdLoader
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class VideoPlayActivity : AppCompatActivity() {
    /**
     * Length in ms that progressUpdater compares the playback position to; setupPlayer assigns it
     * from videoView.duration.
     */
    @JvmField
    var duration = 0
    lateinit var seekBar: SeekBar
    lateinit var videoView: VideoView
    /**
     * Set from the "pathVideo" extra in onCreate and read by the share methods, by setupPlayer
     * and, through ErrorLogger, by the save copy.
     */
    var videoPath: String? = null
    lateinit var startTimeText: TextView
    lateinit var endTimeText: TextView
    lateinit var playButton: ImageView
    lateinit var backButton: ImageView
    /**
     * Set by setupPlayer and flipped by the play button, where it decides between pause and start.
     */
    var playing = false
    /**
     * Handler() binds to the looper of the thread that creates the activity, here the main one, so
     * progressUpdater may update views.
     */
    @JvmField
    val handler = Handler()


    companion object {
        const val START_POSITION = 0
    }

    public fun FbShare(view: View){
        val shareIntent = Intent(Intent.ACTION_SEND).apply { type = "video/*" }
        val videoURI = ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath),shareIntent, Intent.ACTION_SEND , "com.facebook.katana")
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI)
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(shareIntent)
        } catch (unused: Exception) {
            Toast.makeText(applicationContext, "Facebook not installed." , Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same steps as FbShare, aimed at the Instagram package.
     */
    public fun InStaShare(view: View){
        val shareIntent = Intent(Intent.ACTION_SEND).apply { type = "video/*" }
        val videoURI = ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath),shareIntent, Intent.ACTION_SEND , "com.instagram.android")
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI)
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(shareIntent)
        } catch (unused: Exception) {
            Toast.makeText(applicationContext, "Instagram not installed." , Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same steps as FbShare, aimed at the Twitter package.
     */
    public fun ShareTwitter(view: View){
        val shareIntent = Intent(Intent.ACTION_SEND).apply { type = "video/*" }
        val videoURI = ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath),shareIntent, Intent.ACTION_SEND , "com.twitter.android")
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI)
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(shareIntent)
        } catch (unused: Exception) {
            Toast.makeText(applicationContext, "Twitter not installed." , Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Same steps as FbShare, aimed at the WhatsApp package.
     */
    public fun ShareWatsapp(view: View){
        val shareIntent = Intent(Intent.ACTION_SEND).apply { type = "video/*" }
        val videoURI = ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath),shareIntent, Intent.ACTION_SEND , "com.whatsapp")
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + packageName)
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI)
        shareIntent.type = "video/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(shareIntent)
        } catch (unused: Exception) {
            Toast.makeText(applicationContext, "Whtasapp not installed." , Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        // A missing extra leaves videoPath null, and the !! check before setupPlayer then throws.
        videoPath = intent.getStringExtra("pathVideo")
        Log.d("<<<<<<<<<<<<<", "StrVideoPath ::  $videoPath")
        val finish_video_btn = findViewById<TextView>(R.id.Savebtn)
        val nativeLayout: FrameLayout = findViewById(R.id.nativelay)
        NativeAdLoader.loadSmallNativeAd(this, nativeLayout, getString(R.string.NATIVE_AD_UNIT_ID_Small))

        finish_video_btn.setOnClickListener {
            // Save runs ErrorLogger with no throwable; it copies videoPath under DCIM and then
            // launches the save continuation.
            ErrorLogger(this).invoke(null)
        }
        videoView = findViewById(R.id.videoView)
        seekBar = findViewById(R.id.sbVideo)
        startTimeText = findViewById(R.id.tvStartVideo)
        endTimeText = findViewById(R.id.tvEndVideo)
        playButton = findViewById<ImageView>(R.id.btnPlayVideo)
        backButton = findViewById(R.id.img_back)
        playButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // toggles between playing and paused
                if (playing) {
                    videoView.pause()
                    playButton.setBackgroundResource(R.drawable.ic_play_962)
                } else {
                    videoView.start()
                    playButton.setBackgroundResource(R.drawable.pause_letest)
                    // Polling has to be restarted here because progressUpdater removes itself
                    // whenever it finds the video paused or ended.
                    handler.postDelayed(progressUpdater, 500)
                }
                playing = !playing
            }
        })

        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        Log.e("Saved File Path:", videoPath!!)
        setupPlayer()

    }



     fun setupPlayer() {
        duration = videoView.duration
        videoView.setVideoPath(videoPath)
        videoView.seekTo(0)
        videoView.start()
        playButton.setBackgroundResource(R.drawable.pause_letest)
        playing = true
        videoView.setMediaController(null)
        videoView.setOnPreparedListener(PreparedListener(this))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by progressUpdater also fires this callback, with fromUser false;
                // seeking only on user drags stops those polls from seeking the video. Progress is
                // in milliseconds, like currentPosition.
                if (fromUser) {
                    videoView.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        videoView.setOnCompletionListener(PlaybackCompletionListener(this))
    }


    /**
     * Creates any missing parent folders and the file, then requests source.size() bytes in one
     * transferFrom, overwriting dest because FileOutputStream truncates it. The finally block
     * closes the channels on any path; closing a FileChannel twice has no effect.
     */
    @Throws(IOException::class)
     fun copyFile(source: File, dest: File) {
        if (!dest.parentFile.exists())
            dest.parentFile.mkdirs()

        if (!dest.exists()) {
            dest.createNewFile()
        }

        var sourceChannel: FileChannel? = null
        var destinationChannel: FileChannel? = null
        try {
            sourceChannel = FileInputStream(source).channel
            destinationChannel = FileOutputStream(dest).channel
            destinationChannel!!.transferFrom(sourceChannel, 0, sourceChannel!!.size())
            sourceChannel.close()
            destinationChannel.close()
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close()
            }
            if (destinationChannel != null) {
                destinationChannel.close()
            }
        }
    }

    // copies a file, or a folder with everything in it, into the destination folder
    fun copyRecursive(sourcePath: String?, destnPath: String?) {
        // Each child recurses with dest as its destination folder, so copying /a/clips holding
        // x.mp4 into /b gives /b/clips/x.mp4. Folders are only created as parents of copied files,
        // so an empty folder yields nothing. Any exception, such as a null sourcePath, is printed
        // and swallowed, so callers get no failure signal.
        try {
            val source = File(sourcePath)
            val dest = File(destnPath, source.name)
            if (source.isDirectory) {
                for (child in source.list()) {
                    copyRecursive(File(source, child).getPath(), dest.getPath())
                }
            } else {
                copyFile(source, dest)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Also reached from the on-screen back button. After the default handling, outputDir is
     * deleted with all its contents (skipped when null) and MainActivity is started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        VideoMainActivity.outputDir?.deleteRecursively()
        startActivity(Intent(this@VideoPlayActivity, MainActivity::class.java))
        finish()

    }

    override fun onResume() {
        super.onResume()
    }

    // keeps the seek bar and the elapsed time in step with playback
    @JvmField
    val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            // When paused or ended, the bar and the time show where playback stopped, and polling
            // stops until play is pressed again.
            if (videoView.isPlaying) {
                val currentPosition = videoView.currentPosition
                seekBar.progress = currentPosition
                try {
                    // This ParseException is the unchecked android.net type; if formatTime throws
                    // it, the trace is printed and the old text stays.
                    startTimeText.text = VideoViewActivity.formatTime(currentPosition)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // The end is caught only when a poll lands exactly on duration. With duration
                // 10000, a poll at 10000 resets the bar and time and stops; otherwise a later poll
                // takes the paused branch.
                if (currentPosition == duration) {
                    seekBar.progress = 0
                    playButton.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeText.text = "00:00"
                    handler.removeCallbacks(this)
                } else {
                    handler.postDelayed(this, 500)
                }
            } else {
                seekBar.progress = videoView.currentPosition
                try {
                    startTimeText.text = VideoViewActivity.formatTime(videoView.currentPosition)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                handler.removeCallbacks(this)
            }
        }
    }



}
