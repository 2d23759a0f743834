/*
 * Fills a RecyclerView with one cell per VideoInfo, showing its stored name, size, date and
 * duration strings and a Glide-loaded frame of the file at its path. Tapping a cell wraps the file
 * in a FileProvider content URI and asks the system for any app that views video, granting that
 * app read access. The activity is used for the URI and the launch, and the context for inflation
 * and Glide.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telteza.videoeditor.R
import models.VideoInfo
import java.io.File

/**
 * The My Creations grid: thumbnail, name, size, date and duration of each saved video. A tap
 * opens the video in a player.
 */
class CreationAdapter(
    val context: Context,
    val videoList: ArrayList<VideoInfo>,
    val activity: Activity
) : RecyclerView.Adapter<CreationAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.creation_thumbnail)
        val name: TextView = view.findViewById(R.id.creation_name)
        val size: TextView = view.findViewById(R.id.creation_size)
        val date: TextView = view.findViewById(R.id.creation_date)
        val duration: TextView = view.findViewById(R.id.creation_duration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false))

    override fun getItemCount(): Int = videoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = videoList[position]
        holder.name.text = video.name
        holder.size.text = video.size
        holder.date.text = video.date
        holder.duration.text = video.duration
        // Glide decodes a frame of the video file as the thumbnail. Loading into the holder's view
        // replaces any request still pending for a recycled cell.
        Glide.with(context).load(File(video.path)).into(holder.thumbnail)
        holder.itemView.setOnClickListener {
            // The authority is the package name, so the manifest's FileProvider must use that
            // authority and cover the video's folder, or getUriForFile throws
            // IllegalArgumentException.
            val uri = FileProvider.getUriForFile(activity, activity.packageName, File(video.path))
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(intent)
        }
    }
}
