/*
 * Plays the video whose path arrives in the intent extra and keeps a seek bar and start-time label
 * in step with it. onCreate binds the views and then calls preparePlayback. preparePlayback loads
 * the path, starts playback from zero and shows the pause icon. It also attaches the prepared,
 * drag-seek and completion listeners. SlowMotionProgressUpdater is a Runnable on the shared
 * handler that reposts itself every 500 ms while the video plays, and removes itself once the
 * position equals duration or playback stops.
 */
package com.telteza.videoeditor.SubModule.SpeedMotion

import android.net.ParseException
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import app.listeners.DialogClickListener
import app.listeners.MediaPreparedDispatcherAlt
import app.listeners.VideoCompletionListener2
import com.telteza.videoeditor.R
import com.telteza.videoeditor.VoiceOver.VideoViewActivity
import androidx.appcompat.app.AppCompatActivity

class SlowMotionActivity : AppCompatActivity() {

    lateinit var playButton: ImageView
    lateinit var seekBar: SeekBar
    lateinit var startTimeText: TextView
    lateinit var endTimeText: TextView
    @JvmField
    var duration = 0
    @JvmField
    var playbackStarted = false
    lateinit var videoView: VideoView
    var videoPath: String? = null

    @JvmField
    var handler = Handler()
    @JvmField
    var progressUpdater = SlowMotionProgressUpdater()


    companion object{
        const val ZERO_OFFSET: Int = 0
    }

    // Keeps the seek bar and elapsed time in step with playback, polling every 500 ms while playing.
    inner class SlowMotionProgressUpdater : Runnable {
        override fun run() {
            if (videoView.isPlaying) {
                val currentPosition: Int = videoView.currentPosition
                seekBar!!.progress = currentPosition
                try {
                    startTimeText!!.text = VideoViewActivity.formatTime(currentPosition)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Only an exact match with duration resets the bar to 0 and the label to 00:00;
                // e.g. at 4000 of 4000 ms the loop stops, while any other position schedules
                // another run.
                if (currentPosition == duration) {
                    seekBar!!.progress=ZERO_OFFSET
                    playButton!!.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeText!!.setText("00:00")
                    handler.removeCallbacks(this)
                }
                else {
                    handler.postDelayed(this, 500L)
                }
            } else {
                // Once the video is no longer playing, the bar and label jump to the full duration
                // and the loop ends without reposting.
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
        setContentView(R.layout.activity_slow_motion)

        videoPath = intent.getStringExtra("key_video_editer_path")

        videoView = findViewById<View>(R.id.videoView) as VideoView
        seekBar  = findViewById<View>(R.id.sbVideo) as SeekBar
        startTimeText  = findViewById<View>(R.id.tvStartVideo) as TextView
        endTimeText  = findViewById<View>(R.id.tvEndVideo) as TextView
        playButton  = findViewById<View>(R.id.btnPlayVideo) as ImageView
        playButton!!.setOnClickListener(DialogClickListener(this,3))
        preparePlayback()

    }

    fun preparePlayback() {
        duration = videoView.duration
        videoView.setVideoPath(videoPath)
        // The path is prepared asynchronously, so the listeners attached later in this method are
        // in place before the prepared callback arrives on the main thread.
        videoView.seekTo(0)
        videoView.start()
        playButton?.setBackgroundResource(R.drawable.pause_letest)
        // Set once start() has been requested; nothing in this class clears it.
        playbackStarted = true
        videoView.setMediaController(null)
        videoView.setOnPreparedListener(
            MediaPreparedDispatcherAlt(
                this,
                1
            )
        )
        // Only user drags move the video; programmatic progress updates are ignored.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
                if (z) {
                    videoView.seekTo(i)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        videoView.setOnCompletionListener(
            VideoCompletionListener2(
                this,
                1
            )
        )
    }

}
