/*
 * The album list and per-album image grid are built from the MediaStore image table, and the paths
 * the user picked are returned. loadAlbums fills MyApplication's bucket index and the album list,
 * and loadAlbumImages copies one bucket into the grid list. Both adapters render those lists after
 * notifyDataSetChanged. The picked images and the maximum live in the companion object and are
 * reset in onCreate. done checks the minimum before handing back the paths.
 */
package com.telteza.videoeditor.SlideShowMaker.activity

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.AlbumSelectionListener
import app.callbacks.ImageSelectionListener
import app.model.SlideItem
import app.picker2.AlbumAdapter
import app.picker2.ImageGridAdapter
import com.telteza.videoeditor.R
import com.telteza.videoeditor.SlideShowMaker.MyApplication
import model.ImageItem
import ui.listeners.NameComparator
import java.io.File

/**
 * Picks the slideshow's images: the gallery's albums, the chosen album's images, and the strip of
 * picked images. Done returns the picked paths as KEY_DATA_RESULT (at least KEY_LIMIT_MIN_IMAGE,
 * at most KEY_LIMIT_MAX_IMAGE).
 */
class ImagePickerActivity : AppCompatActivity(), AlbumSelectionListener, ImageSelectionListener {
    /**
     * Backing list of albumAdapter; changed in place and then announced with notifyDataSetChanged.
     */
    @JvmField
    val albumList = ArrayList<SlideItem>()

    /**
     * Backing list of the image grid, refilled for each album shown.
     */
    @JvmField
    val imageList = ArrayList<SlideItem>()

    /** The strip of picked images; [container] is the same view. */
    lateinit var selectedContainer: LinearLayout
    lateinit var container: LinearLayout
    lateinit var scrollView: HorizontalScrollView
    lateinit var adapter: ImageGridAdapter
    lateinit var albumAdapter: AlbumAdapter
    lateinit var countText: TextView
    private var minImages = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)
        maxImages = intent.getIntExtra("KEY_LIMIT_MAX_IMAGE", 30)
        minImages = intent.getIntExtra("KEY_LIMIT_MIN_IMAGE", 1)
        // The companion list outlives this activity, so picks from an earlier visit are dropped
        // here.
        selectedImages.clear()

        selectedContainer = findViewById(R.id.layoutListItemSelect)
        container = selectedContainer
        scrollView = findViewById(R.id.scrollView)
        countText = findViewById(R.id.txtTotalImage)

        // The adapters must exist before loadAlbums, which calls albumAdapter.notifyDataSetChanged
        // on a lateinit field.
        albumAdapter = AlbumAdapter(this, albumList)
        albumAdapter.listener = this
        findViewById<ListView>(R.id.listViewAlbum).adapter = albumAdapter
        adapter = ImageGridAdapter(this, imageList)
        adapter.listener = this
        findViewById<GridView>(R.id.gridViewListAlbum).adapter = adapter

        findViewById<View>(R.id.btnDone).setOnClickListener { done() }
        findViewById<View>(R.id.btnBack).setOnClickListener { onBackPressed() }

        loadAlbums()
        if (albumList.isNotEmpty()) {
            // After sorting, the first album in the list is the one shown first; with no images
            // the grid stays empty.
            loadAlbumImages(albumList[0].folderId)
        }
        updateSelectedCount()
    }

    /**
     * Reads the gallery's images into MyApplication's bucket index (so images added since the app
     * started are there too) and lists one album per bucket, by name.
     */
    private fun loadAlbums() {
        val app = MyApplication.instance
        if (app.bucketIds == null) app.bucketIds = ArrayList()
        if (app.imagesByBucket == null) app.imagesByBucket = HashMap()
        app.bucketIds.clear()
        app.imagesByBucket.clear()
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.BUCKET_ID
        )
        // Sorting by path descending makes each bucket's first image the one with the greatest
        // path, which becomes the album cover below.
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Images.Media.DATA + " DESC"
        )
        cursor?.use {
            val dataIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
            val nameIndex = it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
            val idIndex = it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)
            while (it.moveToNext()) {
                // Rows without a path and GIF files are skipped, and images with no bucket id are
                // grouped together.
                val path = it.getString(dataIndex) ?: continue
                if (path.endsWith(".gif")) continue
                val bucketId = it.getString(idIndex) ?: ""
                val item = ImageItem()
                item.path = path
                // Falls back to the parent folder's name when the gallery gives no bucket name.
                item.bucketName = it.getString(nameIndex) ?: File(path).parentFile?.name ?: ""
                // bucketIds keeps the order in which buckets first appear, one entry per bucket.
                if (!app.bucketIds.contains(bucketId)) app.bucketIds.add(bucketId)
                app.imagesByBucket.getOrPut(bucketId) { ArrayList() }.add(item)
            }
        }
        albumList.clear()
        for (bucketId in app.bucketIds) {
            // Each recorded bucket id has at least one image, so the lookup and index 0 always
            // succeed.
            val first = app.imagesByBucket[bucketId]!![0]
            albumList.add(SlideItem(first.bucketName, first.path, bucketId))
        }
        albumList.sortWith(NameComparator.INSTANCE)
        albumAdapter.notifyDataSetChanged()
    }

    /** Shows the images of one album (bucket). */
    fun loadAlbumImages(folderId: String) {
        imageList.clear()
        // An unknown id shows an empty grid.
        val images = MyApplication.instance.imagesByBucket[folderId] ?: ArrayList()
        for (image in images) {
            imageList.add(SlideItem(File(image.path).name, image.path, folderId))
        }
        adapter.notifyDataSetChanged()
    }

    fun updateSelectedCount() {
        // Example: 3 picked with a limit of 30 shows 3/30.
        countText.text = "${selectedImages.size}/$maxImages"
    }

    /** After a picked image was removed from the strip. */
    fun refreshPreview() {
        updateSelectedCount()
    }

    private fun done() {
        // Below the minimum the screen stays open with a message and nothing is returned.
        if (selectedImages.size < minImages) {
            Toast.makeText(this, getString(R.string.slideshow_min_images, minImages), Toast.LENGTH_SHORT).show()
            return
        }
        val paths = ArrayList<String>()
        // Only paths are returned; the SlideItem objects stay in the companion list.
        for (item in selectedImages) paths.add(item.path)
        val result = Intent()
        result.putStringArrayListExtra("KEY_DATA_RESULT", paths)
        setResult(RESULT_OK, result)
        finish()
    }

    companion object {
        /** The picked images in the order picked; [selectedItems] is the same list. */
        @JvmField
        val selectedImages = ArrayList<SlideItem>()

        @JvmField
        val selectedItems: ArrayList<SlideItem> = selectedImages

        /**
         * Set from the launching intent in onCreate; 30 until then.
         */
        @JvmField
        var maxImages = 30

        /** Albums are listed by name, A to Z (NameComparator). */
        const val sortOrder = 0
    }
}
