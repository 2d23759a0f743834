/*
 * Plays the video named by the "key_video_editer_path" extra, with a seek bar and an elapsed-time
 * label, and shows a small native ad above it. onCreate binds the views, gives the save and play
 * buttons to listener objects built from this activity and 2, and points back at the default back
 * handling. It then calls initPlayer, which starts playback and attaches the prepared and
 * completion listeners. progressRunnable polls the position on handler every 500 ms while the
 * video plays.
 */
package com.telteza.videoeditor.SubModule

import android.net.ParseException
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import com.telteza.videoeditor.R
import com.telteza.videoeditor.VoiceOver.VideoViewActivity
import androidx.appcompat.app.AppCompatActivity
import playback.ReverseVideoCompletionListener
import playback.ReverseVideoPreparedListener
import ads.NativeAdLoader
import app.ui.ActivityClickListener
import app.ui.ShareClickListener

class ReverseVideoActivity : AppCompatActivity() {
    var nativeAdLayout: FrameLayout? = null
    @JvmField
    var playButton: ImageView? = null
    @JvmField
    var duration = 0
    @JvmField
    var videoPath: String? = null
    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var endTimeView: TextView
    @JvmField
    var startTimeView: TextView? = null
    @JvmField
    var videoView: VideoView? = null
    @JvmField
    var seekBar: SeekBar? = null
    @JvmField
    var playing = false
    /**
     * The runnable reads handler only when it runs, so declaring handler after it is fine.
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
                // With duration 8000, a position of exactly 8000 resets the bar and label to zero
                // and ends polling.
                if (currentPosition == duration) {
                    seekBar!!.progress = 0
                    playButton!!.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeView!!.text = "00:00"
                    handler.removeCallbacks(this)
                    return
                }
                handler.postDelayed(this, 500)
                return
            }
            // Unlike the preview screen, a stopped video keeps the bar and label at the position
            // where it stopped.
            seekBar!!.progress = videoView!!.currentPosition
            try {
                startTimeView!!.text = VideoViewActivity.formatTime(videoView!!.currentPosition)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            handler.removeCallbacks(this)
        }
    }
    @JvmField
    var handler = Handler()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reverse_video)
        val adLayout = findViewById<FrameLayout>(R.id.nativelay)
        nativeAdLayout = adLayout
        NativeAdLoader.loadNativeAd(this, adLayout, R.layout.native_small_layout, getString(R.string.NATIVE_AD_UNIT_ID_Small), null, null)
        val intent = intent
        // Stays null if the launching intent lacks this extra.
        videoPath = intent.getStringExtra("key_video_editer_path")
        val saveButton = findViewById<TextView>(R.id.Savebtn)
        saveButton.setOnClickListener(
            ShareClickListener(
                this,
                2
            )
        )
        videoView = findViewById<View>(R.id.videoView) as VideoView
        seekBar = findViewById<View>(R.id.sbVideo) as SeekBar
        startTimeView = findViewById<View>(R.id.tvStartVideo) as TextView
        endTimeView = findViewById<View>(R.id.tvEndVideo) as TextView
        playButton = findViewById<View>(R.id.btnPlayVideo) as ImageView
        val backButton = findViewById<View>(R.id.img_back) as ImageView
        // Back here does only the default back handling; it deletes no working files.
        backButton.setOnClickListener { onBackPressed() }
        playButton!!.setOnClickListener(
            ActivityClickListener(
                this,
                2
            )
        )
        // Must come after binding, because initPlayer uses the bound views with !!.
        initPlayer()
    }

    fun initPlayer() {
        duration = videoView!!.duration
        videoView!!.setVideoPath(videoPath)
        videoView!!.seekTo(0)
        videoView!!.start()
        playButton!!.setBackgroundResource(R.drawable.pause_letest)
        playing = true
        // With no controller, only the seek bar and play button control playback.
        videoView!!.setMediaController(null)
        videoView!!.setOnPreparedListener(ReverseVideoPreparedListener(this))
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress updates from progressRunnable are ignored here, so they
                // never trigger a seek.
                if (fromUser) {
                    videoView!!.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        videoView!!.setOnCompletionListener(ReverseVideoCompletionListener(this))
    }

    companion object {
        /**
         * Declared but never read in this class.
         */
        const val DEFAULT_POSITION = 0
    }
}
