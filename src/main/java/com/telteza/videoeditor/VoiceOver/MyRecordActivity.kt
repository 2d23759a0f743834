/*
 * Plays the video whose path arrives in the launching intent, with a custom seek bar, play button
 * and elapsed/total time labels in place of the stock controls. onCreate binds the views and click
 * listeners and then calls setupPlayer, which starts playback and installs seek, prepare and
 * completion listeners. progressUpdater polls the VideoView every 500 ms through handler to move
 * the bar and the elapsed-time text, and stops itself when playback ends or stops. The views,
 * flags and handler are @JvmField so the separate listener classes, which receive this activity,
 * can read and change them directly.
 */
package com.telteza.videoeditor.VoiceOver

import android.media.MediaPlayer
import android.net.ParseException
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import clicklisteners.InstagramShareClickListener
import clicklisteners.ShareClickListener
import com.telteza.videoeditor.R
import recordlisteners.CompletionListener
import recordlisteners.PreparedListener

class MyRecordActivity : AppCompatActivity(), MediaPlayer.OnPreparedListener {
    /**
     * Set to true once setupPlayer starts playback.
     */
    @JvmField
    var started = false
    private var videoPath: String? = null
    @JvmField
    var videoView: VideoView? = null
    @JvmField
    var seekBar: SeekBar? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var startTimeText: TextView? = null
    @JvmField
    var endTimeText: TextView? = null
    @JvmField
    var playButton: ImageView? = null
    var backButton: ImageView? = null
    /**
     * Read by progressUpdater both as the end-of-video marker and as the bar position shown when
     * playback is not running.
     */
    @JvmField
    var duration = 0
    @JvmField
    var handler = Handler()

    /**
     * Must run after onCreate has bound the views, since every view is dereferenced with !!.
     */
    fun setupPlayer() {
        duration = videoView!!.duration
        videoView!!.setVideoPath(videoPath)
        videoView!!.seekTo(0)
        videoView!!.start()
        playButton!!.setBackgroundResource(R.drawable.pause_letest)
        started = true
        // Passing null removes VideoView's built-in controls, leaving the seek bar and play button
        // as the only controls.
        videoView!!.setMediaController(null)
        videoView!!.setOnPreparedListener(PreparedListener(this))
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek, so progressUpdater setting the bar does not seek
                // the video back to the same spot.
                if (fromUser) {
                    videoView!!.seekTo(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        videoView!!.setOnCompletionListener(CompletionListener(this))
    }

    // Keeps the seek bar and elapsed time in step with playback.
    @JvmField
    var progressUpdater: Runnable = object : Runnable {
        // For example, with duration 10000 and position 4000 while playing, the bar moves to 4000,
        // the text shows formatTime(4000) and the runnable posts itself again after 500 ms.
        override fun run() {
            if (videoView!!.isPlaying) {
                val pos = videoView!!.currentPosition
                seekBar!!.progress = pos
                try {
                    startTimeText!!.text = VideoViewActivity.formatTime(pos)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // The check only fires when the position exactly equals duration; otherwise
                // polling continues while the video plays.
                if (pos == duration) {
                    seekBar!!.progress = 0
                    playButton!!.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeText!!.text = "00:00"
                    // Drops any pending post of this runnable, so updates stop until something
                    // posts it again.
                    handler.removeCallbacks(this)
                } else {
                    handler.postDelayed(this, 500)
                }

            } else {
                // Not playing: the bar and text jump to the full duration and polling stops.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_record)
        // Yields null if the extra is missing; that null is then passed to setVideoPath.
        videoPath = intent.getStringExtra("key_video_editer_path")
        videoView = findViewById<View>(R.id.videoView) as VideoView
        seekBar = findViewById<View>(R.id.sbVideo) as SeekBar
        startTimeText = findViewById<View>(R.id.tvStartVideo) as TextView
        endTimeText = findViewById<View>(R.id.tvEndVideo) as TextView
        playButton = findViewById<View>(R.id.btnPlayVideo) as ImageView
        backButton = findViewById<View>(R.id.img_back) as ImageView
        // Both listeners receive this activity and the value 1.
        playButton!!.setOnClickListener(InstagramShareClickListener(this, 1))
        backButton!!.setOnClickListener(ShareClickListener(this, 1))
        setupPlayer()


    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPrepared(player: MediaPlayer?) {

    }

}
