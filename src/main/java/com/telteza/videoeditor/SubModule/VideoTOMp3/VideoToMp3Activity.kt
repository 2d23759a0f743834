/*
 * Shows a video with play and seek controls, next to a format choice of mp3 or wav, a bitrate
 * choice and a trim range. onCreate binds the views and listeners and reads the clip length once
 * through a short-lived MediaPlayer, so the range seek bar spans the whole clip. It then sets the
 * path and calls preparePlayback. preparePlayback restarts the video from zero and installs
 * combined prepared and completion handlers plus drag-to-seek on the seek bar.
 * VideoToMp3ProgressUpdater shares the handler and polls every 500 ms, comparing the position with
 * videoDuration to reset the controls at the end.
 */
package com.telteza.videoeditor.SubModule.VideoTOMp3

import trimming.RangeSeekbarChangeListener
import trimming.TimeEditDoneListener
import android.app.ProgressDialog
import android.media.MediaPlayer
import android.net.ParseException
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatSpinner
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.telteza.videoeditor.R
import com.telteza.videoeditor.Utils.TimeEditText
import com.telteza.videoeditor.VoiceOver.VideoViewActivity
import androidx.appcompat.app.AppCompatActivity
import clicklisteners.PlayTimeClickListener
import clicklisteners.TotalTimeClickListener
import clicklisteners.TutorialClickListener
import app.audio.OpenMainClickListener
import app.audio.PlaybackCompletionListener
import app.audio.SpinnerColorListener
import app.audio.SpinnerTextColorListener
import app.audio.TimeFormatter
import app.audio.VideoPreparedListener
import app.videoeditor.ui.ClickRouter
import app.listeners2.PlayPauseClickListener
import app.listeners.MediaCompletionDispatcher
import app.listeners.MediaPreparedDispatcher
import app.ui.ConvertClickListener
import ui.listeners.PlaybackClickListener
import ads.NativeAdLoader

class VideoToMp3Activity : AppCompatActivity() {

    val TAG = "VideoAudioFragment"

    /**
     * videoDuration is read from the VideoView in preparePlayback and is what the progress updater
     * treats as the end; totalDuration comes from MediaPlayer in onCreate.
     */
    @JvmField
    var videoDuration = 0
    @JvmField
    var playbackStarted = false
    lateinit var bottomBar: LinearLayout

    lateinit var expandButton: ImageView

    lateinit var collapseButton: ImageView

    lateinit var doneButton: TextView

    lateinit var tutorialPlayButton: ImageView

    lateinit var videoView: VideoView

    lateinit var playButton: ImageView

    lateinit var seekBar: SeekBar

    lateinit var startTimeText: TextView

    lateinit var endTimeText: TextView

    lateinit var playTimeText: TextView

    lateinit var totalTimeText: TextView

    lateinit var rangeSeekBar: CrystalRangeSeekbar

    @JvmField
    var isEditing: Boolean = false

    @JvmField
    var isConverting: Boolean = false

    @JvmField
    var videoPath: String = ""

    @JvmField
    var isInitialized: Boolean = true

    @JvmField
    var progressDialog: ProgressDialog? = null

    @JvmField
    var totalDuration = 0

    /**
     * Trim bounds in milliseconds; onCreate sets them to 0 and the full MediaPlayer duration, e.g.
     * 0 and 90000 for a 90 s clip.
     */
    var rangeStart = 0

    var rangeEnd = 0

    var scaleFactor = 0f

    @JvmField
    var savedPosition = 0

    @JvmField
    var pendingValue = 0

    lateinit var formatSpinner: AppCompatSpinner

    /**
     * Backs formatSpinner, so the spinner position indexes this array: 0 is mp3, 1 is wav.
     */
    var formats = arrayOf("mp3", "wav")

    lateinit var qualitySpinner: AppCompatSpinner
    /**
     * Backs qualitySpinner, indexed by spinner position from 0 (64k) to 4 (320k).
     */
    var bitrates = arrayOf("64k", "128k", "192k", "256k", "320k")

    lateinit var minutesEditText: TimeEditText
    @JvmField
    var handler = Handler()

    @JvmField
    var progressUpdater = VideoToMp3ProgressUpdater()

    companion object{
        const val INITIAL_VALUE: Int = 0
    }


    // Keeps the seek bar and elapsed time in step with playback, polling every 500 ms while playing.
    inner class VideoToMp3ProgressUpdater : Runnable {
        override fun run() {
            if (videoView.isPlaying) {
                val currentPosition: Int = videoView.currentPosition
                seekBar.progress = currentPosition
                try {
                    startTimeText.text = VideoViewActivity.formatTime(currentPosition)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // The end is detected only by exact equality with videoDuration. In that case the
                // bar, icon and label reset and the callback is removed; otherwise the updater
                // reposts itself for 500 ms later.
                if (currentPosition == videoDuration) {
                    seekBar.progress=0
                    playButton.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeText.setText("00:00")
                    handler.removeCallbacks(this)
                }
                else {
                    handler.postDelayed(this, 500L)
                }
            } else {
                // If playback has stopped, the bar and label are pinned to videoDuration and
                // polling ends.
                seekBar.progress = videoDuration
                try {
                    startTimeText.text = VideoViewActivity.formatTime(videoDuration)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                handler.removeCallbacks(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_to_mp2)

        // A missing extra becomes an empty string, keeping videoPath non-null for Uri.parse and
        // setVideoPath.
        videoPath = intent.getStringExtra("key_video_editer_path")?:""

        val nativeLayout = findViewById<FrameLayout>(R.id.ads_lay)
        // Fills ads_lay with the small native ad layout, using the ad unit ID from string
        // resources.
        NativeAdLoader.loadNativeAd(
            this@VideoToMp3Activity,
            nativeLayout,
            R.layout.native_small_layout,
            getString(R.string.NATIVE_AD_UNIT_ID_Small),
            null,
            null
        )

        val back = findViewById<ImageView>(R.id.back)
        back.setOnClickListener(OpenMainClickListener(this))

        videoView = findViewById<View>(R.id.videoView) as VideoView
        seekBar  = findViewById<View>(R.id.sbVideo) as SeekBar
        startTimeText  = findViewById<View>(R.id.tvStartVideo) as TextView
        endTimeText  = findViewById<View>(R.id.tvEndVideo) as TextView
        playButton  = findViewById<View>(R.id.btnPlayVideo) as ImageView
        playButton!!.setOnClickListener(PlayPauseClickListener(this,1))

        bottomBar = findViewById<LinearLayout>(R.id.bottom_bar)
        expandButton = findViewById<ImageView>(R.id.fabExpand)
        collapseButton = findViewById<ImageView>(R.id.fabCollapse)
        doneButton = findViewById<TextView>(R.id.fabDone)
        tutorialPlayButton = findViewById<ImageView>(R.id.tutorialplay)
        playTimeText = findViewById<TextView>(R.id.txt_playtime)
        totalTimeText = findViewById<TextView>(R.id.txt_totaltime)
        rangeSeekBar = findViewById<CrystalRangeSeekbar>(R.id.rangeSeekBar)

        val imgPreview = findViewById<ImageView>(R.id.ivPreview)

        formatSpinner = findViewById<AppCompatSpinner>(R.id.spinnerFormat)
        // simple_spinner_dropdown_item is a CheckedTextView, which is why the selected views can
        // be cast to TextView further down.
        val spinnerArrayAdapter2 = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, formats)
        formatSpinner.adapter = spinnerArrayAdapter2
        formatSpinner.isSelected = true
        formatSpinner.setSelection(0)

        qualitySpinner = findViewById<AppCompatSpinner>(R.id.spinnerQuality)
        val spinnerArrayAdapter3 = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, bitrates)
        qualitySpinner.adapter = spinnerArrayAdapter3
        qualitySpinner.isSelected = true
        qualitySpinner.setSelection(3)

        // These calls replace the earlier selections, so both spinners start on position 0,
        // showing mp3 and 64k, and the shown item text is then tinted white.
        formatSpinner.setSelection(0, true)
        val formatTextView = formatSpinner.selectedView as TextView
        formatTextView.setTextColor(resources.getColor(R.color.white))

        qualitySpinner.setSelection(0, true)
        val qualityTextView = qualitySpinner.selectedView as TextView
        qualityTextView.setTextColor(resources.getColor(R.color.white))

        qualitySpinner.onItemSelectedListener = SpinnerColorListener(this)
        formatSpinner.onItemSelectedListener = SpinnerTextColorListener(this)

        minutesEditText = findViewById<TimeEditText>(R.id.edtMinutes)
        tutorialPlayButton.setOnClickListener(TutorialClickListener(this,3))
        playTimeText.setOnClickListener(TotalTimeClickListener(this,2))
        totalTimeText.setOnClickListener(PlayTimeClickListener(this,3))
        expandButton.setOnClickListener(ClickRouter(this,4))
        collapseButton.setOnClickListener(PlaybackClickListener(this,2))
        doneButton.setOnClickListener(ConvertClickListener(this,2))
        minutesEditText.setOnActionDone(TimeEditDoneListener(this,4))

        // Read the duration up front so the trim range can start as the whole video.
        val mediaPlayer = MediaPlayer.create(this, Uri.parse(videoPath))
        // MediaPlayer.create gives null for a missing or unplayable path; the duration is then 0.
        val mediaPlayerDuration = mediaPlayer?.duration ?: 0
        mediaPlayer?.release()

        // totalDuration and rangeEnd hold the same length; when the MediaPlayer is null both are
        // 0, and the range collapses to 0..0.
        totalDuration = mediaPlayerDuration
        rangeStart = INITIAL_VALUE
        rangeEnd = mediaPlayerDuration

        Log.d(TAG, "init: seekEnd: $rangeEnd")

        // Inside this block apply is Kotlin's scope function. The bare rangeSeekBar.apply() after
        // it is the seek bar's own method, which puts the min, max and thumb start values into
        // effect.
        rangeSeekBar.apply{
                setMinValue(rangeStart.toFloat())
                setMaxValue(rangeEnd.toFloat())
                setMinStartValue(rangeStart.toFloat())
                setMaxStartValue(rangeEnd.toFloat())
        }

        rangeSeekBar.apply()
        rangeSeekBar.setOnRangeSeekbarChangeListener(
            RangeSeekbarChangeListener(this)
        )
        if (videoView.isPlaying) {
            videoView.seekTo(0)
        }

        // preparePlayback below sets the path again and keeps these prepared and completion
        // listeners with its own.
        videoView.setOnPreparedListener(MediaPreparedDispatcher(this,1))
        videoView.setOnCompletionListener(MediaCompletionDispatcher(this,1))
        videoView.setVideoPath(videoPath)
        totalTimeText.text = TimeFormatter.formatTime(totalDuration)
        preparePlayback()

    }

    /**
     * Pauses the video, shows the play icon on tutorialPlayButton and makes the bottom bar
     * visible; playButton's icon and the progress updater are left as they are.
     */
    fun pausePlayback() {
        videoView.pause()
        tutorialPlayButton.setBackgroundResource(R.drawable.ic_play)
        bottomBar.visibility = View.VISIBLE
    }

    fun preparePlayback() {
        videoDuration = videoView.duration
        videoView.setVideoPath(videoPath)
        videoView.seekTo(0)
        // Playback starts from zero on each call, and the pause icon together with playbackStarted
        // = true mirror that running state.
        videoView.start()
        playButton?.setBackgroundResource(R.drawable.pause_letest)
        playbackStarted = true
        videoView.setMediaController(null)
        // VideoView keeps one prepared listener, so this replaces the onCreate one. On every
        // prepare it runs VideoPreparedListener first and then a new MediaPreparedDispatcher(this,
        // 1).
        videoView.setOnPreparedListener { mediaPlayer ->
            VideoPreparedListener(this).onPrepared(mediaPlayer)
            MediaPreparedDispatcher(this, 1).onPrepared(mediaPlayer)
        }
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
        // Completion follows the same pattern: PlaybackCompletionListener runs before a new
        // MediaCompletionDispatcher, and both are created on each completion.
        videoView.setOnCompletionListener { mediaPlayer ->
            PlaybackCompletionListener(this).onCompletion(mediaPlayer)
            MediaCompletionDispatcher(this, 1).onCompletion(mediaPlayer)
        }
    }
}
