/*
 * Shows two to four picked videos for merging, each in its own row with a VideoView, a play
 * button, a seek bar and time labels. onCreate reads the video list from the intent and picks the
 * row count from its size. It then binds and auto-starts each row, hides unused rows, and wires
 * each row's text field to its own activity-result launcher and the save button to a listener.
 * Each row keeps a duration, a playing flag and a Handler whose Runnable polls the player every
 * 500 ms to move the seek bar and elapsed label. A row must be bound before its start, pause or
 * progress code runs, because all its views are lateinit.
 */
package com.telteza.videoeditor.MergeVideo

import android.content.Intent
import android.net.ParseException
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.FirstResultDispatchFour
import callbacks.ThirdResultDispatchFour
import clicklisteners.TotalTimeClickListener
import com.telteza.videoeditor.R
import com.telteza.videoeditor.VoiceOver.VideoViewActivity
import handlers.SaveClickListener
import listeners.FirstVideoCompletionListener
import app.listeners.MediaCompletionDispatcher
import app.listeners.MediaPreparedDispatcher
import app.listeners.MergeTestClickListener
import app.listeners.MergeTestDurationListener
import app.listeners.MergeTestPlaybackResetListener
import app.listeners.MergeTestPreparedListener
import app.listeners.MergeTrimAltClickListener
import app.listeners.MergeTrimClickListener
import app.listeners.MergeTrimOtherPathClickListener
import app.listeners.MergeTrimSecondClickListener
import app.listeners.MergeTrimThirdClickListener
import listeners.OpenFirstPickerThreeClickListener
import listeners.OpenFirstPickerTwoClickListener
import listeners.OpenSecondPickerTwoClickListener
import app.listeners.PreparedOrStopDispatcher
import app.listeners.ResultClickListener
import app.listeners.SecondaryPlaybackResetListener
import app.listeners.ThemeClickListener
import listeners.ThirdResultDispatch
import app.listeners.ToggleClickListener
import media.FirstResultDispatch
import media.FourthResultDispatch
import media.SecondResultDispatch
import media.SecondResultDispatchFour
import media.SecondResultDispatchThree
import app.video.picker.VideoFileInfo
import playerevents.ActivityResultDispatch
import app.subtitle.ToolbarClickListener
import app.ui.NavigationClickListener
import java.io.File

/**
 * Holds the merge preview. Its public fields and its start and pause methods are the shared state
 * that the separate listener and result-dispatch classes act on, since each of them is built with
 * this activity.
 */
class MergeTestActivity : AppCompatActivity() {
        companion object {
        /**
         * Zero. It is used as the seek start, as the reset value of each seek bar, and as an
         * argument to several listener constructors.
         */
        const val DEFAULT_POSITION = 0
    }
    /**
     * Videos passed in under the "multi_video" extra; its size, 2, 3 or 4, decides how many rows
     * are shown and started.
     */
    lateinit var selectedVideos: ArrayList<VideoFileInfo>
    /**
     * Files for rows one to four, built from the matching entries of selectedVideos; only as many
     * are assigned as there are videos.
     */
    lateinit var firstFile: File
    lateinit var secondFile: File
    lateinit var thirdFile: File
    lateinit var fourthFile: File
    lateinit var saveButton: TextView
    /**
     * Rows three and four, made invisible when fewer videos were picked.
     */
    lateinit var containerThree: ConstraintLayout
    lateinit var containerFour: ConstraintLayout
    /**
     * Tappable labels, one per row; each opens a picker through the launcher registered for that
     * row.
     */
    lateinit var firstEditText: TextView
    lateinit var secondEditText: TextView
    lateinit var thirdEditText: TextView
    lateinit var fourthEditText: TextView

    /**
     * Row one's length in ms; progressTask1 compares the current position with it and shows it
     * when playback is not running.
     */
    @JvmField
    var duration1 = 0
    @JvmField
    var playing1 = false
    lateinit var videoView: VideoView
    lateinit var playButton1: ImageView
    lateinit var seekBar1: SeekBar
    lateinit var startTimeView1: TextView
    lateinit var endTimeView1: TextView
    /**
     * Handler() binds to the looper of the thread that builds the activity, the main thread, so
     * the progress task may update views.
     */
    @JvmField
    val progressHandler1 = Handler()
    /**
     * One Runnable instance per row, so removeCallbacks with the same object cancels any pending
     * repost of it.
     */
    @JvmField
    val progressTask1 = FirstVideoProgressTask()
    /**
     * Same roles as duration1 and playing1, for row two; rows three and four follow the same
     * pattern.
     */
    @JvmField
    var duration2 = 0
    @JvmField
    var playing2 = false
    lateinit var videoView2: VideoView
    lateinit var playButton2: ImageView
    lateinit var seekBar2: SeekBar
    lateinit var startTimeView2: TextView
    lateinit var endTimeView2: TextView
    @JvmField
    val progressHandler2 = Handler()
    @JvmField
    val progressTask2 = SecondVideoProgressTask()
    @JvmField
    var duration3 = 0
    @JvmField
    var playing3 = false
    lateinit var videoView3: VideoView
    lateinit var playButton3: ImageView
    lateinit var seekBar3: SeekBar
    lateinit var startTimeView3: TextView
    lateinit var endTimeView3: TextView
    @JvmField
    val progressHandler3 = Handler()
    @JvmField
    val progressTask3 = ThirdVideoProgressTask()
    @JvmField
    var duration4 = 0
    @JvmField
    var playing4 = false
    lateinit var videoView4: VideoView
    lateinit var playButton4: ImageView
    lateinit var seekBar4: SeekBar
    lateinit var startTimeView4: TextView
    lateinit var endTimeView4: TextView
    @JvmField
    val progressHandler4 = Handler()
    @JvmField
    val progressTask4 = FourthVideoProgressTask()
    /**
     * Branches on the number of picked videos. The first three rows share bind methods, while row
     * four is bound inline in the four-video branch. For a list of any other size, no row is bound
     * and no click listener is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merge_test)
        val intent = intent
        // A missing extra makes this cast throw, since null cannot be cast to the non-null
        // ArrayList type.
        selectedVideos = intent.getSerializableExtra("multi_video") as ArrayList<VideoFileInfo>
        MediaController(this)
        saveButton = findViewById<View>(R.id.saveButton) as TextView
        val button5 = findViewById<View>(R.id.v1) as ConstraintLayout
        val v2 = findViewById<View>(R.id.v2) as RelativeLayout
        containerThree = findViewById<View>(R.id.v3) as ConstraintLayout
        containerFour = findViewById<View>(R.id.v4) as ConstraintLayout
        firstEditText = findViewById<View>(R.id.ed1) as TextView
        secondEditText = findViewById<View>(R.id.ed2) as TextView
        thirdEditText = findViewById<View>(R.id.ed3) as TextView
        fourthEditText = findViewById<View>(R.id.ed4) as TextView
        // Two videos: rows one and two start playing and rows three and four are hidden;
        // setVisibility(4) is View.INVISIBLE, so the hidden rows still take up layout space.
        if (selectedVideos.size == 2) {
            val videoFileInfo = selectedVideos[0]
            firstFile = File(videoFileInfo.filePath)
            val selectedVideo = selectedVideos[1]
            secondFile = File(selectedVideo.filePath)
            bindFirstVideoViews()
            bindSecondVideoViews()
            containerThree.setVisibility(4)
            containerFour.setVisibility(4)
            // Launchers are registered here in onCreate because registerForActivityResult must be
            // called before the activity reaches STARTED; each result goes to the dispatch object
            // built with this activity.
            val registerForActivityResult = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatch(this))
            firstEditText.setOnClickListener(OpenFirstPickerTwoClickListener(this, registerForActivityResult))
            val registerForActivityResult2 = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), SecondResultDispatch(this))
            secondEditText.setOnClickListener(OpenSecondPickerTwoClickListener(registerForActivityResult2, this))
            saveButton.setOnClickListener(NavigationClickListener(this, 1))
            return
        }
        // Three videos: rows one to three play and only row four is hidden; each text field gets
        // its own launcher and dispatch class.
        if (selectedVideos.size == 3) {
            val videoFileInfo2 = selectedVideos[0]
            firstFile = File(videoFileInfo2.filePath)
            val selectedVideo2 = selectedVideos[1]
            secondFile = File(selectedVideo2.filePath)
            val selectedVideo3 = selectedVideos[2]
            thirdFile = File(selectedVideo3.filePath)
            bindFirstVideoViews()
            bindSecondVideoViews()
            bindThirdVideoViews()
            containerFour.setVisibility(4)
            val registerForActivityResult3 = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), FirstResultDispatch(this))
            firstEditText.setOnClickListener(OpenFirstPickerThreeClickListener(this, registerForActivityResult3))
            val registerForActivityResult4 = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), SecondResultDispatchThree(this))
            val registerForActivityResult5 = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), ThirdResultDispatch(this))
            secondEditText.setOnClickListener(MergeTrimClickListener(registerForActivityResult4, this))
            thirdEditText.setOnClickListener(MergeTrimAltClickListener(registerForActivityResult5, this))
            saveButton.setOnClickListener(MergeTestClickListener(this, 0))
            return
        }
        // Four videos: all rows are shown and started in order; row four's views are looked up
        // here instead of in a bind method.
        if (selectedVideos.size == 4) {
            val videoFileInfo3 = selectedVideos[0]
            firstFile = File(videoFileInfo3.filePath)
            val selectedVideo4 = selectedVideos[1]
            secondFile = File(selectedVideo4.filePath)
            val selectedVideo5 = selectedVideos[2]
            thirdFile = File(selectedVideo5.filePath)
            val selectedVideo6 = selectedVideos[3]
            fourthFile = File(selectedVideo6.filePath)
            bindFirstVideoViews()
            bindSecondVideoViews()
            bindThirdVideoViews()
            videoView4 = findViewById<View>(R.id.videoView4) as VideoView
            seekBar4 = findViewById<View>(R.id.sbVideo4) as SeekBar
            startTimeView4 = findViewById<View>(R.id.tvStartVideo4) as TextView
            endTimeView4 = findViewById<View>(R.id.tvEndVideo4) as TextView
            playButton4 = findViewById<View>(R.id.btnPlayVideo4) as ImageView
            playButton4.setOnClickListener(TotalTimeClickListener(this, 1))
            // Must follow the lookups above, since startFourthVideo uses videoView4, playButton4
            // and seekBar4.
            startFourthVideo()
            val registerForActivityResult6 = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), FirstResultDispatchFour(this, 4))
            firstEditText.setOnClickListener(ResultClickListener(this, registerForActivityResult6, 0))
            val registerForActivityResult7 = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), SecondResultDispatchFour(this))
            val registerForActivityResult8 = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), ThirdResultDispatchFour(this, 3))
            val registerForActivityResult9 = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), FourthResultDispatch(this, 3))
            secondEditText.setOnClickListener(MergeTrimSecondClickListener(registerForActivityResult7, this))
            thirdEditText.setOnClickListener(MergeTrimThirdClickListener(registerForActivityResult8, this))
            fourthEditText.setOnClickListener(MergeTrimOtherPathClickListener(registerForActivityResult9, this))
            saveButton.setOnClickListener(SaveClickListener(this, 1))
        }
    }
    // The trim listeners of rows 2 to 4 read the files under these names.
    fun getSecondVideo(): File = secondFile
    /**
     * With two videos, thirdFile and fourthFile are never assigned, so these getters then throw
     * UninitializedPropertyAccessException.
     */
    fun getThirdVideo(): File = thirdFile
    fun getFourthVideo(): File = fourthFile
    /**
     * Stops row one. It pauses the player, cancels any queued progress update so the bar stops
     * moving, shows the play icon and clears the flag. The other three pause methods do the same
     * for their rows.
     */
    fun pauseFirstVideo() {
        videoView.pause()
        progressHandler1.removeCallbacks(progressTask1)
        playButton1.setBackgroundResource(R.drawable.ic_play_962)
        playing1 = false
    }
    fun pauseSecondVideo() {
        videoView2.pause()
        progressHandler2.removeCallbacks(progressTask2)
        playButton2.setBackgroundResource(R.drawable.ic_play_962)
        playing2 = false
    }
    fun pauseThirdVideo() {
        videoView3.pause()
        progressHandler3.removeCallbacks(progressTask3)
        playButton3.setBackgroundResource(R.drawable.ic_play_962)
        playing3 = false
    }
    fun pauseFourthVideo() {
        videoView4.pause()
        progressHandler4.removeCallbacks(progressTask4)
        playButton4.setBackgroundResource(R.drawable.ic_play_962)
        playing4 = false
    }
    /**
     * Looks up row one's views, attaches the play-button listener and starts playback at once; it
     * must run before any other row-one method reads these lateinit views.
     */
    fun bindFirstVideoViews() {
        videoView = findViewById<View>(R.id.videoView) as VideoView
        seekBar1 = findViewById<View>(R.id.sbVideo) as SeekBar
        startTimeView1 = findViewById<View>(R.id.tvStartVideo) as TextView
        endTimeView1 = findViewById<View>(R.id.tvEndVideo) as TextView
        playButton1 = findViewById<View>(R.id.btnPlayVideo) as ImageView
        playButton1.setOnClickListener(ToggleClickListener(this, DEFAULT_POSITION))
        startFirstVideo()
    }
    // Updates the seek bar and elapsed time while the video plays; resets them when playback reaches the end.
    inner class FirstVideoProgressTask : Runnable {
        /**
         * While playing, it reposts itself after 500 ms unless the position equals duration1.
         * Example: at 12,000 ms while playing, progress becomes 12000 and the task runs again near
         * 12,500 ms. When not playing, it parks the bar and label at duration1 and ends the loop.
         */
        override fun run() {
            if (videoView.isPlaying) {
                val posInMS = videoView.currentPosition
                seekBar1.progress = posInMS
                // formatTime is allowed to throw ParseException here; a failure only leaves the
                // label unchanged, and polling goes on.
                try {
                    val posInMS2 = VideoViewActivity.formatTime(posInMS)
                    startTimeView1.text = posInMS2.toString()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (posInMS == duration1) {
                    seekBar1.progress = DEFAULT_POSITION
                    playButton1.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeView1.text = "00:00"
                    // Removing the callback as well as not reposting ensures no copy of this task
                    // stays queued.
                    progressHandler1.removeCallbacks(this)
                    return
                }
                progressHandler1.postDelayed(this, 500L)
                return
            }
            // Not playing, as after a pause or completion, shows the full length on both the bar
            // and the label.
            seekBar1.progress = duration1
            try {
                val posInMS3 = VideoViewActivity.formatTime(duration1)
                startTimeView1.text = posInMS3.toString()
            } catch (e2: ParseException) {
                e2.printStackTrace()
            }
            progressHandler1.removeCallbacks(this)
        }
    }
    /**
     * Reads duration1, loads firstFile, seeks to 0 and starts. VideoView holds the start until the
     * file is prepared. The listeners set after it still get their prepare and completion
     * callbacks, which arrive later on the main thread.
     */
    fun startFirstVideo() {
        duration1 = videoView.duration
        videoView.setVideoPath(firstFile.absolutePath)
        videoView.seekTo(DEFAULT_POSITION)
        videoView.start()
        playButton1.setBackgroundResource(R.drawable.pause_letest)
        playing1 = true
        // Removing the stock controller leaves the custom play button and seek bar as the only
        // playback controls.
        videoView.setMediaController(null as MediaController?)
        videoView.setOnPreparedListener(MergeTestPreparedListener(this))
        seekBar1.setOnSeekBarChangeListener(SeekListenerOne(this))
        videoView.setOnCompletionListener(FirstVideoCompletionListener(this))
    }
    /**
     * The seek listeners of rows one to three differ only in which VideoView they move.
     */
    class SeekListenerOne(private val activity: MergeTestActivity) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, i: Int, p2: Boolean) {
            // Only user drags seek. Progress set by the progress task also fires this callback
            // with p2 false, and seeking then would fight ongoing playback.
            if (p2) {
                activity.videoView.seekTo(i)
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }
        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }
    /**
     * Same as bindFirstVideoViews for row two, with its own click listener.
     */
    fun bindSecondVideoViews() {
        videoView2 = findViewById<View>(R.id.videoView2) as VideoView
        seekBar2 = findViewById<View>(R.id.sbVideo2) as SeekBar
        startTimeView2 = findViewById<View>(R.id.tvStartVideo2) as TextView
        endTimeView2 = findViewById<View>(R.id.tvEndVideo2) as TextView
        playButton2 = findViewById<View>(R.id.btnPlayVideo2) as ImageView
        playButton2.setOnClickListener(MergeTestClickListener(this, 1))
        startSecondVideo()
    }
    /**
     * Same polling and reset rules as FirstVideoProgressTask, for row two; str holds the "00:00"
     * text shown on reset.
     */
    inner class SecondVideoProgressTask : Runnable {
        override fun run() {
            if (videoView2.isPlaying) {
                val posInMS = videoView2.currentPosition
                seekBar2.progress = posInMS
                var str = "00:00"
                try {
                    val posInMS2 = VideoViewActivity.formatTime(posInMS)
                    startTimeView2.text = posInMS2.toString()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (posInMS == duration2) {
                    seekBar2.progress = DEFAULT_POSITION
                    playButton2.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeView2.text = str
                    progressHandler2.removeCallbacks(this)
                    return
                }
                progressHandler2.postDelayed(this, 500L)
                return
            }
            seekBar2.progress = duration2
            // Here the formatted value is assigned directly, with no toString call.
            var str2: String
            try {
                str2 = VideoViewActivity.formatTime(duration2)
                startTimeView2.text = str2
            } catch (e2: ParseException) {
                e2.printStackTrace()
            }
            progressHandler2.removeCallbacks(this)
        }
    }
    /**
     * Same order as startFirstVideo, for secondFile, with row two's prepared and completion
     * listeners.
     */
    fun startSecondVideo() {
        duration2 = videoView2.duration
        videoView2.setVideoPath(secondFile.absolutePath)
        videoView2.seekTo(DEFAULT_POSITION)
        videoView2.start()
        playButton2.setBackgroundResource(R.drawable.pause_letest)
        playing2 = true
        videoView2.setMediaController(null as MediaController?)
        videoView2.setOnPreparedListener(MediaPreparedDispatcher(this, DEFAULT_POSITION))
        seekBar2.setOnSeekBarChangeListener(SeekListenerTwo(this))
        videoView2.setOnCompletionListener(MediaCompletionDispatcher(this, DEFAULT_POSITION))
    }
    private class SeekListenerTwo(private val activity: MergeTestActivity) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, i: Int, p2: Boolean) {
            if (p2) {
                activity.videoView2.seekTo(i)
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }
        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }
    /**
     * Binds row three's views and listener; it is only called when three or four videos were
     * picked.
     */
    fun bindThirdVideoViews() {
        videoView3 = findViewById<View>(R.id.videoView3) as VideoView
        seekBar3 = findViewById<View>(R.id.sbVideo3) as SeekBar
        startTimeView3 = findViewById<View>(R.id.tvStartVideo3) as TextView
        endTimeView3 = findViewById<View>(R.id.tvEndVideo3) as TextView
        playButton3 = findViewById<View>(R.id.btnPlayVideo3) as ImageView
        playButton3.setOnClickListener(ThemeClickListener(this, DEFAULT_POSITION))
        startThirdVideo()
    }
    /**
     * Row three's poller; its if/else form gives the same outcome as the early returns in the
     * other tasks.
     */
    inner class ThirdVideoProgressTask : Runnable {
        override fun run() {
            if (videoView3.isPlaying) {
                val posInMS = videoView3.currentPosition
                seekBar3.progress = posInMS
                try {
                    val posInMS2 = VideoViewActivity.formatTime(posInMS)
                    startTimeView3.text = posInMS2.toString()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (posInMS == duration3) {
                    seekBar3.progress = DEFAULT_POSITION
                    playButton3.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeView3.text = "00:00"
                    progressHandler3.removeCallbacks(this)
                    return
                }
                progressHandler3.postDelayed(this, 500L)
            }
            else {
                seekBar3.progress = duration3
                try {
                    val posInMS3 = VideoViewActivity.formatTime(duration3)
                    startTimeView3.text = posInMS3.toString()
                } catch (e2: ParseException) {
                    e2.printStackTrace()
                }
                progressHandler3.removeCallbacks(this)
            }
        }
    }
    /**
     * Same sequence as startFirstVideo, for thirdFile.
     */
    fun startThirdVideo() {
        duration3 = videoView3.duration
        videoView3.setVideoPath(thirdFile.absolutePath)
        videoView3.seekTo(DEFAULT_POSITION)
        videoView3.start()
        playButton3.setBackgroundResource(R.drawable.pause_letest)
        playing3 = true
        videoView3.setMediaController(null as MediaController?)
        videoView3.setOnPreparedListener(PreparedOrStopDispatcher(this, DEFAULT_POSITION))
        seekBar3.setOnSeekBarChangeListener(SeekListenerThree(this))
        videoView3.setOnCompletionListener(MergeTestPlaybackResetListener(this))
    }
    private class SeekListenerThree(private val activity: MergeTestActivity) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, i: Int, p2: Boolean) {
            if (p2) {
                activity.videoView3.seekTo(i)
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }
        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }
    /**
     * Row four's poller, with the same rules as the others, driven by progressHandler4.
     */
    inner class FourthVideoProgressTask : Runnable {
        override fun run() {
            if (videoView4.isPlaying) {
                val posInMS = videoView4.currentPosition
                seekBar4.progress = posInMS
                try {
                    startTimeView4.text = VideoViewActivity.formatTime(posInMS).toString()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (posInMS == duration4) {
                    seekBar4.progress = DEFAULT_POSITION
                    playButton4.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeView4.text = "00:00"
                    progressHandler4.removeCallbacks(this)
                    return
                }
                progressHandler4.postDelayed(this, 500L)
                return
            }
            seekBar4.progress = duration4
            try {
                val posInMS2 = VideoViewActivity.formatTime(duration4)
                startTimeView4.text = posInMS2.toString()
            } catch (e2: ParseException) {
                e2.printStackTrace()
            }
            progressHandler4.removeCallbacks(this)
        }
    }
    /**
     * Same sequence, for fourthFile. Here the seek-bar listener is an anonymous object that
     * reaches videoView4 through the enclosing activity instead of a named class.
     */
    fun startFourthVideo() {
        duration4 = videoView4.duration
        videoView4.setVideoPath(fourthFile.absolutePath)
        videoView4.seekTo(DEFAULT_POSITION)
        videoView4.start()
        playButton4.setBackgroundResource(R.drawable.pause_letest)
        playing4 = true
        // A plain null works because setMediaController takes a nullable MediaController.
        videoView4.setMediaController(null)
        videoView4.setOnPreparedListener(MergeTestDurationListener(this))
        seekBar4.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, p2: Boolean) {
                if (p2) {
                    videoView4.seekTo(i)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        videoView4.setOnCompletionListener(SecondaryPlaybackResetListener(this))
    }
}
