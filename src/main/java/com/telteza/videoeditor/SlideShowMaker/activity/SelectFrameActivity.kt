package com.telteza.videoeditor.SlideShowMaker.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DialogClickListener
import com.bumptech.glide.Glide
import com.telteza.videoeditor.R
import com.telteza.videoeditor.SlideShowMaker.MyApplication
import ui.listeners.EndFrameClickListener
import ui.listeners.FrameChoiceClickListener
import ui.listeners.GenericActionClickListener
import ui.listeners.StartFrameClickListener
import java.io.File
import java.io.FileOutputStream

/**
 * The start and end frames (title cards from assets startframe/ and endframe/). Next asks whether
 * to add them: yes writes the chosen pair for the video (LoadFramesTask), no goes on without them;
 * both open VideoThemeActivity.
 */
class SelectFrameActivity : AppCompatActivity() {
    @JvmField
    val app: MyApplication = MyApplication.instance

    /** The chosen frame pair: the same position in startframe/ and endframe/. */
    @JvmField
    var selectedIndex = DEFAULT_FRAME

    @JvmField
    var startBitmap: Bitmap? = null

    @JvmField
    var endBitmap: Bitmap? = null

    @JvmField
    var loadedStartBitmap: Bitmap? = null

    @JvmField
    var loadedEndBitmap: Bitmap? = null

    lateinit var startImageView: ImageView
    lateinit var endImageView: ImageView

    /** The hint shown until a frame is looked at. */
    lateinit var startPanel: View

    /** The two frame lists. */
    lateinit var framePanel: View
    lateinit var startButton: ImageView
    lateinit var endButton: ImageView
    lateinit var yesButton: ImageView
    lateinit var noButton: ImageView
    lateinit var dialogLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_frame)
        startImageView = findViewById(R.id.ivStartFrame)
        endImageView = findViewById(R.id.ivEndFrame)
        startPanel = findViewById(R.id.startPanel)
        framePanel = findViewById(R.id.framePanel)
        startButton = findViewById(R.id.ivStartButton)
        endButton = findViewById(R.id.ivEndButton)

        val startList = findViewById<RecyclerView>(R.id.rvStartFrames)
        startList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        startList.adapter = FrameListAdapter(false)
        val endList = findViewById<RecyclerView>(R.id.rvEndFrames)
        endList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        endList.adapter = FrameListAdapter(true)

        startButton.setOnClickListener(FrameChoiceClickListener(this, 0))
        endButton.setOnClickListener { showEndFrame() }
        findViewById<View>(R.id.ivBack).setOnClickListener(GenericActionClickListener(this, 0))
        findViewById<View>(R.id.ivDone).setOnClickListener(DialogClickListener(this, 1))
    }

    /** The end button: the mirror of FrameChoiceClickListener kind 0 for the end frame. */
    private fun showEndFrame() {
        startPanel.visibility = View.GONE
        endImageView.visibility = View.VISIBLE
        endBitmap = app.loadAssetBitmap(applicationContext, "endframe/" + MyApplication.endFrameNames[selectedIndex])
        endImageView.setImageBitmap(endBitmap)
        startImageView.visibility = View.GONE
        if (framePanel.visibility == View.VISIBLE) {
            framePanel.visibility = View.GONE
            endButton.setImageResource(R.drawable.end_unpress)
            return
        }
        framePanel.visibility = View.VISIBLE
        endButton.setImageResource(R.drawable.end_press)
        startButton.setImageResource(R.drawable.start_unpress)
    }

    /** Writes the chosen start and end frames for the video, then opens VideoThemeActivity. */
    inner class LoadFramesTask : AsyncTask<Void, Void, Boolean>() {
        override fun doInBackground(vararg params: Void?): Boolean {
            return save(loadedStartBitmap, VideoThemeActivity.startFrameFile()) &&
                save(loadedEndBitmap, VideoThemeActivity.endFrameFile())
        }

        private fun save(bitmap: Bitmap?, file: File): Boolean {
            if (bitmap == null) return false
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return true
        }

        override fun onPostExecute(result: Boolean) {
            app.initialized = result
            startActivityForResult(Intent(this@SelectFrameActivity, VideoThemeActivity::class.java), 0)
        }
    }

    class StartFrameHolder(view: View, @JvmField val activity: SelectFrameActivity) : RecyclerView.ViewHolder(view) {
        @JvmField
        val image: ImageView = view.findViewById(R.id.ivThumb)
    }

    class EndFrameHolder(view: View, @JvmField val activity: SelectFrameActivity) : RecyclerView.ViewHolder(view) {
        @JvmField
        val image: ImageView = view.findViewById(R.id.ivThumb)
    }

    /** The frames of startframe/ or endframe/ as thumbnails. */
    inner class FrameListAdapter(private val end: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val names: Array<String> = (if (end) MyApplication.endFrameNames else MyApplication.startFrameNames) ?: arrayOf()

        override fun getItemCount(): Int = names.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(this@SelectFrameActivity).inflate(R.layout.theme_items, parent, false)
            return if (end) EndFrameHolder(view, this@SelectFrameActivity) else StartFrameHolder(view, this@SelectFrameActivity)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val folder = if (end) "endframe/" else "startframe/"
            val image = if (holder is EndFrameHolder) holder.image else (holder as StartFrameHolder).image
            Glide.with(this@SelectFrameActivity).load("file:///android_asset/" + folder + names[position]).into(image)
            holder.itemView.findViewById<View>(R.id.cbSelect).visibility = View.GONE
            val listener = if (holder is EndFrameHolder) EndFrameClickListener(holder, position)
            else StartFrameClickListener(holder as StartFrameHolder, position)
            holder.itemView.findViewById<View>(R.id.clickableView).setOnClickListener(listener)
        }
    }

    companion object {
        const val DEFAULT_FRAME = 0
        const val resultCode = 0
    }
}
