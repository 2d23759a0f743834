/*
 * Plays the video named by the "key_video_editer_path" extra with a custom seek bar, time labels
 * and a record button. onCreate binds the views, attaches the play, back and record handlers and
 * calls setupPlayer. setupPlayer starts playback from 0 and registers the seek, prepared and
 * completion listeners. progressUpdater, posted on handler, refreshes the seek bar and start label
 * every 500 ms, stops itself when playback ends and takes its time text from
 * VideoViewActivity.formatTime.
 */
package com.telteza.videoeditor.VoiceOver

import android.net.ParseException
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import clicklisteners.PickerClickListener
import com.telteza.videoeditor.R
import app.listeners2.PlayPauseClickListener
import androidx.appcompat.app.AppCompatActivity
import recording.RecordClickListener
import recording.VoiceCompletionListener
import recording.VoicePreparedListener

class VoiceOverActivity : AppCompatActivity() {

    private var videoPath: String? = null
    /**
     * Bound to the creating thread's looper, so progressUpdater runs on the thread that can update
     * the views.
     */
    @JvmField
    val handler = Handler()
    lateinit var videoView: VideoView
    lateinit var seekBar: SeekBar
    lateinit var startTimeText: TextView
    lateinit var endTimeText: TextView
    lateinit var playButton: ImageView
    private lateinit var backButton: ImageView
    private lateinit var recordButton: ImageView

    /**
     * Length in milliseconds, used for the seek bar end position and for the end check in
     * VoiceOverProgressUpdater.
     */
    @JvmField
    var duration: Int = 0
    @JvmField
    var playing: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_over)


        videoPath = intent.getStringExtra("key_video_editer_path")

        val frompage = intent.getStringExtra("frompage")

        videoView = findViewById(R.id.videoView)
        seekBar = findViewById(R.id.sbVideo)
        startTimeText = findViewById(R.id.tvStartVideo)
        endTimeText = findViewById(R.id.tvEndVideo)
        playButton = findViewById(R.id.btnPlayVideo)
        backButton = findViewById(R.id.img_back)
        recordButton = findViewById(R.id.img_record)

        playButton.setOnClickListener(
            PlayPauseClickListener(this, 2)

        )
        backButton.setOnClickListener(
            PickerClickListener(this, 3)

        )

        // Nothing here catches the exception, so a missing path extra makes videoPath!! throw and
        // the activity fails in onCreate.
        Log.e("Saved File Path:", videoPath!!)
        setupPlayer()

        // One shared listener instance serves the record button.
        recordButton.setOnClickListener(
            RecordClickListener.INSTANCE
        )
    }

    /**
     * An inner class, so run can reach this activity's views, handler and duration; after the
     * first post it re-posts itself every 500 ms while the video plays. A position exactly equal
     * to duration resets the bar and label to zero and shows the play icon, and once playback
     * stops it parks the bar at duration and cancels further posts.
     */
    inner class VoiceOverProgressUpdater : Runnable {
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
                    startTimeText.setText(VideoViewActivity.formatTime(currentPosition.toLong()))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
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
                try {
                    startTimeText.setText(
                        VideoViewActivity.formatTime(duration.toLong())
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                handler.removeCallbacks(this)
            }
        }
    }
    /**
     * Constructing the runnable here does not read the lateinit views; they are read only when run
     * executes.
     */
    @JvmField
    var progressUpdater: Runnable = VoiceOverProgressUpdater()



    /**
     * Starts playback from 0 at once, swaps in the pause icon and removes the default media
     * controller. The seek listener seeks only on user drags, so progressUpdater's own setProgress
     * calls do not feed back into seekTo.
     */
    fun setupPlayer() {

        duration = videoView.getDuration()

        videoView.setVideoPath(videoPath)
        videoView.seekTo(0)
        videoView.start()
        playButton.setBackgroundResource(R.drawable.pause_letest)

        playing = true

// Removing the default media controller

        videoView.setMediaController(null)

// Handle when user change the progress of seekbar

        val videoPrepareListener = VoicePreparedListener(this@VoiceOverActivity)
        videoView.setOnPreparedListener(videoPrepareListener)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar,
                                           progress: Int,
                                           fromUser: Boolean) { /// change progress
                if (fromUser) {
                    videoView!!.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        val videoCompletionListener = VoiceCompletionListener(this@VoiceOverActivity)
        videoView!!.setOnCompletionListener(videoCompletionListener)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
