package com.telteza.videoeditor.SlideShowMaker.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ParseException
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.ShareUriHelper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import clicklisteners.IntentFactory
import app.listeners.ToggleClickListener
import app.ui.ConvertClickListener
import app.ui.MixedActionClickListener
import ui.listeners.VideoCompletionListener
import ui.listeners.VideoPreparedListener
import com.telteza.videoeditor.MainActivity
import com.telteza.videoeditor.R
import com.telteza.videoeditor.VoiceOver.VideoViewActivity
import androidx.appcompat.app.AppCompatActivity
import java.io.File

class SaveVideoFileActivity: AppCompatActivity() {
    @JvmField
    var startTimeText: TextView? = null
    @JvmField
    var endTimeText: TextView? = null
    @JvmField
    var videoView: VideoView? = null
    @JvmField
    var playButton: ImageView? = null
    @JvmField
    var seekBar: SeekBar? = null
    var backButton: ImageView? = null
    /**
     * Created on the thread that constructs the activity. ProgressUpdater uses it both to repost
     * itself and to cancel itself.
     */
    @JvmField
    val handler = Handler()
    @JvmField
    val progressUpdater = ProgressUpdater()
    /**
     * Duration in milliseconds, read in startPlayback. It is the position where ProgressUpdater
     * resets the bar, and the value it shows once playback is no longer running.
     */
    @JvmField
    var videoDuration = 0
    /**
     * Set to true in startPlayback when playback begins.
     */
    @JvmField
    var playing = false
    var videoPath: String? = null

    // Keeps the seek bar and elapsed time in sync with playback every 500 ms.
    inner class ProgressUpdater : Runnable {
        /**
         * Each tick while the video plays copies the position into the bar and label, then either
         * resets or reschedules. For example, with a 10000 ms duration and a position of 4000,
         * progress becomes 4000 and the tick runs again 500 ms later.
         */
        override fun run() {
            if (videoView!!.isPlaying) {
                val currentPosition = videoView!!.currentPosition
                seekBar!!.progress = currentPosition

                try {
                    startTimeText!!.text = VideoViewActivity.formatTime(currentPosition)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // The reset happens only when the position exactly equals videoDuration. Any other
                // position keeps the polling going.
                if (currentPosition == videoDuration) {
                    seekBar!!.progress = 0
                    playButton!!.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeText!!.text = "00:00"
                    handler.removeCallbacks(this)
                } else {
                    handler.postDelayed(this, 500L)
                }
            } else {
                // When playback has stopped, the bar and label jump to the full duration and the
                // loop ends until the runnable is posted again.
                seekBar!!.progress = videoDuration
                try {
                    startTimeText!!.text = VideoViewActivity.formatTime(videoDuration)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                handler.removeCallbacks(this)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_slide_show)
        // Every share method dereferences this with !!, so a missing extra makes those methods
        // throw.
        videoPath = intent.getStringExtra("videourl")
        Log.d("<<<<<<<<<<<<<","StrVideoPath ::  "+videoPath)
        val saveVideoBtn = findViewById<TextView>(R.id.Savebtn)
        videoView = findViewById<View>(R.id.videoView) as VideoView
        seekBar = findViewById<View>(R.id.sbVideo) as SeekBar
        startTimeText = findViewById<View>(R.id.tvStartVideo) as TextView
        endTimeText = findViewById<View>(R.id.tvEndVideo) as TextView
        playButton = findViewById<View>(R.id.btnPlayVideo) as ImageView
        backButton = findViewById<View>(R.id.img_back) as ImageView
        saveVideoBtn.setOnClickListener(ConvertClickListener(this,1))
        if (backButton != null) backButton!!.setOnClickListener(MixedActionClickListener(this, 2))
        // This must run after the views are bound, because startPlayback dereferences videoView,
        // playButton and seekBar with !!.
        startPlayback()
        playButton!!.setOnClickListener(ToggleClickListener(this,1))
    }

    fun startPlayback() {
        videoDuration = videoView!!.duration
        videoView!!.setVideoPath(videoPath)
        // INITIAL_POSITION is 0 ms, so playback always starts from the beginning.
        videoView!!.seekTo(INITIAL_POSITION)
        videoView!!.start()
        playButton!!.setBackgroundResource(R.drawable.pause_letest)
        playing = true
        // Removing the media controller leaves the seek bar and play button as the only playback
        // controls.
        videoView!!.setMediaController(null)
        videoView!!.setOnPreparedListener(VideoPreparedListener(this))
        seekBar!!.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only drags by the user seek the video. Progress set by ProgressUpdater
                    // reports fromUser as false, so it does not seek back into the video.
                    if (fromUser) videoView!!.seekTo(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }
                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })
        videoView!!.setOnCompletionListener(VideoCompletionListener(this))
    }

    /**
     * Gets a share URI for the file at videoPath aimed at the given package, attaches it as the
     * stream extra, and adds a text extra made of the share string followed by this app's package
     * name.
     */
    fun FbShare(view: View){
        val slideshowShareIntent = IntentFactory.createIntent("android.intent.action.SEND", "video/*")
        val watsappAppShareMediaPath =
            ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath!!),slideshowShareIntent, "android.intent.action.SEND","com.facebook.katana")
        slideshowShareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share) + packageName)
        slideshowShareIntent.putExtra("android.intent.extra.STREAM", watsappAppShareMediaPath)
        slideshowShareIntent.type = "video/*"
        slideshowShareIntent.addFlags(1)
        // The catch covers every exception, not only a missing target app, so any launch failure
        // shows the same toast.
        try {
            startActivity(slideshowShareIntent)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Facebook not installed.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the same steps as FbShare, aimed at the Instagram package.
     */
    fun InStaShare(view: View){
        val slideshowShareIntent = IntentFactory.createIntent("android.intent.action.SEND", "video/*")
        val watsappAppShareMediaPath = ShareUriHelper.getShareUri(
            applicationContext, packageName, File(videoPath!!),
                slideshowShareIntent, "android.intent.action.SEND",
                "com.instagram.android"
        )
        slideshowShareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share) + packageName)
        slideshowShareIntent.putExtra("android.intent.extra.STREAM", watsappAppShareMediaPath)
        slideshowShareIntent.type = "video/*"
        slideshowShareIntent.addFlags(1)
        try {
            startActivity(slideshowShareIntent)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Instagram not installed.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the same steps as FbShare, aimed at the Twitter package.
     */
    fun ShareTwitter(view: View){
        val slideshowShareIntent = IntentFactory.createIntent("android.intent.action.SEND", "video/*")
        val watsappAppShareMediaPath =ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath!!),
                slideshowShareIntent, "android.intent.action.SEND",
                "com.twitter.android"
        )
        slideshowShareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share) + packageName)
        slideshowShareIntent.putExtra("android.intent.extra.STREAM", watsappAppShareMediaPath)
        slideshowShareIntent.type = "video/*"
        slideshowShareIntent.addFlags(1)
        try {
            startActivity(slideshowShareIntent)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Twitter not installed.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the same steps as FbShare, aimed at the WhatsApp package.
     */
    fun ShareWatsapp(view: View){
        val slideshowShareIntent = IntentFactory.createIntent("android.intent.action.SEND", "video/*")
        val watsappAppShareMediaPath = ShareUriHelper.getShareUri(applicationContext, packageName, File(videoPath!!),
                slideshowShareIntent, "android.intent.action.SEND",
                "com.whatsapp"
        )
        slideshowShareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share) + packageName)
        slideshowShareIntent.putExtra("android.intent.extra.STREAM", watsappAppShareMediaPath)
        slideshowShareIntent.type = "video/*"
        slideshowShareIntent.addFlags(1)
        try {
            startActivity(slideshowShareIntent)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "Whtasapp not installed.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so MainActivity is started in place of simply
        // returning to the previous screen.
        Intent(this@SaveVideoFileActivity, MainActivity::class.java).also { startActivity(it) }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Start offset in milliseconds passed to seekTo in startPlayback.
         */
        const val INITIAL_POSITION = 0
    }
}
