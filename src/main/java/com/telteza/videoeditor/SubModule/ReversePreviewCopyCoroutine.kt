/*
 * Copies the activity's video into the given directory through copyDirectory.
 */
package com.telteza.videoeditor.SubModule

import java.io.File

fun copyVideoToDirectory(activity: ReversePreviewActivity, directory: File) {

    activity.copyDirectory(activity.videoPath, directory.toString())

}
