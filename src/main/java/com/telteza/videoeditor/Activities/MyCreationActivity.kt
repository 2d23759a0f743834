/*
 * Builds a three-column grid of the saved .mp4 and .gif files found in a fixed "Video Editor"
 * folder under the public Pictures directory. onCreate binds the views, and onResume sets the grid
 * layout and calls loadVideos to rebuild the adapter. loadVideos sorts the directory listing with
 * DescendingOrderComparator and keeps each clip whose duration can be read. It turns each clip
 * into a VideoInfo holding its name, size, path, date and a duration string made by
 * formatDuration.
 */
package com.telteza.videoeditor.Activities

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicklisteners.ActivityClickListener
import com.telteza.videoeditor.R
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import adapters.CreationAdapter
import models.VideoInfo
import comparators.DescendingOrderComparator

class MyCreationActivity : AppCompatActivity() {
    companion object {
        const val defaultValue = 0
    }
    var recyclerView:RecyclerView? = null
    /**
     * Splits milliseconds into hours, minutes and seconds, and shows the hours only when there is
     * at least one. Only seconds get a leading zero: 3725000 ms gives "1:2:05", and 65000 ms gives
     * "1:05".
     */
    fun formatDuration(duration: Long):String {
        var output:String?
        val hr = (duration / 3600000).toInt()
        val min = (duration % 3600000 / 60000).toInt()
        val sec = (duration % 3600000 % 60000 / 1000).toInt()
        output = (if (hr > 0) "$hr:" else "") + min + ":" + if (sec < 10) "0$sec" else sec
        return output
    }
    /**
     * Returns an empty list when listFiles gives null, such as when the folder does not exist.
     */
    fun loadVideos( fileOutput:File): ArrayList<VideoInfo> {

        var duration :String? = null
        val alreadyAdded = ArrayList<File>()
        val arrayList_videoList = ArrayList<VideoInfo>()

        val f = fileOutput
        val files = f.listFiles()
        if (files != null) {
            println("Descending order.")
            Log.d("cccccccc","Descending order.")
            Arrays.sort(files, DescendingOrderComparator.INSTANCE)
            for (file2 in files) {
                // Megabytes as a fraction, so 3145728 bytes gives 3.0, which shows later as "3.00
                // MB".
                val fileSize = (file2.length() / (1024 * 1024).toDouble())

                if (file2.name.endsWith(".mp4")||file2.name.endsWith(".gif")) {
                    if (!alreadyAdded.contains(file2)) {

                        try{

                            val retr = MediaMetadataRetriever()
                            // An unreadable file throws here, and a missing duration makes the !!
                            // below throw. The catch then sets duration to null, which drops the
                            // file from the list.
                            retr.setDataSource(file2.absolutePath)
                            val time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            retr.release()
                            duration = formatDuration(time!!.toLong())

                        }catch (e:Exception){
                            e.printStackTrace()
                            // Reset on every failure, so a duration from an earlier file is never
                            // reused for this one.
                            duration = null
                        }


                        Log.d("<<<<<<<<<<<<<<<<<<<<" , "duration :::   " +duration)

                        //CONVERT TO TWO DIGIT FORMAT
                        val df = DecimalFormat("0.00")

                        //SET TWO DIGIT  DECIMAL NUMBER FORMAT
                        val size = df.format(fileSize) + " MB"

                        //SET TIME FORMAT
                        val SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy")

                        var videoItem: VideoInfo? = null
                        // Only files with a readable duration become list items.
                        if (duration != null) {
                            videoItem = VideoInfo(
                                name = file2.name,
                                size = size,
                                path = file2.absolutePath,
                                date = SimpleDateFormat.format(file2.lastModified()),
                                duration = duration!!
                            )
                        }
                        if (videoItem != null) {
                            arrayList_videoList.add(videoItem)
                        }
                        Log.d("<<<<<<<<<<<<<<<<<<<<", "size" + size
                        )
                        Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getName()" + file2.name
                        )
                        Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getAbsolutePath()" + file2.absolutePath
                        )
                        Log.d("<<<<<<<<<<<<<<<<<<<<", "After Format : " + SimpleDateFormat.format(file2.lastModified())
                        )
                    }
                }
            }
        }
        return  arrayList_videoList
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_creation)


        // The 0 is passed on to ActivityClickListener as given.
        findViewById<ImageView>(R.id.back).setOnClickListener(ActivityClickListener(this, 0))
        recyclerView=findViewById<View>(R.id.pictures_recyclerView) as RecyclerView
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The home case is still passed to super after onBackPressed.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * The adapter is rebuilt on each resume, so files saved while the screen was away appear when
     * it returns.
     */
    override fun onResume() {
        super.onResume()

        val gridLayoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(this, 3)
        // recyclerView is assigned in onCreate, which runs before onResume, so the !! holds there.
        recyclerView!!.layoutManager = gridLayoutManager
        val allPathform= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Video Editor/")
         loadVideos( allPathform)
        recyclerView!!.adapter = CreationAdapter(context = this, videoList = loadVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Video Editor/")
        ),activity=this@MyCreationActivity)
    }

}
