package com.telteza.videoeditor.SlideShowMaker.activity

import android.app.AlertDialog
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ThemeClickListener
import app.listeners2.DialogClickListener
import clicklisteners.ActivityClickListener
import clicklisteners.MultiActionClickListener
import clicklisteners.NavigationClickListener
import clicklisteners.ShareAndSaveClickListener
import com.telteza.videoeditor.R
import com.telteza.videoeditor.VoiceOver.VideoViewActivity
import model.SelectedSong
import ui.listeners.HideViewRunnable
import ui.listeners.NumericInputWatcher
import ui.listeners.NumericTextWatcher
import ui.listeners.ReloadRunnable
import ui.listeners.SongSelectClickListener
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The slideshow's music: the device's songs; the chosen one is previewed between a start and an
 * end marker (seek bars or seconds typed in), and done cuts that range (SongSaveHost) and makes it
 * the slideshow's song.
 */
class SongGalleryActivity : AppCompatActivity() {
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    @JvmField
    var isPlaying = false

    /** The range (ms) the running preview plays. */
    @JvmField
    var startBound = 0

    @JvmField
    var endBound = 0

    /** The start and end markers, which rewind and forward focus when nothing plays. */
    lateinit var rewindView: View
    lateinit var forwardView: View

    @JvmField
    var selectedSong: SelectedSong? = null

    @JvmField
    val songs = ArrayList<SelectedSong>()

    @JvmField
    var selectedPath: String? = null

    @JvmField
    var hasSelection = false

    lateinit var loadingView: View
    lateinit var progressView: View

    @JvmField
    var isAudioReady = false

    /** The chosen song's extension, kept by the cut. */
    @JvmField
    var fileSuffix = ".mp3"

    @JvmField
    val converter = TimeConverter()

    @JvmField
    val timeConverter = converter

    /** The chosen range in ms. */
    @JvmField
    var startMarker = 0

    @JvmField
    var endMarker = 0

    lateinit var startTimeInput: EditText
    lateinit var endTimeInput: EditText

    /** The range as last typed or dragged (ms), applied by refreshDuration(). */
    @JvmField
    var startTimeValue = 0

    @JvmField
    var endTimeValue = 0

    lateinit var songAdapter: SongHolder
    lateinit var startSeek: SeekBar
    lateinit var endSeek: SeekBar
    lateinit var durationText: TextView
    lateinit var playButton: ImageView
    lateinit var cutPanel: View
    private var songLoader: SongLoader? = null
    private var playingRow = -1
    private val handler = Handler(Looper.getMainLooper())

    /** Ends the preview at the end marker. */
    private val playbackTick = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (!isPlaying) return
            if (player.currentPosition >= endBound) {
                stopPlayer()
            } else {
                handler.postDelayed(this, 100L)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_gallery)
        VideoThemeActivity.setupDirs(this)
        loadingView = findViewById(R.id.loadingView)
        progressView = findViewById(R.id.progressView)
        cutPanel = findViewById(R.id.cutPanel)
        startSeek = findViewById(R.id.sbStart)
        endSeek = findViewById(R.id.sbEnd)
        rewindView = startSeek
        forwardView = endSeek
        startTimeInput = findViewById(R.id.etStart)
        endTimeInput = findViewById(R.id.etEnd)
        durationText = findViewById(R.id.tvDuration)
        playButton = findViewById(R.id.ivPlay)

        songAdapter = SongHolder(this)
        val list = findViewById<RecyclerView>(R.id.rvSongs)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = songAdapter

        startSeek.setOnSeekBarChangeListener(MarkerListener(true))
        endSeek.setOnSeekBarChangeListener(MarkerListener(false))
        startTimeInput.addTextChangedListener(NumericInputWatcher(this))
        endTimeInput.addTextChangedListener(NumericTextWatcher(this))
        playButton.setOnClickListener(ThemeClickListener(this, 1))
        findViewById<View>(R.id.ivRewind).setOnClickListener(ActivityClickListener(this, 2))
        findViewById<View>(R.id.ivForward).setOnClickListener(MultiActionClickListener(this, 2))
        findViewById<View>(R.id.ivBack).setOnClickListener(NavigationClickListener(this, 2))
        findViewById<View>(R.id.ivDone).setOnClickListener(ShareAndSaveClickListener(this, 1))

        loadingView.visibility = View.VISIBLE
        songLoader = SongLoader(this)
        songLoader!!.start()
    }

    override fun onPause() {
        super.onPause()
        stopPlayer()
    }

    override fun onDestroy() {
        handler.removeCallbacks(playbackTick)
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /** Shows the songs SongLoader found. */
    fun reloadSongs() {
        songs.clear()
        songs.addAll(songLoader!!.loaded)
        songAdapter.refreshRow()
    }

    /** Prepares the chosen song (selectedPath) for the preview and puts the markers at its ends. */
    fun loadSelectedSong() {
        stopPlayer()
        mediaPlayer?.release()
        mediaPlayer = null
        isAudioReady = false
        val song = selectedSong ?: return
        val extension = File(song.path).extension
        fileSuffix = if (extension.isEmpty()) ".mp3" else ".$extension"
        try {
            val player = MediaPlayer()
            player.setDataSource(selectedPath)
            player.prepare()
            mediaPlayer = player
        } catch (e: Exception) {
            Log.e("SongGalleryActivity", "no preview for " + selectedPath, e)
        }
        val duration = if (song.duration > 0) song.duration.toInt() else (mediaPlayer?.duration ?: 0)
        if (duration <= 0) {
            reportError(Exception("No duration: " + selectedPath), R.string.slideshow_song_error)
            return
        }
        startSeek.max = duration
        endSeek.max = duration
        startTimeValue = 0
        endTimeValue = duration
        refreshDuration()
        cutPanel.visibility = View.VISIBLE
        isAudioReady = true
    }

    /** The play button: plays the song between the markers, or stops it. */
    fun selectSong(song: SelectedSong?) {
        if (song == null || !isAudioReady) return
        if (isPlaying) {
            stopPlayer()
            return
        }
        val player = mediaPlayer ?: return
        startBound = startMarker
        endBound = endMarker
        player.seekTo(startBound)
        player.start()
        isPlaying = true
        playButton.setImageResource(R.drawable.pause_letest)
        highlightSong(songs.indexOf(song))
        handler.post(playbackTick)
    }

    fun stopPlayer() {
        handler.removeCallbacks(playbackTick)
        val player = mediaPlayer
        if (player != null && player.isPlaying) {
            player.pause()
        }
        isPlaying = false
        playButton.setImageResource(R.drawable.ic_play_962)
        highlightSong(-1)
    }

    /** Marks the row being played (-1: none). */
    fun highlightSong(position: Int) {
        if (position != playingRow) {
            playingRow = position
            songAdapter.refreshRow()
        }
    }

    /** Rewind/forward while stopped: the preview goes to the focused marker. */
    fun setupFocus(marker: View) {
        mediaPlayer?.seekTo(if (marker === rewindView) startMarker else endMarker)
    }

    /** Applies startTimeValue/endTimeValue to the markers, within the song, and shows them. */
    fun refreshDuration() {
        val duration = endSeek.max
        startMarker = startTimeValue.coerceIn(0, duration)
        endMarker = endTimeValue.coerceIn(startMarker, duration)
        startSeek.progress = startMarker
        endSeek.progress = endMarker
        // The focused field is being typed in: it keeps its text. The other field's watcher reads
        // the focused field and comes back here, so its text is set only when it changes.
        setTimeText(startTimeInput, formatSeconds(startMarker))
        setTimeText(endTimeInput, formatSeconds(endMarker))
        durationText.text = getString(R.string.slideshow_cut_length, formatSeconds(endMarker - startMarker))
    }

    private fun setTimeText(field: EditText, text: String) {
        if (!field.hasFocus() && field.text.toString() != text) field.setText(text)
    }

    private fun formatSeconds(ms: Int): String = String.format(Locale.US, "%.2f", converter.toSeconds(ms))

    fun reportError(e: Exception, messageRes: Int) {
        Log.e("SongGalleryActivity", "song error", e)
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_title_failure)
            .setMessage(messageRes)
            .setPositiveButton(R.string.alert_ok_button, DialogClickListener(this, 1))
            .setCancelable(false)
            .show()
    }

    /** A marker dragged by the user. */
    private inner class MarkerListener(private val start: Boolean) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            startTimeInput.clearFocus()
            endTimeInput.clearFocus()
            if (start) startTimeValue = progress else endTimeValue = progress
            refreshDuration()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /** Markers are ms; the cut and the time fields work in seconds. */
    class TimeConverter {
        fun toSeconds(position: Int): Double = position / 1000.0

        fun toPosition(seconds: Double): Int = (seconds * 1000).roundToInt()

        fun convert(seconds: Double): Int = toPosition(seconds)
    }

    /** Reads the device's songs off the main thread, then shows them. */
    class SongLoader(@JvmField val activity: SongGalleryActivity) : Thread() {
        @JvmField
        val loaded = ArrayList<SelectedSong>()

        override fun run() {
            val projection = arrayOf(
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION
            )
            val cursor = activity.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Audio.Media.TITLE
            )
            cursor?.use {
                val dataIndex = it.getColumnIndex(MediaStore.Audio.Media.DATA)
                val titleIndex = it.getColumnIndex(MediaStore.Audio.Media.TITLE)
                val durationIndex = it.getColumnIndex(MediaStore.Audio.Media.DURATION)
                while (it.moveToNext()) {
                    val path = it.getString(dataIndex) ?: continue
                    val title = if (titleIndex >= 0) it.getString(titleIndex) else null
                    val duration = if (durationIndex >= 0) it.getLong(durationIndex) else 0L
                    loaded.add(SelectedSong(path, title ?: File(path).nameWithoutExtension, duration))
                }
            }
            activity.runOnUiThread(ReloadRunnable(this, loaded.size.toString() + " songs"))
            activity.runOnUiThread(HideViewRunnable(this))
        }
    }

    /** The song list; one row is checked, the one being played is marked. */
    class SongHolder(@JvmField val activity: SongGalleryActivity) : RecyclerView.Adapter<SongHolder.Row>() {
        @JvmField
        val checkedStates = SparseBooleanArray()

        @JvmField
        var selectedPosition = -1

        fun refreshRow() {
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = activity.songs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(activity).inflate(R.layout.slideshow_song_row, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val song = activity.songs[position]
            holder.title.text = song.title
            holder.duration.text = VideoViewActivity.formatTime(song.duration)
            holder.check.visibility = if (checkedStates.get(position)) View.VISIBLE else View.INVISIBLE
            holder.playing.visibility = if (position == activity.playingRow) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener(SongSelectClickListener(this, position))
        }

        class Row(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tvSongTitle)
            val duration: TextView = view.findViewById(R.id.tvSongDuration)
            val check: ImageView = view.findViewById(R.id.ivSongCheck)
            val playing: ImageView = view.findViewById(R.id.ivSongPlaying)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
