/*
 * Shows a preview of the slideshow and lets the user pick its theme, frame overlay and background
 * colour before moving on. onCreate must call setupDirs first, because the frame-file delete, the
 * theme folder and slideshowImages all use paths set there. It then binds the views and lists and
 * starts ReloadThread, which collects the image paths on a background thread. Back on the UI
 * thread, ReloadThread fills app.imageList and posts PreviewRunnable on the shared main-looper
 * handler, and the runnable reposts itself every PREVIEW_MS. onResume restarts the music and the
 * preview, onPause stops both, and onDestroy releases the player.
 */
package com.telteza.videoeditor.SlideShowMaker.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ThemeStorage
import app.common.FrameConfig
import slideshow.SelectedImages
import app.listeners.DialogClickListener
import app.listeners.ThemeClickListener
import app.listeners.ViewClickListener
import app.listeners2.ActionClickListener
import app.listeners2.ClearCacheClickListener
import app.picker2.FrameAdapter
import app.picker2.ThemeAdapter
import app.ui.MixedActionClickListener
import app.videoeditor.ui.ClickRouter
import audio.AudioStorage
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telteza.videoeditor.R
import com.telteza.videoeditor.SlideShowMaker.MyApplication
import files.FileDeleter
import ui.listeners.FrameChoiceClickListener
import ui.listeners.GenericActionClickListener
import ui.listeners.NavigationClickListener
import ui.listeners.PlaybackClickListener
import utils.FileUtils
import java.io.File

/**
 * The slideshow's look: the preview of its images with the song, the theme list, the frame
 * overlays and the background colours; music opens SongGalleryActivity, next VideoMakerActivity.
 */
class VideoThemeActivity : AppCompatActivity() {
    /** The background colours of the options panel; its buttons take 0, 2, 3, 5 and 6. */
    @JvmField
    val themes = intArrayOf(
        Color.BLACK, Color.WHITE, 0xFF1E88E5.toInt(), 0xFFE53935.toInt(),
        0xFF43A047.toInt(), 0xFFFDD835.toInt(), 0xFF8E24AA.toInt()
    )

    /**
     * The same array object as themes, not a copy, so a change through either name shows in both.
     */
    @JvmField
    val themeItems = themes

    /**
     * Null until startMusic prepares a player; PreviewRunnable.release frees it and sets it back
     * to null.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * The song path the current player was prepared with; startMusic compares it with the chosen
     * song to decide whether to build a new player.
     */
    private var musicPath: String? = null

    @JvmField
    val previewRunnable = PreviewRunnable()

    /**
     * The same runnable object as previewRunnable.
     */
    @JvmField
    val playbackController = previewRunnable

    /**
     * Read from MyApplication.instance on every access rather than cached.
     */
    private val app: MyApplication
        get() = MyApplication.instance

    lateinit var requestManager: RequestManager
    lateinit var previewView: ImageView
    lateinit var frameView: ImageView
    lateinit var loadingView: View
    lateinit var themeImage: ImageView
    lateinit var frameIcon: ImageView
    lateinit var optionsIcon: ImageView

    /** The theme list (shown by the theme tab). */
    lateinit var selectedPanel: View
    lateinit var placeholderPanel: View

    /** The frame list (shown by the frame tab). */
    lateinit var unselectedPanel: View
    lateinit var framePanel: View

    /** The colour buttons (shown by the options tab). */
    lateinit var optionsPanel: View
    lateinit var loadingPanel: View
    lateinit var themeAdapter: ThemeAdapter
    lateinit var frameAdapter: FrameAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_theme)
        // Must run before the frame-file delete below and before ReloadThread, since
        // FileUtils.frameFile and workDir are only set inside it.
        setupDirs(this)
        VideoThemeActivity.application = MyApplication.instance
        appInstance = MyApplication.instance
        // Stored in a static field that reloadPreview, onPause and PreviewRunnable all use; it is
        // set here, before onResume's reloadPreview runs.
        handler = Handler(Looper.getMainLooper())
        requestManager = Glide.with(this)

        previewView = findViewById(R.id.ivPreview)
        frameView = findViewById(R.id.ivFrame)
        loadingView = findViewById(R.id.loadingView)
        themeImage = findViewById(R.id.ivThemeTab)
        frameIcon = findViewById(R.id.ivFrameTab)
        optionsIcon = findViewById(R.id.ivOptionsTab)
        selectedPanel = findViewById(R.id.themePanel)
        placeholderPanel = selectedPanel
        unselectedPanel = findViewById(R.id.framePanel)
        framePanel = unselectedPanel
        optionsPanel = findViewById(R.id.optionsPanel)
        loadingPanel = optionsPanel

        themeAdapter = ThemeAdapter(this)
        themeAdapter.selectedIndex = app.selectedTheme.ordinal
        val themeList = findViewById<RecyclerView>(R.id.rvThemes)
        themeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        themeList.adapter = themeAdapter

        // A new slideshow starts without a frame.
        themeSettings.frameResId = -1
        // FRAMES[0] is -1, the same "no frame" value that frameResId was just given.
        FrameConfig.selectedFrame = 0
        // Removes any frame.png left in the slideshow folder by an earlier session.
        FileUtils.delete(FileUtils.frameFile)
        frameAdapter = FrameAdapter(this, FRAMES)
        val frameList = findViewById<RecyclerView>(R.id.rvFrames)
        frameList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        frameList.adapter = frameAdapter

        themeImage.setOnClickListener(ClickRouter(this, 2))
        frameIcon.setOnClickListener(PlaybackClickListener(this, 0))
        // resetTabs turns every tab icon off first, so only the options icon ends up lit; the
        // other two panels are hidden.
        optionsIcon.setOnClickListener {
            resetTabs()
            optionsIcon.setImageResource(R.drawable.slideshow_tab_options_on)
            optionsPanel.visibility = View.VISIBLE
            selectedPanel.visibility = View.GONE
            framePanel.visibility = View.GONE
        }
        findViewById<View>(R.id.btnColor0).setOnClickListener(FrameChoiceClickListener(this, 1))
        findViewById<View>(R.id.btnColor2).setOnClickListener(ViewClickListener(this, 1))
        findViewById<View>(R.id.btnColor3).setOnClickListener(NavigationClickListener(this, 0))
        findViewById<View>(R.id.btnColor5).setOnClickListener(ActionClickListener(this, 1))
        findViewById<View>(R.id.btnColor6).setOnClickListener(ThemeClickListener(this, 2))
        findViewById<View>(R.id.ivBack).setOnClickListener(GenericActionClickListener(this, 1))
        findViewById<View>(R.id.ivDone).setOnClickListener(DialogClickListener(this, 2))
        findViewById<View>(R.id.ivMusic).setOnClickListener {
            // When the user comes back, onResume calls startMusic, which notices a changed song
            // path and plays the new song.
            startActivity(Intent(this, SongGalleryActivity::class.java))
        }
        findViewById<View>(R.id.ivStartOver).setOnClickListener { showStartOverDialog() }

        applySelectedTheme()
        // Stays visible until ReloadThread's UI step hides it after the image list is filled.
        loadingView.visibility = View.VISIBLE
        ReloadThread().start()
    }

    override fun onResume() {
        super.onResume()
        // Both run on every resume; reloadPreview drops any post already queued, so a preview
        // posted by ReloadThread is not doubled.
        startMusic()
        reloadPreview()
    }

    override fun onPause() {
        super.onPause()
        // Stops the self-reposting preview loop. The player is only paused, so startMusic can
        // resume it from the same point when the song path has not changed.
        handler!!.removeCallbacks(previewRunnable)
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    override fun onDestroy() {
        // Removes the pending preview post and frees the player before the activity goes away.
        previewRunnable.release()
        super.onDestroy()
    }

    /** Plays the chosen song (MyApplication.selectedSong) under the preview, from the start when it changed. */
    private fun startMusic() {
        // With no chosen song, nothing plays and an existing player is not started.
        val song = app.selectedSong ?: return
        // A different song means the old player is freed, so the block below builds a new one.
        if (song.path != musicPath) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        if (mediaPlayer == null) {
            try {
                val player = MediaPlayer()
                player.setDataSource(song.path)
                player.isLooping = true
                // Prepares synchronously on the calling (main) thread.
                player.prepare()
                mediaPlayer = player
                musicPath = song.path
            } catch (e: Exception) {
                Log.e("VideoThemeActivity", "cannot play " + song.path, e)
                return
            }
        }
        // Resumes a paused player or starts a freshly prepared one.
        mediaPlayer!!.start()
    }

    /** The chosen background colour shows behind the preview (VideoMakerActivity pads with it). */
    fun applySelectedTheme() {
        previewView.setBackgroundColor(selectedTheme)
    }

    /**
     * Does the same as applySelectedTheme.
     */
    fun applyTheme() {
        applySelectedTheme()
    }

    /** The theme tab: the current theme marked in the list. */
    fun resetThemeSelection() {
        resetTabs()
        // The index can change between visits, so the whole list is redrawn.
        themeAdapter.selectedIndex = app.selectedTheme.ordinal
        themeAdapter.notifyDataSetChanged()
    }

    /** The frame tab: the preview starts again from the first image. */
    fun resetPreview() {
        resetTabs()
        // Sets the index to 0; reloadPreview then posts at once, so the first image shows now
        // rather than after PREVIEW_MS.
        previewRunnable.reset()
        reloadPreview()
    }

    /**
     * Sets all three tab icons to their "off" drawables; each caller then lights one.
     */
    private fun resetTabs() {
        themeImage.setImageResource(R.drawable.slideshow_tab_theme)
        frameIcon.setImageResource(R.drawable.slideshow_tab_frame)
        optionsIcon.setImageResource(R.drawable.slideshow_tab_options)
    }

    fun reloadPreview() {
        // Removing before posting keeps only one copy queued; two copies would each advance index
        // and the images would change twice as often.
        handler!!.removeCallbacks(previewRunnable)
        handler!!.post(previewRunnable)
    }

    fun deleteFolder(path: String) {
        FileDeleter.delete(File(path))
    }

    private fun showStartOverDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_delete)
        // Reuses the delete-dialog layout with start-over text.
        dialog.findViewById<TextView>(R.id.maintext).setText(R.string.slideshow_start_over)
        dialog.findViewById<View>(R.id.imgBtnYes).setOnClickListener(ClearCacheClickListener(this, dialog, 1))
        dialog.findViewById<View>(R.id.imgBtnNo).setOnClickListener(MixedActionClickListener(dialog, 3))
        dialog.show()
    }

    /** Shows the slideshow's images one after another in the preview. */
    inner class PreviewRunnable : Runnable {
        /**
         * The next image to show; it survives between runs so the loop continues where it stopped.
         */
        private var index = 0

        override fun run() {
            // Read on every tick, so a list refilled by ReloadThread is picked up on the next
            // image.
            val images = app.imageList
            // An empty list returns without reposting, which stops the loop until reloadPreview
            // posts it again.
            if (images.isEmpty()) return
            // Wraps around, and also covers a list that has shrunk; for example, with 3 images it
            // shows 0, 1 and 2, then index 3 becomes 0.
            if (index >= images.size) index = 0
            requestManager.load(File(images[index])).into(previewView)
            index++
            handler!!.postDelayed(this, PREVIEW_MS)
        }

        fun reset() {
            index = 0
        }

        /** Stops the preview and its music. */
        fun release() {
            handler?.removeCallbacks(this)
            mediaPlayer?.release()
            mediaPlayer = null
            musicPath = null
        }
    }

    /** Gathers the slideshow's images for the preview, then shows it. */
    inner class ReloadThread : Thread() {
        override fun run() {
            // Checks which files exist off the main thread; the shared list is replaced only on
            // the UI thread, where PreviewRunnable reads it.
            val images = slideshowImages()
            runOnUiThread {
                app.imageList.clear()
                app.imageList.addAll(images)
                loadingView.visibility = View.GONE
                reloadPreview()
            }
        }
    }

    /**
     * Holds the chosen frame's drawable; its one shared instance is themeSettings.
     */
    class ThemeSettings {
        /** The drawable of the chosen frame overlay, -1 for none. */
        @JvmField
        var frameResId = -1
    }

    class SongItem {
        companion object {
            const val POSITION = 0
        }
    }

    companion object {
        /**
         * 1.5 s per image, so 4 images repeat every 6 s.
         */
        const val PREVIEW_MS = 1500L

        /** The colour behind each image, one of [themes]. */
        @JvmField
        var selectedTheme: Int = Color.BLACK

        /**
         * Both this field and appInstance are set to MyApplication.instance in onCreate.
         */
        @JvmField
        var application: MyApplication? = null

        @JvmField
        var appInstance: MyApplication? = null

        /** files/MS_SlideShow: the slideshow's own folder, which start-over deletes. */
        @JvmField
        var workDir: String? = null

        /** The copies of the picked images that the slideshow works on. */
        @JvmField
        var imagesDir: File? = null

        @JvmField
        var handler: Handler? = null

        @JvmField
        val themeSettings = ThemeSettings()

        /**
         * Passed to FrameAdapter: -1 first for no frame, then two frame drawables.
         */
        @JvmField
        val FRAMES = intArrayOf(-1, R.drawable.slideshow_frame_1, R.drawable.slideshow_frame_2)

        /** Sets the slideshow's folders from the context. */
        @JvmStatic
        fun setupDirs(context: Context) {
            // Lives inside the app's private files folder.
            val dir = File(context.filesDir, "MS_SlideShow")
            workDir = dir.path
            imagesDir = File(dir, "imagesfolder")
            // mkdirs also creates MS_SlideShow itself as the parent folder.
            imagesDir!!.mkdirs()
            FileUtils.appDir = dir
            FileUtils.frameFile = File(dir, "frame.png")
            ThemeStorage.directory = File(dir, "theme")
            ThemeStorage.directory.mkdirs()
            // The music folder is only recorded here, not created.
            AudioStorage.directory = File(dir, "music")
        }

        /** The start frame that SelectFrameActivity's LoadFramesTask writes. */
        @JvmStatic
        fun startFrameFile(): File = File(workDir, "start_frame.png")

        /**
         * The counterpart of startFrameFile; both resolve against workDir, so setupDirs must have
         * run.
         */
        @JvmStatic
        fun endFrameFile(): File = File(workDir, "end_frame.png")

        /** The images in their order, between the start and end frames when they were chosen. */
        @JvmStatic
        fun slideshowImages(): ArrayList<String> {
            val images = ArrayList<String>()
            // For example, with initialized true, a start frame on disk, 3 picked images and no
            // end frame, the list is the start frame followed by the 3 images.
            val withFrames = MyApplication.instance.initialized
            if (withFrames && startFrameFile().exists()) images.add(startFrameFile().path)
            images.addAll(SelectedImages.paths)
            if (withFrames && endFrameFile().exists()) images.add(endFrameFile().path)
            return images
        }
    }
}
