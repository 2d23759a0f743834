/*
 * Keeps the app's storage folders as shared static state and creates them the first time the
 * companion is touched. Properties are set in declaration order before init runs, so videoDir is
 * built from downloadsDir and init can rely on videoDir.
 */
package speed.listeners

import android.os.Environment
import java.io.File

class StorageDirs {
    companion object StorageLock {
        /**
         * The companion itself, under the name Java reads it by.
         */
        @JvmField
        val lock: StorageLock = this
        @JvmField
        var count  = 0
        var  downloadsDir= File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString())
        var  videoFolder = "/SlowMotion/Video/"
        /**
         * By default this is Downloads/SlowMotion/Video; reassigning downloadsDir or videoFolder
         * later does not update it.
         */
        var  videoDir= File(downloadsDir, videoFolder)
        var  ffmpegDir: File? = null
        var  animVideoDir: File? = null
        var  audioTempDir: File? = null
        var  videoTempDir: File? = null
        /**
         * The folder the speed renders' names are built in (they are only logged).
         */
        @JvmField
        var subFolderPath: String = File(videoDir, ".temp/.temp_vid").path + "/"

        init {
            val tempDir = File(videoDir, ".temp")
            File(videoDir, ".temp_audio")
            val tempDirVideo = File(tempDir, ".temp_vid")
            // mkdirs also makes missing parents, so SlowMotion/Video is created here as well.
            if (!tempDir.exists()) tempDir.mkdirs()
            if (!tempDirVideo.exists()) tempDirVideo.mkdirs()

            // A second root in Downloads, holding the audio, video and anim_video temp folders
            // under its .temp.
            val ffmpegRoot = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/EscrowFFmpeg")
            ffmpegDir = ffmpegRoot
            animVideoDir = File(ffmpegRoot, "/.temp/anim_video")
            audioTempDir = File(ffmpegRoot, "/.temp/audio")
            videoTempDir = File(ffmpegRoot, "/.temp/video")
            if (!ffmpegDir!!.exists()) ffmpegDir!!.mkdirs()
            if (!audioTempDir!!.exists()) audioTempDir!!.mkdirs()
            if (!videoTempDir!!.exists()) videoTempDir!!.mkdirs()
            if (!animVideoDir!!.exists()) animVideoDir!!.mkdirs()
        }
    }
}
