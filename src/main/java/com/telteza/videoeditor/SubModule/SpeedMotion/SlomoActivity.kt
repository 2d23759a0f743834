/*
 * Previews a picked video at a chosen speed and, for most speed choices, builds an FFmpeg command
 * that re-times the video and audio into a new MP4. The video path arrives as an intent extra.
 * setupVideoView starts the first playback, and preparePlayback reloads the video and applies a
 * speed through PlaybackParams once the player is prepared. applySpeedSelection maps an index from
 * 0 to 8 onto playbackSpeed, outputPath and ffmpegArgs, which are shared activity state.
 * SpeedConvertTask later runs whatever ffmpegArgs holds off the main thread and offers a preview,
 * and NavigateToSpeedListener hands outputPath to MySpeedActivity.
 */
package com.telteza.videoeditor.SubModule.SpeedMotion

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.ParseException
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import com.arthenica.mobileffmpeg.FFmpeg
import dialogs.ConfirmDialogListener
import media.RangeSlideListener
import app.ui.MixedActionClickListener
import app.videoeditor.ui.ClickRouter

import ads.AdCallback

import clicklisteners.PlayTimeClickListener

import com.arthenica.mobileffmpeg.Config
import com.telteza.videoeditor.R
import com.telteza.videoeditor.Utils.MyVideoView
import com.telteza.videoeditor.VoiceOver.VideoViewActivity

import speed.listeners.SlomoCompletionListener
import speed.listeners.SlomoPreparedListener
import speed.listeners.StorageDirs

import ui.listeners.GenericActionClickListener
import ui.listeners.PlaybackClickListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SlomoActivity : AppCompatActivity() {
    /**
     * Formatted once, when the activity object is constructed, so it keeps that moment's time;
     * "hh" is a 12-hour field with no AM/PM marker.
     */
    val audioTime: String = DateFormat.format("dd_MM_yyyy_hh_mm_ss", Date()).toString()

    /**
     * Assigned in init, so it exists before onCreate and is bound to the thread that constructs
     * the activity.
     */
    lateinit var handler: Handler
    /**
     * Set to true by setupVideoView as soon as it starts playback.
     */
    @JvmField
    var playing: Boolean = false
    lateinit var progressDialog: ProgressDialog
    lateinit var seekBar: SeekBar
    /**
     * The default 4 is the index that applySpeedSelection treats as normal speed, which matches
     * the 1.0f set in onCreate.
     */
    @JvmField
    var selectedSpeedIndex: Int = 4
    /**
     * In milliseconds; progressUpdater compares the player position with it and uses it as the
     * seek bar's end.
     */
    @JvmField
    var videoDuration: Int = 0
    lateinit var rangeSeekbar: RangeSeekbar
    /**
     * Stays 0.0f until onCreate sets 1.0f; onResume passes it to preparePlayback, so the chosen
     * speed is reapplied after the activity returns.
     */
    var playbackSpeed: Float = 0.0f
    lateinit var startTimeText: TextView
    lateinit var endTimeText: TextView
    lateinit var videoPath: String
    lateinit var outputPath: String
    /**
     * Stays empty until applySpeedSelection runs with an index other than 4, and SpeedConvertTask
     * executes whatever it holds.
     */
    var ffmpegArgs: Array<String> = emptyArray()
    lateinit var playButton: ImageView
    @JvmField
    val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            if (videoView.isPlaying) {
                val seekPosition = videoView.getCurrentPosition()
                seekBar.progress = seekPosition
                try {
                    val formattedTime: String = VideoViewActivity.formatTime(seekPosition)
                    startTimeText.text = formattedTime
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Only an exact match resets the UI; any other position keeps the loop running
                // until playback stops and the branch below takes over.
                if (seekPosition == videoDuration) {
                    seekBar.progress = 0
                    playButton.setBackgroundResource(R.drawable.ic_play_962)
                    startTimeText.text = "00:00"
                    // Removing the callback and returning ends the loop; without the return, the
                    // postDelayed below would schedule it again.
                    handler.removeCallbacks(this)
                    return
                }
                handler.postDelayed(this, 500)
                return
            }
            // Reached on the first tick after the player stops, so the bar and label show the
            // whole length rather than the last sampled position.
            seekBar.progress = videoDuration
            try {
                val duration: String = VideoViewActivity.formatTime(videoDuration)
                startTimeText.text = duration
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            handler.removeCallbacks(this)
        }
    }

    lateinit var videoView: MyVideoView

    /**
     * The no-argument Handler takes the constructing thread's looper, which is the looper that
     * later runs progressUpdater.
     */
    init {
        this.handler = Handler()
    }

    /**
     * The view lookups must happen before setupVideoView, because that method uses playButton and
     * seekBar, and before the listeners that get this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_slomo)
        this.window.addFlags(1024)
        var intent: Intent = this.getIntent()
        var extras = intent.extras
        // extras!! throws if the activity was started without extras, so every launcher must put
        // "key_video_editer_path".
        this.videoPath = Uri.parse(extras!!.getString("key_video_editer_path")).toString()
        rangeSeekbar = findViewById<View>(R.id.rangeseekbar) as RangeSeekbar
        videoView = findViewById<View>(R.id.videoView) as MyVideoView
        findViewById<View>(R.id.backy).setOnClickListener(PlayTimeClickListener(this, 2))
        findViewById<View>(R.id.replace).setOnClickListener(ClickRouter(this, 3))
        // onResume runs after onCreate, so the first resume reloads the video at this normal
        // speed.
        this.playbackSpeed = 1.0f
        if (getRealPathFromUri(Uri.parse(videoPath)) != null) {
            getRealPathFromUri(Uri.parse(videoPath))
        }
        var uri: Uri = Uri.parse(videoPath)
        // A failure to open the source, or a missing duration (the !! throws), is caught and
        // printed, so onCreate goes on either way.
        try {
            var retriever: MediaMetadataRetriever = MediaMetadataRetriever()
            retriever.setDataSource(this, uri)
            var duration: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            java.lang.Long.parseLong(duration!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Black marks the empty part of the range bar and white the filled part.
        rangeSeekbar.setEmptyColor(Color.parseColor("#000000"))
        rangeSeekbar.setFilledColor(Color.parseColor("#FFFFFF"))
        seekBar = findViewById<View>(R.id.sbVideo) as SeekBar
        startTimeText = findViewById<View>(R.id.tvStartVideo) as TextView
        endTimeText = findViewById<View>(R.id.tvEndVideo) as TextView
        playButton = findViewById<View>(R.id.btnPlayVideo) as ImageView
        playButton.setOnClickListener(PlaybackClickListener(this, 1))
        // This starts playback straight away, before any speed has been selected.
        setupVideoView()
        rangeSeekbar.setOnSlideListener((RangeSlideListener(this)))
        findViewById<View>(R.id.save).setOnClickListener(MixedActionClickListener(this, 4))
    }

    override fun onPause() {
        super.onPause()
        if (StorageDirs.count == 0) {
            if (::videoView.isInitialized) {
                videoView.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (StorageDirs.count == 0) {
            if (!videoView.isPlaying) {
                preparePlayback(playbackSpeed)
            }
        }
    }

    /**
     * This sets the path, seeks to 0 and starts playback, then shows the pause icon and sets
     * playing to match. A null media controller leaves the custom seek bar and play button as the
     * only controls.
     */
    fun setupVideoView() {
        videoDuration = videoView.duration
        videoView.setVideoPath(videoPath)

        videoView.seekTo(0)
        videoView.start()

        playButton.setBackgroundResource(R.drawable.pause_letest)
        playing = true

        videoView.setMediaController(null)

        videoView.setOnPreparedListener(SlomoPreparedListener(this))


        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek the player; progressUpdater's own progress writes
                // must not seek, or each tick would jump playback.
                if (fromUser) {
                    videoView.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // SlomoCompletionListener gets the activity, so it can reach the shared fields when
        // playback ends.
        videoView.setOnCompletionListener(SlomoCompletionListener(this))


    }

    /**
     * setVideoURI reloads the video from its start. The speed can only go on a MediaPlayer, which
     * is first available in the prepared callback, so the speed is captured here and applied
     * there. Each call replaces the previous prepared listener.
     */
    fun preparePlayback(speed: Float) {
        videoView.setVideoURI(Uri.parse(videoPath))
        // The replaced listener's work is done here too, so the duration, the seek bar's end and
        // the time labels come from the video once it is prepared.
        videoView.setOnPreparedListener { mediaPlayer -> setPlaybackSpeed(speed, mediaPlayer); SlomoPreparedListener(this).onPrepared(mediaPlayer) }
    }

    /**
     * This queries the "_data" column for the uri and returns the first row's value. Any failure,
     * such as a null uri (the !! throws), a null cursor or a missing column, is swallowed and
     * leaves null. Closing sits in its own try so it runs even when reading failed; when the query
     * itself failed, the cursor is null and the close error is only printed.
     */
    fun getRealPathFromUri(uri: Uri?): String? {
        var path: String? = null
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri!!, arrayOf("_data"), null, null, null)
            try {
                val columnIndex: Int = cursor!!.getColumnIndexOrThrow("_data")
                cursor.moveToFirst()
                path = cursor.getString(columnIndex)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }

        try {
            cursor!!.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * For request 2000 with RESULT_OK, a new SlomoActivity is started on the picked video.
     * This instance is not finished here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2000) {
                val intent: Intent = Intent(this, SlomoActivity::class.java)
                // When no "_data" path is found, the uri string itself is passed on.
                intent.putExtra("key_video_editer_path", getRealPathFromUri(data?.data) ?: data?.data.toString())
                startActivity(intent)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        /**
         * Points at "SpeedDir" under the app's private files directory once applySpeedSelection
         * has run; null before that.
         */
        @JvmField
        var speedDir: File? = null

        /**
         * PlaybackParams and MediaPlayer.setPlaybackParams exist only from API 23, hence the
         * check; on older devices the preview plays at normal speed. A fresh PlaybackParams sets
         * only the speed and leaves the other settings at their defaults.
         */
        fun setPlaybackSpeed(speed: Float, mediaPlayer: MediaPlayer) {
            if (Build.VERSION.SDK_INT > 22) {
                val playbackParams = PlaybackParams()
                playbackParams.speed = speed
                mediaPlayer.playbackParams = playbackParams
            }
        }

        /**
         * Each call clears and recreates ".VideoSpeed" in the public Downloads folder, makes sure
         * SpeedDir exists and sets a new outputPath. It then, for each known index, stores the
         * index, reloads the preview at that speed, keeps the speed and builds the FFmpeg
         * arguments. An index outside 0 to 8 changes only outputPath. Only
         * IllegalArgumentException is caught here; other exceptions reach the caller.
         */
        fun applySpeedSelection(activity: SlomoActivity, index: Int) {
            try {
                val downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val speedFolder = File(downloadFolder, ".VideoSpeed")

                // Deleting first means each selection starts from an empty folder.
                if (speedFolder.exists()) {
                    deleteRecursive(speedFolder)
                }
                speedFolder.mkdir()

                // For example, at 14:05:09 the output is
                // "<filesDir>/SpeedDir/140509Speedmotion.mp4". Two selections within the same
                // second give the same name, and "-y" lets FFmpeg overwrite it.
                val fHHmmss = SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date())
                speedDir = File(activity.filesDir, "SpeedDir")

                if (!speedDir!!.exists()) {
                    speedDir!!.mkdir()
                }

                activity.outputPath = "$speedDir/${fHHmmss}Speedmotion.mp4"

                // Set playback speed and FFmpeg args based on selected index
                when (index) {
                    // 0.5 × 0.5 × 0.5 × 0.8 = 0.1 on the audio matches setpts 10.0 on the video,
                    // so a 3 s clip becomes 30 s.
                    0 -> {
                        activity.selectedSpeedIndex = index
                        activity.preparePlayback(0.1f)
                        activity.playbackSpeed = 0.1f
                        activity.ffmpegArgs = arrayOf(
                            "-y",
                            "-i",
                            activity.videoPath,
                            "-strict",
                            "experimental",
                            "-filter_complex",
                            "[0:v]setpts=10.0*PTS[v];[0:a]atempo=0.5,atempo=0.5,atempo=0.5,atempo=0.8[a]",
                            "-map",
                            "[v]",
                            "-map",
                            "[a]",
                            "-r",
                            "25",
                            "-b:v",
                            "5000k",
                            "-minrate",
                            "5000k",
                            "-maxrate",
                            "5000k",
                            "-vcodec",
                            "mpeg4",
                            "-ab",
                            "48000",
                            "-ac",
                            "2",
                            "-ar",
                            "22050",
                            activity.outputPath
                        )
                    }

                    // Quarter speed: 0.5 × 0.5 = 0.25 matches setpts 4.0, so 5 s becomes 20 s.
                    1 -> {
                        activity.selectedSpeedIndex = index
                        activity.preparePlayback(0.25f)
                        activity.playbackSpeed = 0.25f
                        activity.ffmpegArgs = arrayOf(
                            "-y",
                            "-i",
                            activity.videoPath,
                            "-strict",
                            "experimental",
                            "-filter_complex",
                            "[0:v]setpts=4.0*PTS[v];[0:a]atempo=0.5,atempo=0.5[a]",
                            "-map",
                            "[v]",
                            "-map",
                            "[a]",
                            "-r",
                            "25",
                            "-b:v",
                            "5000k",
                            "-minrate",
                            "5000k",
                            "-maxrate",
                            "5000k",
                            "-vcodec",
                            "mpeg4",
                            "-ab",
                            "48000",
                            "-ac",
                            "2",
                            "-ar",
                            "22050",
                            activity.outputPath
                        )
                    }

                    // Half speed: a 10 s clip becomes 20 s.
                    2 -> {
                        activity.selectedSpeedIndex = index
                        activity.preparePlayback(0.5f)
                        activity.playbackSpeed = 0.5f
                        activity.ffmpegArgs = arrayOf(
                            "-y",
                            "-i",
                            activity.videoPath,
                            "-strict",
                            "experimental",
                            "-filter_complex",
                            "[0:v]setpts=2.0*PTS[v];[0:a]atempo=0.5[a]",
                            "-map",
                            "[v]",
                            "-map",
                            "[a]",
                            "-r",
                            "25",
                            "-b:v",
                            "5000k",
                            "-minrate",
                            "5000k",
                            "-maxrate",
                            "5000k",
                            "-vcodec",
                            "mpeg4",
                            "-ab",
                            "48000",
                            "-ac",
                            "2",
                            "-ar",
                            "22050",
                            activity.outputPath
                        )
                    }

                    // PTS/0.75 stretches by 4/3, so a 6 s clip becomes 8 s.
                    3 -> {
                        activity.selectedSpeedIndex = index
                        activity.preparePlayback(0.75f)
                        activity.playbackSpeed = 0.75f
                        activity.ffmpegArgs = arrayOf(
                            "-y",
                            "-i",
                            activity.videoPath,
                            "-strict",
                            "experimental",
                            "-filter_complex",
                            "[0:v]setpts=PTS/0.75[v];[0:a]atempo=0.75[a]",
                            "-map",
                            "[v]",
                            "-map",
                            "[a]",
                            "-r",
                            "25",
                            "-b:v",
                            "5000k",
                            "-minrate",
                            "5000k",
                            "-maxrate",
                            "5000k",
                            "-vcodec",
                            "mpeg4",
                            "-ab",
                            "48000",
                            "-ac",
                            "2",
                            "-ar",
                            "22050",
                            activity.outputPath
                        )
                    }

                    // Normal speed assigns no arguments, so ffmpegArgs keeps whatever an earlier
                    // selection left, and stays empty if none came before.
                    4 -> {
                        activity.selectedSpeedIndex = index
                        activity.preparePlayback(1.0f)
                        activity.playbackSpeed = 1.0f
                    }

                    // PTS/1.5 makes a 9 s clip 6 s long.
                    5 -> {
                        activity.selectedSpeedIndex = index
                        activity.preparePlayback(1.5f)
                        activity.playbackSpeed = 1.5f
                        activity.ffmpegArgs = arrayOf(
                            "-y",
                            "-i",
                            activity.videoPath,
                            "-strict",
                            "experimental",
                            "-filter_complex",
                            "[0:v]setpts=PTS/1.5[v];[0:a]atempo=1.5[a]",
                            "-map",
                            "[v]",
                            "-map",
                            "[a]",
                            "-r",
                            "25",
                            "-b:v",
                            "5000k",
                            "-minrate",
                            "5000k",
                            "-maxrate",
                            "5000k",
                            "-vcodec",
                            "mpeg4",
                            "-ab",
                            "48000",
                            "-ac",
                            "2",
                            "-ar",
                            "22050",
                            activity.outputPath
                        )
                    }

                    // 0.5*PTS halves the length, so 10 s becomes 5 s.
                    6 -> {
                        activity.selectedSpeedIndex = index
                        activity.preparePlayback(2.0f)
                        activity.playbackSpeed = 2.0f
                        activity.ffmpegArgs = arrayOf("-y","-i",activity.videoPath,"-strict",
                            "experimental",
                            "-filter_complex",
                            "[0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a]",
                            "-map","[v]","-map",
                            "[a]",
                            "-r",
                            "25",
                            "-b:v",
                            "5000k",
                            "-minrate",
                            "5000k",
                            "-maxrate",
                            "5000k",
                            "-vcodec",
                            "mpeg4",
                            "-ab",
                            "48000",
                            "-ac",
                            "2",
                            "-ar",
                            "22050",
                            activity.outputPath)
                    }
                    // 2.0 × 1.25 = 2.5 matches setpts 0.4, so 10 s becomes 4 s.
                    7 -> {
                        activity.selectedSpeedIndex = index
                        activity.preparePlayback(2.5f)
                        activity.playbackSpeed = 2.5f
                        activity.ffmpegArgs = arrayOf("-y",
                            "-i",
                            activity.videoPath,
                            "-strict",
                            "experimental",
                            "-filter_complex",
                            "[0:v]setpts=0.4*PTS[v];[0:a]atempo=2.0,atempo=1.25[a]",
                            "-map",
                            "[v]",
                            "-map",
                            "[a]",
                            "-r","25",
                            "-b:v",
                      "5000k",
                "-minrate","5000k","-maxrate","5000k",
                "-vcodec","mpeg4",
                "-ab","48000",
                "-ac",
                "2",
                "-ar",
                "22050",
                    activity.outputPath)
                }
                // 2.0 × 1.5 = 3.0 matches PTS/3.0, so 9 s becomes 3 s.
                8 -> {
                    activity.selectedSpeedIndex = index
                    activity.preparePlayback(3.0f)
                    activity.playbackSpeed = 3.0f
                    activity.ffmpegArgs = arrayOf("-y","-i",activity.videoPath,"-strict",
                        "experimental",
                        "-filter_complex",
                        "[0:v]setpts=PTS/3.0[v];[0:a]atempo=2.0,atempo=1.5[a]","-map",
                        "[v]","-map",
                        "[a]","-r","25",
                        "-b:v","5000k",
                        "-minrate","5000k","-maxrate",
                        "5000k","-vcodec",
                        "mpeg4","-ab","48000",
                        "-ac","2","-ar",
                        "22050",
                        activity.outputPath)
                }

                else -> {
                }
            }

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

        /**
         * Works depth-first because File.delete fails on a directory that still has entries. It
         * returns false at the first child it cannot delete and leaves the remaining entries in
         * place. When list() returns null, the children are skipped and only the delete of the
         * directory itself is tried.
         */
        fun deleteRecursive(file: File): Boolean {
            if (file.isDirectory) {
                val files = file.list()
                if (files != null) {
                    for (child in files) {
                        if (!deleteRecursive(File(file, child))) {
                            return false
                        }
                    }
                }
            }
            return file.delete()
        }
}

    /**
     * An inner class, so it reads the activity's ffmpegArgs and sets its progressDialog.
     * onPreExecute shows the dialog on the main thread, doInBackground runs FFmpeg and returns its
     * code, and onPostExecute acts on that code back on the main thread.
     */
    inner class SpeedConvertTask : AsyncTask<Any?, Any?, Any?>() {
        lateinit  var outputFile: String
        public override fun doInBackground(vararg params: Any?): Any? {
            val fHHmmss = DateFormat.format("hh_mm_ss_dd_MM_yyyy", Date()).toString()
            val filename = videoPath
            outputFile = "$filename${StorageDirs.subFolderPath}VIdeo$fHHmmss.mp4"
            // FFmpeg.execute blocks until the command finishes, which is why it runs in
            // doInBackground and not on the main thread.
            val rc = FFmpeg.execute(ffmpegArgs)
            Log.e("OutputAudio", "" + outputFile)
            val outputFilePathVideo: File? = null
            Log.e("videoSpeedOutPutPath", "" + outputFilePathVideo)
            // Going by these logs, 0 means success and 255 means the run was cancelled; any other
            // code logs FFmpeg's last output at info level.
            if (rc == 0) {
                Log.e("XXX", "Command execution completed successfully.")
            } else if (rc == 255) {
                Log.e("XXX", "Command execution cancelled by user.")
            } else {
                val failureMessage: String = String.format("Command execution failed with rc=%d and the output below.", rc)
                Log.e("XXX", failureMessage)
                Config.printLastCommandOutput(Log.INFO)
            }
            return rc
        }


        /**
         * Not cancelable, so the dialog stays up until onPostExecute dismisses it.
         */
        public override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = ProgressDialog(this@SlomoActivity)
            progressDialog.setMessage("Video Making please wait...")
            progressDialog.setCancelable(false)
            progressDialog.show()
        }

        public override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            progressDialog.dismiss()
            // A failed render leaves no video to preview.
            if (result != Config.RETURN_CODE_SUCCESS) {
                Toast.makeText(this@SlomoActivity, "Video Render failed", Toast.LENGTH_SHORT).show()
                return
            }
            // The two buttons pass codes 1 and 2 and the dialog itself to their listeners.
            val thisActivity = this@SlomoActivity
            val dialog: Dialog = Dialog(thisActivity)
            dialog.requestWindowFeature(1)
            dialog.setContentView(R.layout.dialog_exit1)
            (dialog.findViewById<View>(R.id.dialog_title) as TextView).text = "Video Render completely !!"
            (dialog.findViewById<View>(R.id.dialog_desc) as TextView).text = "Do you want to Preview Video!"
            (dialog.findViewById<View>(R.id.text_dialog_btn_confirm) as TextView).text = "Confirm"
            (dialog.findViewById<View>(R.id.dialog_icon) as ImageView).setImageResource(R.mipmap.ic_launcher)
            (dialog.findViewById<View>(R.id.text_dialog_btn_confirm)).setOnClickListener(ConfirmDialogListener(this@SlomoActivity,dialog,1))

            (dialog.findViewById<View>(R.id.dialog_btn_cancel)).setOnClickListener(GenericActionClickListener(dialog,2))
            dialog.show()
        }

    }

    /**
     * When the ad callback finishes, this opens MySpeedActivity with outputPath under
     * "pathVideoaspeed" and finishes this activity. outputPath is lateinit, so it must be set by
     * applySpeedSelection first, or reading it throws.
     */
    class NavigateToSpeedListener(val activity: SlomoActivity) :
        AdCallback {
        override fun onAdFinished() {
            val intent = Intent(activity, MySpeedActivity::class.java)
            intent.putExtra("pathVideoaspeed", activity.outputPath)

            activity.startActivity(intent)
            activity.finish()

        }
    }

}
