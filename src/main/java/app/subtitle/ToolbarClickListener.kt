/*
 * Handles toolbar clicks for three screens, chosen by kind. With 0 it reverses the
 * SubTitleActivity video with FFmpeg. With 1 it passes the chosen merge files from
 * MergeTestActivity to MergeGenerateActivity. Any other value toggles playback in
 * VideoViewActivity. target is cast to the class matching kind, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.subtitle

import android.content.Intent
import android.os.Environment
import android.view.View
import com.telteza.videoeditor.Activities.SubTitle.SubTitleActivity
import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity
import com.telteza.videoeditor.MergeVideo.MergeTestActivity
import com.telteza.videoeditor.R
import com.telteza.videoeditor.VoiceOver.VideoViewActivity
import androidx.appcompat.app.AppCompatActivity
import utils.FileUtils
import java.io.File
import java.util.Random
import com.arthenica.mobileffmpeg.FFmpeg

class ToolbarClickListener(
    val target: AppCompatActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity: SubTitleActivity = target as SubTitleActivity
                // Throws if the activity holds no video path yet.
                val str: String = activity.videoPath!!
                // The output folder is the one FileUtils.saveFileFolder returns for an app-named
                // folder under Pictures on primary storage.
                val path = FileUtils.saveFileFolder(
                    "/storage/emulated/0/" + Environment.DIRECTORY_PICTURES + "/" +
                            activity.resources.getString(R.string.app_name)
                ).path
                // The reverse and areverse filters flip both video and audio. The prefix
                // nextInt(17) + 28 falls in 28..44, giving names like "35videoREVERSE.mp4", so
                // repeated clicks can meet a taken name; the next free number is then used.
                var number = Random().nextInt(17) + 28
                while (File(path, "${number}videoREVERSE.mp4").exists()) number++
                FFmpeg.executeAsync(
                    arrayOf(
                        "-i",
                        str,
                        "-vf",
                        "reverse",
                        "-af",
                        "areverse",
                        File(path, "${number}videoREVERSE.mp4").path
                    ), FfmpegCallback(activity)
                )
            }
            1 -> {
                val activity: MergeTestActivity = target as MergeTestActivity
                val intent = Intent(activity, MergeGenerateActivity::class.java)
                // pos carries how many videos were selected, while all four file paths are sent
                // whatever that count is.
                activity.startActivity(
                    intent.putExtra("pos",  activity.selectedVideos!!.size)
                        .putExtra("path1", activity.firstFile.path)
                        .putExtra("path2", activity.secondFile.path)
                        .putExtra("path3", activity.thirdFile.path)
                        .putExtra("path4", activity.fourthFile.path)
                )
                // Finishing the picker takes it off the back stack, so back from the merge screen
                // skips it.
                activity.finish()

            }
            else -> {
                // If not playing, setupPlayer starts playback; otherwise the video pauses,
                // progress updates queued on handler are cancelled, the button shows the play icon
                // and playing is cleared.
                val activity: VideoViewActivity = target as VideoViewActivity
                (if (!activity.playing) activity.setupPlayer() else activity.videoView!!.pause().also {
                    activity.handler.removeCallbacks(activity.progressUpdater)
                    activity.playButton!!.setBackgroundResource(
                        R.drawable.ic_play_962
                    )
                    activity.playing = false
                })


            }
        }

    }
}
