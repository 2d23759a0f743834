/*
 * Makes one slideshow video per visit with ffmpeg and then hands the file to the player screen.
 * onCreate takes the images from VideoThemeActivity, gets the output size from videoSize, and
 * builds the argument list with buildCommand. It then starts ffmpeg asynchronously and returns.
 * onMade later receives the return code and reads outputPath, which onCreate stored before the run
 * began.
 */
package com.telteza.videoeditor.SlideShowMaker.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.telteza.videoeditor.R
import com.telteza.videoeditor.SlideShowMaker.MyApplication
import utils.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Makes the slideshow video with ffmpeg: the images in their order (between the start and end
 * frames when chosen), each SECONDS_PER_IMAGE long on the chosen background colour, under the
 * chosen frame overlay, with the chosen song, at the size of the video quality setting; into
 * Pictures/Video Editor, then SaveVideoFileActivity plays it.
 */
class VideoMakerActivity : AppCompatActivity() {
    /**
     * Set in onCreate before ffmpeg starts and read in onMade as the "videourl" extra; it stays
     * null only when onCreate leaves early.
     */
    private var outputPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_maker)
        val images = VideoThemeActivity.slideshowImages()
        // buildCommand needs at least one image: with none there would be no inputs for its filter
        // graph, so the screen closes instead.
        if (images.isEmpty()) {
            Toast.makeText(this, R.string.slideshow_no_images, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val size = videoSize(this)
        // A stamp to the second keeps successive runs apart; two runs in the same second get the
        // same name, and "-y" overwrites the first.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val output = File(FileUtils.getOutputPath(this), "Slideshow_$stamp.mp4")
        outputPath = output.path
        findViewById<TextView>(R.id.tvProgress).text = getString(R.string.slideshow_making, images.size)
        val command = buildCommand(images, size[0], size[1], output.path)
        Log.d("VideoMakerActivity", command.joinToString(" "))
        // This returns at once; the result arrives later in onMade, possibly after the user has
        // left the screen.
        FFmpeg.executeAsync(command, ExecuteCallback { _, returnCode -> onMade(returnCode) })
    }

    private fun onMade(returnCode: Int) {
        // A result for a screen that is already closing is dropped, with no navigation and no
        // toast.
        if (isFinishing) return
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            val intent = Intent(this, SaveVideoFileActivity::class.java)
            intent.putExtra("videourl", outputPath)
            startActivity(intent)
            // Set before finish() so the caller sees RESULT_OK; on failure the result stays at its
            // default.
            setResult(RESULT_OK)
        } else {
            // Writes ffmpeg's output from the failed run to the log at INFO level.
            Config.printLastCommandOutput(Log.INFO)
            Toast.makeText(this, R.string.slideshow_failed, Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    companion object {
        /** How long each image shows. */
        const val SECONDS_PER_IMAGE = 2
        /**
         * Used both as each still image's input frame rate and as the output rate.
         */
        const val FPS = 25

        /**
         * Width and height (even) from video_height_width at the index stored in
         * slideshow_pref/pref_key_video_quality (2 when unset), "width x height".
         */
        @JvmStatic
        fun videoSize(context: Context): IntArray {
            val values = context.resources.getStringArray(R.array.video_height_width)
            // Clamping keeps a stored index inside the array, so with 4 entries a stored 7 picks
            // entry 3.
            val index = context.getSharedPreferences("slideshow_pref", Context.MODE_PRIVATE)
                .getInt("pref_key_video_quality", 2).coerceIn(0, values.size - 1)
            // Collects every digit run in the entry, so "1280 x 720" gives [1280, 720]; with only
            // one number, the height repeats the width.
            val numbers = Regex("\\d+").findAll(values[index]).map { it.value.toInt() }.toList()
            // Integer halving and doubling rounds an odd value down to even (721 becomes 720),
            // because the yuv420p format in buildCommand stores chroma at half size.
            val width = numbers[0] / 2 * 2
            val height = numbers[if (numbers.size > 1) 1 else 0] / 2 * 2
            return intArrayOf(width, height)
        }

        /** The ffmpeg arguments that make the slideshow at width x height into output. */
        @JvmStatic
        fun buildCommand(images: List<String>, width: Int, height: Int, output: String): Array<String> {
            val args = ArrayList<String>()
            // Overwrites an existing output file without asking.
            args.add("-y")
            for (image in images) {
                // Each image is its own input, looped as a still for SECONDS_PER_IMAGE seconds, so
                // input i is image i and the filter's [i:v] labels follow the list order.
                args.addAll(listOf("-loop", "1", "-framerate", FPS.toString(), "-t", SECONDS_PER_IMAGE.toString(), "-i", image))
            }
            // This is the next free input index. With 3 images, the frame becomes input 3 and the
            // song input 4, or input 3 when there is no frame.
            var inputs = images.size
            var frameInput = -1
            val frame = FileUtils.frameFile
            if (VideoThemeActivity.themeSettings.frameResId != -1 && frame != null && frame.exists()) {
                args.addAll(listOf("-i", frame.path))
                frameInput = inputs++
            }
            // The song repeats when it is shorter than the slideshow.
            var songInput = -1
            val song = MyApplication.instance.selectedSong?.path
            if (song != null && File(song).exists()) {
                // "-stream_loop -1" repeats the song without end; the final "-t" cuts it at the
                // slideshow's length.
                args.addAll(listOf("-stream_loop", "-1", "-i", song))
                songInput = inputs
            }

            // Keeps the low 24 bits as RGB and drops alpha, so 0xFF336699 becomes "0x336699".
            val colour = String.format("0x%06X", VideoThemeActivity.selectedTheme and 0xFFFFFF)
            val filter = StringBuilder()
            for (i in images.indices) {
                // Scales each image to fit inside the frame, keeps its aspect, and pads it
                // centred. A 1000x500 image in 720x1280 scales to 720x360 and is padded with a top
                // offset of (1280-360)/2 = 460.
                filter.append("[$i:v]scale=$width:$height:force_original_aspect_ratio=decrease,")
                    .append("pad=$width:$height:(ow-iw)/2:(oh-ih)/2:color=$colour,setsar=1,fps=$FPS,format=yuv420p[v$i];")
            }
            // concat needs equal sizes, aspect ratios, rates and formats, which is why each input
            // was normalised first; it joins them in list order.
            for (i in images.indices) filter.append("[v$i]")
            filter.append("concat=n=${images.size}:v=1:a=0")
            if (frameInput >= 0) {
                // With a frame, concat's output is labelled [slides] and the full-size frame is
                // overlaid at the top left; the final format then takes the [out] label. Without a
                // frame, concat itself feeds [out].
                filter.append("[slides];[$frameInput:v]scale=$width:$height[frame];")
                    .append("[slides][frame]overlay=0:0:format=auto,format=yuv420p")
            }
            filter.append("[out]")
            args.addAll(listOf("-filter_complex", filter.toString(), "-map", "[out]"))
            if (songInput >= 0) {
                // Takes the audio stream of the song input and encodes it as 128 kb/s AAC.
                args.addAll(listOf("-map", "$songInput:a", "-c:a", "aac", "-b:a", "128k"))
            }
            args.addAll(listOf(
                "-c:v", "mpeg4", "-q:v", "3", "-r", FPS.toString(),
                "-t", (images.size * SECONDS_PER_IMAGE).toString(), output
            ))
            return args.toTypedArray()
        }
    }
}
