/*
 * Runs the video editing screen: it reads a video URI from the launch extras, measures the first
 * frame and the duration, builds one MediaClip with a filmstrip thumbnail, and plays it through an
 * ExoPlayer whose output passes through a GlitchFilter on a GPUPlayerView. A second player carries
 * a chosen audio track started at the same clip position, and a third previews tracks from the
 * audio list fragment. The bottom menu goes through onMenuSelected to showPanel, which refills a
 * shared button container and sets the timeline mode. applyRatio sizes the output and the filter
 * scale, while applyFilterAt and applyEffect turn filter time ranges and a position into filter
 * parameters. A 10 ms ticker posts messages to a handler while the activity is resumed.
 */
package com.telteza.videoeditor.Activities

import adapter.EditMenuAdapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import audio.AudioItem
import audio.AudioListFragment

import callback.TimelineCallback

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.telteza.videoeditor.R
import com.telteza.videoeditor.customview.GlitchVideoTimelineView
import com.telteza.videoeditor.startpointseekbar.player.GPUPlayerView

import effects.EffectListener
import effects.EffectPanel
import effects.FilterClickListener
import effects.FilterListener

import filter.BaseValues
import filter.FlickerValues
import filter.GlitchFilter

import listeners.MenuItemClickCallback

import mathutil.RandomRange

import menu.MenuListener

import model.EditMenuItem

import network.NetworkState

import clicklisteners.SelectIndexClickListener

import review.ReviewCompleteListener

import storage.AppStorage

import timeline.MediaClip
import timeline.RatioSwitchMap
import items.FilterItem

import touch.TouchListener

import java.io.BufferedInputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.math.abs

/**
 * Implements the effect, filter, audio list and menu callbacks so the panels and the fragment it
 * opens can report back to it.
 */
class VideoMainActivity : AppCompatActivity(), EffectListener, FilterListener, AudioListFragment.Listener,
    MenuListener {

    lateinit var stickerImage: ImageView
    lateinit var closeButton: ImageView
    lateinit var bottomAdapter: EditMenuAdapter
    lateinit var bottomNavList: RecyclerView
    lateinit var reviewManager: ReviewManager
    lateinit var enterText: TextView
    /**
     * URI read from the launch extras; videoUri receives the same value and is the one used for
     * the clip and the player.
     */
    var intentVideoUri: Uri? = null
    /**
     * Panel last requested through showPanel: 0 filters, 1 ratios, 2 trim, 3 effects, 5 back
     * button, 6 system back.
     */
    var selectedTab = 0
    @JvmField
    var audioUri: Uri? = null
    /**
     * Registered in onCreate only when there is no connection; unregistered and set to null when
     * leaving so it is not unregistered twice.
     */
    var networkReceiver: NetworkReceiver? = null
    var activity: VideoMainActivity = this
    @JvmField
    var pendingPath: String? = null
    var pendingSource = 0
    /**
     * Time ranges paired with a filter type, scanned newest first by applyFilterAt and passed by
     * reference to the timeline view.
     */
    lateinit var filterUsedList: ArrayList<FilterItem>
    lateinit var filterUsedTemp: FilterItem
    /**
     * Filter attached to the player view; applyRatio writes its scale, and applyEffect its mode,
     * values, progress, intensity and offset.
     */
    lateinit var glFilter: GlitchFilter
    var sourceHeight = 0
    @JvmField
    var isPaused = false
    var isReady = false
    /**
     * While true, the system back press (panel 6) does not finish the activity.
     */
    @JvmField
    var isBusy = false
    /**
     * Button of the track now previewing in musicPlayer, or null; compared by identity to toggle
     * the preview.
     */
    var currentPlayButton: ImageButton? = null
    lateinit var topLayout: LinearLayout
    lateinit var uiHandler: PlaybackProgressHandler
    /**
     * Plays the edited video; loadVideo mutes it once a track is loaded.
     */
    lateinit var videoPlayer: SimpleExoPlayer
    /**
     * Plays the chosen audio track; started and paused together with videoPlayer.
     */
    lateinit var audioPlayer: SimpleExoPlayer
    /**
     * Previews tracks from the audio list; startPlayers does not start it.
     */
    lateinit var musicPlayer: SimpleExoPlayer
    /**
     * Non-null while a ticker exists; startTicker refuses to create a second one.
     */
    var tickExecutor: ScheduledExecutorService? = null
    /**
     * Measured width of the top layout; stays 0 until the first layout pass, so applyRatio leaves
     * the preview size alone before then.
     */
    var previewWidth = 0
    @JvmField
    var mediaList = ArrayList<MediaClip>()
    var aspectRatio = 0.0
    lateinit var playerView: GPUPlayerView
    lateinit var downloadProgress: ProgressBar
    @JvmField
    var lastFrame = 0
    /**
     * Share of the output each axis of the video fills after letterboxing, set by applyRatio and
     * copied into the filter.
     */
    var scaleX = 0f
    var scaleY = 0f
    var lastPosition = 0L
    /**
     * Output height in pixels; the 250 default is replaced by the applyRatio call in onCreate.
     */
    var outHeight = 250
    lateinit var timelineView: GlitchVideoTimelineView
    lateinit var timelineCallback: TimelineCallback
    var outWidth = 250
    @JvmField
    var effectType = 1
    @JvmField
    var tickTask: TickRunnable? = null
    var videoUri: Uri? = null
    var videoWidth = 0
    lateinit var stickerLayout: ConstraintLayout
    var menuItems = ArrayList<EditMenuItem>()

    init {
        ArrayList<Any>()
    }

    inner class NetworkReceiver : BroadcastReceiver() {
        var firstReceive = true

        override fun onReceive(context: Context, intent: Intent) {
            if (firstReceive) {
                firstReceive = false
            }
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val dataInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

            if ((networkInfo?.isAvailable == true || dataInfo?.isAvailable == true) && NetworkState.isConnected(context)) {
            }
        }
    }

    /**
     * If the audio list is showing, back only closes it and drops the loaded track; otherwise
     * panel 6 finishes the activity unless isBusy is set.
     */
    override fun onBackPressed() {
        selectedTab = 6
        if (findViewById<View>(R.id.fragmentAudio).visibility == View.VISIBLE) {
            audioUri = null
            hideAudioFragment()
            return
        }
        showPanel(selectedTab)
        // Runs even when isBusy keeps the activity open; nulling the field keeps a later back
        // press from unregistering again.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver)
            networkReceiver = null
        }
    }

    /**
     * Reconfigures the shared buttonEffectContainer and the timeline for panel i: 0 to 3 show
     * panels, 5 and 6 pause playback and finish. The timeline stays in EFFECT mode for every panel
     * except 2, which switches it to TRIM.
     */
    fun showPanel(i: Int) {
        var mode = GlitchVideoTimelineView.Mode.EFFECT

        Log.e("intent i=", i.toString())
        if (i == 0) {
            val layout = findViewById<View>(R.id.buttonEffectContainer) as LinearLayout
            layout.removeAllViews()
            // Thirteen filter buttons: index 0 is labelled None, the rest Filter-1 to Filter-12,
            // each with raw icon iconfilt plus its index and a FilterClickListener carrying that
            // index.
            for (i2 in 0 until 13) {
                val filterButtonView = layoutInflater.inflate(R.layout.button_filter, null)
                val iconView = filterButtonView.findViewById<View>(R.id.filter_image) as ImageView
                val btnClick = filterButtonView.findViewById<View>(R.id.clickbtn) as ImageView
                btnClick.visibility = View.GONE
                val labelView = filterButtonView.findViewById<View>(R.id.filter_text) as TextView

                labelView.text = "None"
                if (i2 > 0) {
                    labelView.text = "Filter-$i2"
                }
                // getIdentifier returns 0 when no raw resource of that name exists, and
                // openRawResource then throws, so raw icons iconfilt0 to iconfilt12 must all be
                // present.
                val resourceId = resources.getIdentifier("iconfilt$i2", "raw", packageName)
                // use closes the raw stream once the bitmap has been decoded.
                iconView.setImageBitmap(resources.openRawResource(resourceId).use { BitmapFactory.decodeStream(BufferedInputStream(it)) })
                layout.addView(filterButtonView)
                filterButtonView.setOnClickListener(FilterClickListener(this, i2))
            }
            timelineView.setMode(mode)
            findViewById<View>(R.id.textView2).visibility = View.GONE

        } else {
            if (i == 1) {
                // Button i3 gets label strArr[i3] and raw icon ratio plus i3 + 1; its listener
                // receives iArr and i3, where iArr[i3] equals i3 + 1.
                val strArr = arrayOf("ORI", "1:1", "16:9", "9:16", "4:3", "3:4", "4:5", "5:0")
                val iArr = intArrayOf(1, 2, 3, 4, 5, 6, 7)
                val layout = findViewById<LinearLayout>(R.id.buttonEffectContainer)
                layout.removeAllViews()
                for (i3 in 0 until 7) {
                    val filterButtonView2 = layoutInflater.inflate(R.layout.button_filter1, null)
                    filterButtonView2.findViewById<TextView>(R.id.filter_text).text = strArr[i3]
                    filterButtonView2.findViewById<ImageView>(R.id.filter_image).setImageBitmap(resources.openRawResource(resources.getIdentifier("ratio" + (i3 + 1), "raw", packageName)).use { BitmapFactory.decodeStream(BufferedInputStream(it)) })
                    layout.addView(filterButtonView2)
                    filterButtonView2.setOnClickListener(SelectIndexClickListener(this, iArr, i3))
                }
                timelineView.setMode(mode)
                findViewById<View>(R.id.textView2).visibility = View.GONE

            } else if (i == 2) {

                val layout = findViewById<View>(R.id.buttonEffectContainer) as LinearLayout
                layout.removeAllViews()
                // Trim shows no buttons; the container is emptied and the timeline switches to
                // TRIM mode.
                mode = GlitchVideoTimelineView.Mode.TRIM

                timelineView.setMode(mode)
                findViewById<View>(R.id.textView2).visibility = View.GONE

            } else if (i == 3) {
                // EffectPanel.show receives this activity for both arguments; textView2 is shown
                // for this panel.
                EffectPanel.show(this, this)
                timelineView.setMode(mode)
                findViewById<View>(R.id.textView2).visibility = View.VISIBLE

            } else if (i == 4) {

            } else if (i == 5) {
                // Back button path: playback stops and the activity finishes regardless of isBusy.
                pausePlayers()
                finish()
            } else if (i == 6) {
                // System back path: finishing is skipped while isBusy is set.
                if (!isBusy) {
                    pausePlayers()
                    finish()
                }
            }
        }
    }

    /**
     * Prepares the URI in audioPlayer as the accompanying track, hands that player to the timeline
     * callback, mutes the video and seeks both players to the first clip's start before playing.
     * mediaList must already hold a clip, which onCreate provides.
     */
    fun loadVideo(path: Uri) {
        audioUri = path
        Log.e("ttt", path.toString())
        val b2 = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this, Util.getUserAgent(this, "simpleExoPlayer")))
        audioPlayer.prepare(b2.createMediaSource(MediaItem.fromUri(path)))
        timelineCallback.audioPlayer = audioPlayer
        videoPlayer.seekTo(mediaList[0].startPosition)
        videoPlayer.volume = 0.0f

        audioPlayer.seekTo(mediaList[0].startPosition)
        startPlayers()

    }

    /**
     * Builds the editor only when the launch intent has extras; every lateinit view, player and
     * timeline field below is assigned inside that branch, so the rest of the class relies on the
     * activity being started with them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)

        val actionbar = supportActionBar
        if (null != actionbar) {
            actionbar.hide()
        }
        val intent1 = intent.extras
        var x1: Context = this
        if (applicationContext != null) {
            x1 = applicationContext
        }

        reviewManager = ReviewManagerFactory.create(x1)

        enterText = findViewById(R.id.enter_text)
        val nameEdit = findViewById<TextView>(R.id.textname)
        val customnative = findViewById<RelativeLayout>(R.id.nativelay)
        nameEdit.setOnTouchListener(TouchListener())


        // Only registered when there is no connection at start; an exception while registering is
        // swallowed.
        if (!NetworkState.isConnected(this)) {
            try {
                networkReceiver = NetworkReceiver()
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                registerReceiver(networkReceiver, intentFilter)

            } catch (ignored: Exception) {
            }

        }


        bottomNavList = findViewById(R.id.bottomnav)
        stickerImage = findViewById(R.id.stickerimg)
        stickerLayout = findViewById(R.id.stickermainlay)
        closeButton = findViewById(R.id.close)


        enterText.setOnTouchListener(TouchListener())

        stickerLayout.setOnClickListener { closeButton.visibility = View.VISIBLE }
        stickerImage.setOnClickListener(NoOpClickListener())

        val ss = findViewById<RelativeLayout>(R.id.ss)
        val tempDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Glitch Photo"
        File(tempDir)

        // The adapter holds menuItems by reference; the five entries are added further down,
        // before the adapter is attached to the list.
        bottomAdapter = EditMenuAdapter(this, menuItems, MenuItemClickCallback(this))


        if (intent1 != null) {
            playerView = findViewById(R.id.videoPreview)
            // The video location comes from the key_video_editer_path extra and is reused as
            // videoUri for the clip and the player.
            intentVideoUri = Uri.parse(intent1.getString("key_video_editer_path"))
            Log.e("video url", intentVideoUri.toString())
            videoUri = intentVideoUri

            //get video width height & duration
            val metaRetriever = MediaMetadataRetriever()
            metaRetriever.setDataSource(activity, videoUri)

            // The frame at the default time gives the source pixel size; the !! throws if no frame
            // can be read.
            val bm = metaRetriever.frameAtTime!!
            videoWidth = bm.width
            sourceHeight = bm.height

            // glFilter, the source size and playerView must all be set before applyRatio, which
            // writes the filter scale and the player view's input and output sizes; previewWidth
            // is still 0 here, so the preview layout is not touched.
            glFilter = GlitchFilter(this)
            applyRatio(2)

            // Duration metadata is in milliseconds and becomes the clip's end time and duration;
            // the clip starts untrimmed at 0.
            val dur = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            metaRetriever.release()

            val ml = mediaList
            UUID.randomUUID().toString()
            val m = MediaClip(this)
            m.uri = videoUri
            m.trimStart = 0L
            m.startPosition = 0L
            m.endTime = dur
            m.duration = dur


            //thumbnail
            val w = bm.width
            val h = bm.height

            // Scales the first frame to 50 pixels high keeping its shape: a 1920x1080 frame gives
            // 1.777 x 50 truncated to 88, so an 88x50 thumbnail.
            val scaleWidth = (w.toFloat() / h.toFloat() * 50.0f).toInt() / w.toFloat()
            val scaleHeight = 50.0f / h.toFloat()
            val matrix1 = Matrix()
            matrix1.postScale(scaleWidth, scaleHeight)
            val mWaveBmp = Bitmap.createBitmap(bm, 0, 0, w, h, matrix1, false)
            bm.recycle()

            // This small thumbnail stays on the clip if building the filmstrip below throws.
            m.thumbnail = mWaveBmp
            //for thumbnail gen
            val metaRetriever2 = MediaMetadataRetriever()
            metaRetriever2.setDataSource(m.context, m.uri)
            try {
                // Filmstrip of scaled frames in slots thumbWidth wide and 200 high, at about 50 ms
                // of video per pixel. With a 16:9 frame, thumbWidth is 355, sample 17777 ms and
                // step about 50.08 ms, so a 60000 ms clip gives a strip about 1198 pixels wide
                // with a frame every 17777 ms.
                val sample2 = m.scaleFrame(metaRetriever2.frameAtTime)
                val sizeRatio = sample2.width.toFloat() / sample2.height
                sample2.recycle()
                val thumbWidth = (200.0f * sizeRatio).toInt()
                val sample = (sizeRatio * 10000.0f).toLong()
                val step = sample.toFloat() / thumbWidth
                // A clip shorter than one step gives a count of 0; createBitmap then throws and
                // the catch keeps the 50-pixel thumbnail.
                val count = (m.duration / step).toInt()


                val mWaveBmp2 = Bitmap.createBitmap(count, 200, Bitmap.Config.ARGB_8888)
                val canvasWaveBmp2 = Canvas(mWaveBmp2)
                val paintWaveBmp2 = Paint()
                paintWaveBmp2.color = Color.WHITE
                paintWaveBmp2.style = Paint.Style.FILL
                // The white fill shows around the 2-pixel inset of each pasted frame and in any
                // unfilled tail.
                canvasWaveBmp2.drawRect(Rect(0, 0, count, 200), paintWaveBmp2)

                var time = 0L
                while (time <= m.duration) {
                    // getFrameAtTime takes microseconds, so the millisecond time is multiplied by
                    // 1000.
                    val currBitmap2 = m.scaleFrame(metaRetriever2.getFrameAtTime(time * 1000))
                    // The slot starts at time divided by step; each frame is squeezed into a slot
                    // 4 pixels narrower than thumbWidth and 196 pixels tall.
                    val desX = (time / step).toInt()
                    val pasteLen1 = currBitmap2.width
                    val pasteHeight1 = currBitmap2.height
                    canvasWaveBmp2.drawBitmap(currBitmap2, Rect(0, 0, pasteLen1, pasteHeight1),
                            Rect(desX + 2, 2, desX + thumbWidth - 2, 198), null)
                    currBitmap2.recycle()
                    // Advancing by sample ms places consecutive frames about one thumbWidth apart
                    // on the strip.
                    time += sample
                }
                m.thumbnail = mWaveBmp2
            } catch (ignored: Exception) {
            }
            metaRetriever2.release()
            ml.add(m)
            bm.recycle()

            // Both filter list objects must exist before the timeline view receives them.
            filterUsedList = ArrayList()
            filterUsedTemp = FilterItem(0, 0L, 0L)


            //create exoplayer
            videoPlayer = SimpleExoPlayer.Builder(this).build()
            // audioPlayer later carries the chosen track and musicPlayer previews tracks in the
            // audio list; both start with no media.
            audioPlayer = SimpleExoPlayer.Builder(this).build()
            musicPlayer = SimpleExoPlayer.Builder(this).build()
            val b2 = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(activity, Util.getUserAgent(activity, packageName)))
            videoPlayer.prepare(b2.createMediaSource(MediaItem.fromUri(videoUri!!)))

            // Playback starts before the timeline and the player view are connected.
            startPlayers()


            timelineView = findViewById(R.id.timelineView)
            timelineView.setMediaList(mediaList)
            timelineView.setFilterUsedList(filterUsedList)
            timelineView.setFilterUsedTemp(filterUsedTemp)
            // The callback drives videoPlayer; loadVideo later gives it audioPlayer as well.
            timelineCallback = TimelineCallback(videoPlayer)
            timelineView.setCallback(timelineCallback)
            timelineView.setMode(GlitchVideoTimelineView.Mode.EFFECT)


            // The filter starts in mode 0 with fresh base values until applyFilterAt or
            // applyEffect set a mode.
            glFilter.values = BaseValues.generate()
            glFilter.mode = 0
            glFilter.counter = 0
            // A player already on the view is released first so only videoPlayer renders into it.
            val oldPlayer = playerView.player
            if (oldPlayer != null) {
                oldPlayer.release()
                playerView.player = null
            }
            playerView.player = videoPlayer
            playerView.renderer.player = videoPlayer
            playerView.setGlFilter(glFilter)


            topLayout = findViewById(R.id.topvert)
            // Runs once, as the listener removes itself, and stores the measured width that later
            // applyRatio calls use to size the preview.
            topLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    topLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    previewWidth = topLayout.measuredWidth

                    topLayout.measuredHeight
                }
            })


            findViewById<View>(R.id.saveButton).setOnClickListener {
                // Save requests the in-app review flow and passes the result to
                // ReviewCompleteListener.
                reviewManager.requestReviewFlow().addOnCompleteListener(ReviewCompleteListener(this@VideoMainActivity))
            }

            playerView.setOnClickListener { view -> playView(view) }


            findViewById<View>(R.id.hideDownloadInBackground).setOnClickListener {
                findViewById<View>(R.id.downloadAudioLoadingView).visibility = View.GONE
            }


            // Opens on the effect panel; menu entries are added in the order onMenuSelected
            // indexes them: 0 Trim, 1 Music, 2 Crop, 3 Filters, 4 Effect.
            EffectPanel.show(this, this)
            menuItems.add(EditMenuItem(R.drawable.trim_ic, "Trim"))
            menuItems.add(EditMenuItem(R.drawable.edit_menu_music, "Music"))
            menuItems.add(EditMenuItem(R.drawable.edit_menu_crop, "Crop"))
            menuItems.add(EditMenuItem(R.drawable.vfx_ic, "Filters"))
            menuItems.add(EditMenuItem(R.drawable.ic_effect, "Effect"))


            bottomNavList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            bottomNavList.adapter = bottomAdapter


            // Every bottom navigation selection is accepted with no further action.
            findViewById<BottomNavigationView>(R.id.bottomNavEdit).setOnNavigationItemSelectedListener { true }
            findViewById<View>(R.id.backButton).setOnClickListener {
                // Panel 5 finishes even while isBusy is set; the receiver is unregistered
                // afterwards.
                selectedTab = 5
                showPanel(selectedTab)
                if (networkReceiver != null) {
                    unregisterReceiver(networkReceiver)
                    networkReceiver = null
                }
            }


            downloadProgress = findViewById(R.id.progressBarDownload)
            val percentText = findViewById<TextView>(R.id.progressTextDownload)
            // The handler receives the ticker messages and must exist before startTicker, because
            // TickRunnable posts to uiHandler.
            uiHandler = PlaybackProgressHandler(this)
            startTicker()
        }

    }

    /**
     * Starts the video and the track together and hides the play overlay; musicPlayer is left as
     * it is.
     */
    fun startPlayers() {
        findViewById<View>(R.id.playButton).visibility = View.GONE
        videoPlayer.playWhenReady = true
        audioPlayer.playWhenReady = true
    }

    fun pausePlayers() {
        videoPlayer.playWhenReady = false
        audioPlayer.playWhenReady = false
    }

    /**
     * Toggles playback; a player that has ended or run past the first clip's endTime is seeked to
     * 0 before starting again.
     */
    fun playView(v: View) {
        if (videoPlayer.isPlaying) {
            pausePlayers()
            findViewById<View>(R.id.playButton).visibility = View.VISIBLE
            return
        }
        val state = videoPlayer.playbackState
        if (state == Player.STATE_ENDED || videoPlayer.currentPosition > mediaList[0].endTime) {
            videoPlayer.seekTo(0)
        }
        startPlayers()
    }

    /**
     * Sets the output size for a ratio choice and derives how the video is scaled inside it. Index
     * 1 keeps the source ratio at 720 high; other indices read RatioSwitchMap.cases at ratioIndex
     * - 1, where values 1 to 6 pick fixed sizes and any other value keeps the 1x1 default.
     */
    fun applyRatio(ratioIndex: Int) {
        var ratioSize = Size(1, 1)
        if (ratioIndex == 0) {
            throw NullPointerException()
        } else if (ratioIndex == 1) {
            // keep the source video's own aspect ratio
            outHeight = 720
            aspectRatio = videoWidth.toDouble() / sourceHeight
            // A 1920x1080 source gives a ratio of 1.777 and a 1280x720 output.
            outWidth = (720 * aspectRatio).toInt()
        } else {
            when (RatioSwitchMap.cases[ratioIndex - 1]) {
                1 -> ratioSize = Size(720, 720)
                2 -> ratioSize = Size(1280, 720)
                3 -> ratioSize = Size(720, 1280)
                4 -> ratioSize = Size(960, 720)
                5 -> ratioSize = Size(720, 960)
                6 -> ratioSize = Size(720, 900)
            }
            outWidth = ratioSize.width
            outHeight = ratioSize.height
            aspectRatio = outWidth.toDouble() / outHeight
        }
        val inputSize2 = Size(videoWidth, sourceHeight)


        val outSize = Size(outWidth, outHeight)
        scaleX = 1f
        scaleY = 1f
        // The side whose ratio is wider fills its axis and the other axis shrinks: 1920x1080 into
        // 720x720 gives wR 1 and ivR 1.777, so scaleX 1 and scaleY 0.5625. Equal ratios leave both
        // at 1.
        val wR = outSize.width.toDouble() / outSize.height.toDouble()
        val ivR = inputSize2.width.toDouble() / inputSize2.height.toDouble()

        if (ivR > wR) {
            scaleX = 1f
            scaleY = (wR / ivR).toFloat()
        }

        if (wR > ivR) {
            scaleY = 1f
            scaleX = (ivR / wR).toFloat()
        }
        println("AAS SCALE NYA" + videoWidth + ":" + sourceHeight + " / " + outWidth + ":" + outHeight + " / " + scaleX + ":" + scaleY)
        glFilter.scaleX = scaleX
        glFilter.scaleY = scaleY

        playerView.inputSize = inputSize2
        playerView.outputSize = outSize
        // Portrait outputs keep previewWidth as the height: 720x1280 with previewWidth 1080 gives
        // 607 by 1080. Square and landscape outputs keep it as the width: 720x720 gives 1080 by
        // 1080.
        if (previewWidth > 0) {
            val image = findViewById<GPUPlayerView>(R.id.videoPreview)
            val lp = image.layoutParams
            if (outWidth < outHeight) {
                lp.width = (aspectRatio * previewWidth).toInt()
                lp.height = previewWidth
            } else {
                lp.height = (previewWidth / aspectRatio).toInt()
                lp.width = previewWidth
            }
            image.layoutParams = lp
        }
    }

    /**
     * Resets the filter and applies the last used filter whose time range contains the given position.
     */
    fun applyFilterAt(filter: GlitchFilter, position: Long) {
        // Mode 0 stays when no range matches, so positions outside every range get no effect.
        filter.mode = 0
        // Scanned from the end so the latest added range wins where ranges overlap; bounds are
        // exclusive, so a range 1000 to 2000 matches 1500 but not 1000 or 2000.
        for (index in filterUsedList.size - 1 downTo 0) {
            val used = filterUsedList[index]
            if (position > used.startTime && position < used.endTime) {
                applyEffect(filter, used.filterType, position)
                break
            }
        }
    }

    /**
     * Sets the filter parameters of the given effect type for the given playback position.
     */
    fun applyEffect(filter: GlitchFilter, type: Int, position: Long) {
        // Progress and intensity are cleared first, so types that don't set them run with 0; an
        // unlisted type leaves the mode and values unchanged.
        filter.progress = 0.0f
        filter.intensity = 0.0f
        when (type) {
            1 -> {
                // Types 1 and 2 flicker by regenerating the values while position mod 20 (type 1)
                // or mod 50 (type 2) is below 10.
                filter.mode = 1
                if (position % 20L < 10L) {
                    filter.values = FlickerValues.generate()
                }
            }
            2 -> {
                filter.mode = 1
                if (position % 50L < 10L) {
                    filter.values = FlickerValues.generate()
                }
                // Sawtooth over 1000: position 1250 gives 0.25.
                filter.progress = position % 1000L / 1000.0f
            }
            3 -> {
                filter.mode = 3
                // Room for 20 bands of six floats each (120 / 6), and slots not written stay 0;
                // each band stores 0, 1, its start and end in hundredths, then two random
                // parameters.
                val values = FloatArray(120)
                var count = 0
                var i = 0
                while (i < 100) {
                    // Each row index gets a band with 90% likelihood; after a band, i also jumps
                    // ahead by 200 times the band size.
                    if (Math.random() > 0.1) {
                        val start = i / 100.0f
                        val size = RandomRange.between(0.01, 0.04).toFloat()
                        i += (200.0f * size).toInt()
                        values[count++] = 0.0f
                        values[count++] = 1.0f
                        values[count++] = start
                        values[count++] = start + size
                        values[count++] = RandomRange.between(0.01, 0.03).toFloat()
                        values[count++] = RandomRange.between(0.0, 3.0).toFloat()
                        if (count >= 120) {
                            break
                        }
                    }
                    if (count >= 120) {
                        break
                    }
                    i++
                }
                filter.values = values
                // Ranges from 0 to 0.0999, as the 1000 cycle is divided by 10000.
                filter.progress = (position % 1000L).toFloat() / 10000.0f
            }
            4 -> {
                filter.mode = 4
                val values = FloatArray(120)
                var count = 0
                var i = 0
                // Type 4 places bands only in rows below 30, each with a 70% chance.
                while (i < 30) {
                    if (Math.random() > 0.3) {
                        val start = i / 100.0f
                        val size = RandomRange.between(0.01, 0.02).toFloat()
                        i += (110.0f * size).toInt()
                        values[count++] = 0.0f
                        values[count++] = 1.0f
                        values[count++] = start
                        values[count++] = start + size
                        values[count++] = RandomRange.between(0.2, 0.4).toFloat()
                        values[count++] = RandomRange.between(0.0, 3.0).toFloat()
                        if (count >= 120) {
                            break
                        }
                    }
                    if (count >= 120) {
                        break
                    }
                    i++
                }
                filter.values = values
                // Progress cycles over 3000 and intensity over 500: position 3250 gives progress
                // 0.0833 and intensity 0.5.
                filter.progress = position % 3000L / 3000.0f
                filter.intensity = position % 500L / 500.0f
            }
            5 -> {
                // Type 5 sweeps progress over 3000; type 6 does the same but uses mode 100 for the
                // first half of every 60.
                filter.mode = 5
                filter.progress = position % 3000L / 3000.0f
            }
            6 -> {
                filter.mode = 5
                filter.progress = position % 3000L / 3000.0f
                if (position % 60L < 30L) {
                    filter.mode = 100
                }
            }
            7 -> {
                filter.mode = 7
                // Phase runs from 0 to 1 over 500: progress climbs from 1 toward 1.5 while
                // intensity falls from 0.25 toward 0; at position 250 they are 1.25 and 0.125.
                val phase = position % 500L / 500.0f
                filter.progress = phase / 2.0f + 1.0f
                filter.intensity = (1.0f - phase) / 4.0f
            }
            8 -> {
                filter.mode = 8
                // Triangle wave: phase is 0.5 at the cycle start, 0 at 250 and back near 0.5 at
                // 499. Position 100 gives phase 0.3, progress 1.03 and intensity 1.02.
                val phase = abs(250L - position % 500L) / 500.0f
                filter.progress = phase / 10.0f + 1.0f
                filter.intensity = abs(0.5f - phase) / 10.0f + 1.0f
            }
            9 -> {
                filter.mode = 8
                val cycle = position % 1000L
                // compared, sign and direction all end up equal to the sign of cycle - 250.
                val compared = if (cycle > 250L) 1 else if (cycle == 250L) 0 else -1
                val sign = if (compared > 0) 1 else if (compared != 0) -1 else 0
                var direction = 1
                if (sign <= 0) {
                    direction = if (sign != 0) -1 else 0
                }
                // Below 250 phase is abs(125 - cycle) / 125, from 251 to 499 it is the negative of
                // that, and at 250 or from 500 on it is 0. Cycle 100 gives 0.2, progress 1.02,
                // intensity 1.03; cycle 300 gives -1.4, progress 0.86, intensity 1.19.
                val phase = (if (direction < 0) abs(125L - cycle) else if (direction > 0 && cycle < 500L) -abs(125L - cycle) else 0L) / 125.0f
                filter.progress = phase / 10.0f + 1.0f
                filter.intensity = abs(0.5f - phase) / 10.0f + 1.0f
            }
            10 -> {
                filter.mode = 10
                // Blocks laid out by rows and columns, six floats each: left, left + 1, top,
                // bottom and two random parameters.
                val values = FloatArray(120)
                var row = 0
                var count = 0
                while (row < 100) {
                    // row only advances when a block row is made, so a failed roll retries the
                    // same row; after a block row it moves by 90 times the block height.
                    if (Math.random() > 0.5) {
                        val top = row / 100.0f
                        val height = RandomRange.between(0.1, 0.3).toFloat()
                        val bottom = top + height
                        row = (height * 90.0f).toInt() + row
                        var column = 0
                        while (column < 100) {
                            if (Math.random() > 0.5) {
                                val columnValue = column.toFloat()
                                val left = columnValue / 100.0f
                                values[count++] = left
                                values[count++] = left + 1.0f
                                values[count++] = top
                                values[count++] = bottom
                                values[count++] = RandomRange.between(0.01, 0.05).toFloat()
                                values[count++] = RandomRange.between(0.0, 1.0).toFloat()
                                // A placed block moves the column cursor by 90, so a second block
                                // fits in the same row only when the first started at column 8 or
                                // less.
                                column = (columnValue + 90.0f).toInt()
                            }
                            if (count >= 120) {
                                break
                            }
                            column++
                        }
                        continue
                    }
                    if (count >= 120) {
                        break
                    }
                }
                filter.values = values
                // Progress and intensity share one sawtooth over 1000.
                val phase = position % 1000L / 1000.0f
                filter.progress = phase
                filter.intensity = phase
            }
            11 -> {
                filter.mode = 11
                // Same layout as type 10 but with taller row bands.
                val values = FloatArray(120)
                var row = 0
                var count = 0
                while (row < 100) {
                    if (Math.random() > 0.5) {
                        val top = row / 100.0f
                        val height = RandomRange.between(0.3, 0.6).toFloat()
                        val bottom = top + height
                        row = (height * 90.0f).toInt() + row
                        var column = 0
                        while (column < 100) {
                            if (Math.random() > 0.5) {
                                val columnValue = column.toFloat()
                                val left = columnValue / 100.0f
                                values[count++] = left
                                values[count++] = left + 1.0f
                                values[count++] = top
                                values[count++] = bottom
                                values[count++] = RandomRange.between(0.01, 0.05).toFloat()
                                values[count++] = RandomRange.between(0.0, 1.0).toFloat()
                                column = (columnValue + 90.0f).toInt()
                            }
                            if (count >= 120) {
                                break
                            }
                            column++
                        }
                        continue
                    }
                    if (count >= 120) {
                        break
                    }
                }
                filter.values = values
                val phase = position % 1000L / 1000.0f
                filter.progress = phase
                filter.intensity = phase
            }
            // Types 12 and 13 use their own number as the mode, with fresh base values, a sawtooth
            // over 1000, intensity 0.1 and an offset in [0, 1).
            12, 13 -> {
                filter.mode = type
                filter.values = BaseValues.generate()
                filter.progress = position % 1000L / 1000.0f
                filter.intensity = 0.1f
                filter.offset = Math.random().toFloat()
            }
            14, 15, 16, 17 -> {
                filter.mode = type
                filter.values = BaseValues.generate()
                filter.progress = position % 1000L / 1000.0f
                filter.intensity = 0.1f
                // The offset lies in [-0.1, 0.1), a narrower jitter than types 12 and 13.
                filter.offset = Math.random().toFloat() * 0.2f - 0.1f
            }
            18, 19 -> {
                filter.mode = type
                // Triangle over 4000: progress rises from 0 to 1 over the first 2000 and falls
                // back; cycle 3000 gives 0.5.
                val cycle = position % 4000L
                val distance = if (cycle < 2000L) cycle.toFloat() else (4000L - cycle).toFloat()
                filter.progress = distance / 2000.0f
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        playerView.onResume()
        // onPause shuts the ticker down without clearing the field, so it is cleared here;
        // otherwise startTicker would refuse to start a new one.
        tickExecutor?.shutdown()
        tickExecutor = null
        startTicker()
    }


    /**
     * Pauses editing playback and puts a new AudioListFragment into the fragmentAudio container;
     * the fragment reports back through the Listener methods below.
     */
    fun showAudioFragment() {
        pausePlayers()
        val fragmentAudio = AudioListFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragmentAudio, fragmentAudio, null)
        fragmentTransaction.commit()

        findViewById<View>(R.id.fragmentAudio).visibility = View.VISIBLE
        findViewById<View>(R.id.fragmentAudio).isClickable = true

    }

    /**
     * Stops the editing players and any track preview.
     */
    fun hideAudioFragment() {
        findViewById<View>(R.id.fragmentAudio).visibility = View.GONE
        pausePlayers()
        musicPlayer.playWhenReady = false
    }

    /**
     * Tapping the same button again stops the preview; another button resets the previous icon,
     * pauses the editing players and prepares its track in musicPlayer.
     */
    override fun onAudioPlay(obj: AudioItem, button: ImageButton) {
        if (currentPlayButton === button) {
            button.setImageDrawable(resources.getDrawable(R.drawable.ic_play))
            musicPlayer.playWhenReady = false
            currentPlayButton = null
        } else {
            if (currentPlayButton != null) {
                currentPlayButton!!.setImageDrawable(resources.getDrawable(R.drawable.ic_play))
            }
            currentPlayButton = button
            button.setImageDrawable(resources.getDrawable(R.drawable.ic_pause))
            pausePlayers()
            val b2 = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(activity, Util.getUserAgent(activity, packageName)))
            musicPlayer.prepare(b2.createMediaSource(MediaItem.fromUri(obj.uri)))
            musicPlayer.playWhenReady = true
        }
    }

    /**
     * The chosen track becomes the accompanying audio: the preview stops, the list closes and
     * loadVideo restarts both players from the clip start.
     */
    override fun onAudioSelected(obj: AudioItem) {
        musicPlayer.playWhenReady = false
        hideAudioFragment()
        loadVideo(obj.uri)

        downloadProgress.progress = 100
    }

    /**
     * Closing without a choice drops the loaded track reference.
     */
    override fun onAudioClosed() {
        audioUri = null
        hideAudioFragment()
    }

    /**
     * Runs on the ticker thread and only posts messageWhat to uiHandler, leaving UI work to the
     * handler.
     */
    inner class TickRunnable : Runnable {
        @JvmField
        var messageWhat = HANDLER_MSG_OK

        override fun run() {
            uiHandler.sendEmptyMessage(messageWhat)
        }
    }

    /**
     * Creates a new [ScheduledExecutorService] and schedules a [TickRunnable] using this executor
     */
    fun startTicker() {
        if (tickExecutor != null) {
            Log.e(javaClass.simpleName, "Another executor is still active")
            return
        }

        // One thread, first tick after 10 ms and then every 10 ms; the same TickRunnable is reused
        // across restarts.
        val executor = Executors.newSingleThreadScheduledExecutor()
        tickExecutor = executor
        if (tickTask == null) {
            tickTask = TickRunnable()
        }
        executor.scheduleAtFixedRate(tickTask, 10, 10, TimeUnit.MILLISECONDS)
    }

    override fun onPause() {
        super.onPause()
        // The executor is shut down but kept in the field until onResume clears it; playing video
        // is paused and the play button shown.
        tickExecutor!!.shutdown()
        if (videoPlayer.isPlaying) {
            pausePlayers()
            findViewById<View>(R.id.playButton).visibility = View.VISIBLE
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {

    }

    /**
     * Menu positions follow menuItems: Trim opens panel 2, Music the audio list with the timeline
     * in MUSIC mode, Crop panel 1, Filters panel 0 and Effect panel 3. Each choice hides the close
     * button and sets the sticker layout's click handler again.
     */
    override fun onMenuSelected(i: Int) {
        if (i == 0) {
            closeButton.visibility = View.GONE
            // Trim and Music hide the button container; the other three show it before showPanel
            // fills it.
            findViewById<View>(R.id.buttonEffectContainer).visibility = View.GONE
            selectedTab = 2
            showPanel(selectedTab)
            stickerLayout.setOnClickListener { closeButton.visibility = View.VISIBLE }

        } else if (i == 1) {
            closeButton.visibility = View.GONE
            findViewById<View>(R.id.buttonEffectContainer).visibility = View.GONE
            showAudioFragment()
            timelineView.setMode(GlitchVideoTimelineView.Mode.MUSIC)
            findViewById<View>(R.id.textView2).visibility = View.GONE
            stickerLayout.setOnClickListener { closeButton.visibility = View.VISIBLE }


        } else if (i == 2) {
            closeButton.visibility = View.GONE
            selectedTab = 1
            findViewById<View>(R.id.buttonEffectContainer).visibility = View.VISIBLE
            showPanel(selectedTab)
            stickerLayout.setOnClickListener { closeButton.visibility = View.VISIBLE }
        } else if (i == 3) {
            closeButton.visibility = View.GONE
            selectedTab = 0
            findViewById<View>(R.id.buttonEffectContainer).visibility = View.VISIBLE
            findViewById<View>(R.id.textView2).visibility = View.VISIBLE
            showPanel(selectedTab)
            stickerLayout.setOnClickListener { closeButton.visibility = View.VISIBLE }
        } else if (i == 4) {
            closeButton.visibility = View.GONE
            findViewById<View>(R.id.buttonEffectContainer).visibility = View.VISIBLE
            selectedTab = 3
            showPanel(selectedTab)
            stickerLayout.setOnClickListener { closeButton.visibility = View.VISIBLE }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("eeeeeeeeeeeeeeee", "onActivityResult.............   ")
        // After any activity result, if temp.m4a exists in AppStorage.audioDir, the preview stops
        // and that file is loaded as the accompanying track.
        val sourceFile = File(AppStorage.audioDir, "temp.m4a")
        if (sourceFile.exists()) {
            Log.e("eeeeeeeeeeeeeeee", "onActivityResult.............file.exists()   $sourceFile")
            musicPlayer.playWhenReady = false
            loadVideo(Uri.fromFile(sourceFile))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmField
        var outputDir: File? = null
        /**
         * Default message code that TickRunnable sends to uiHandler.
         */
        const val HANDLER_MSG_OK = 1
    }
}
