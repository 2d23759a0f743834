/*
 * Handles two unrelated clicks, chosen by kind. Kind 0 takes primary as an output path and
 * secondary as a MergeTrim2Activity, returns the path under the "name" extra and finishes that
 * activity. Any other kind takes primary as a VideoThemeActivity and secondary as a Dialog. It
 * then empties the slideshow selection, deletes the working folders and files, dismisses the
 * dialog and starts MainActivity. Both fields are typed Object, so a wrong pairing throws
 * ClassCastException when the click happens.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;

import java.io.File;

import files.FileDeleter;

/**
 * Click listener shared by TrimActivity (kind 0) and VideoThemeActivity's clear-cache dialog (other kinds).
 */
public final class ClearCacheClickListener implements View.OnClickListener {
    private final int kind;
    private final Object primary, secondary;

    public ClearCacheClickListener(Object primary, Object secondary, int kind) {
        this.kind = kind; this.primary = primary; this.secondary = secondary; }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                String trimmedPath = (String) primary;
                MergeTrim2Activity trimActivity = (MergeTrim2Activity) secondary;
                Intent intent = new Intent();
                intent.putExtra("name", trimmedPath);
                // -1 is Activity.RESULT_OK, so the caller receives a successful result carrying
                // the trimmed path.
                trimActivity.setResult(-1, intent);
                trimActivity.finish();
            }
            default -> {
                VideoThemeActivity videoThemeActivity = (VideoThemeActivity) primary;
                Dialog alertDialog = (Dialog) secondary;
                // The static selection lists are emptied before the files go, so the app-wide
                // lists stop referring to images that are deleted below.
                VideoThemeActivity.application.selectedImages.clear();
                VideoThemeActivity.application.imageList.clear();
                videoThemeActivity.deleteFolder(VideoThemeActivity.workDir);
                videoThemeActivity.deleteFolder(VideoThemeActivity.workDir + "/temp");
                videoThemeActivity.deleteFolder(VideoThemeActivity.workDir + "/edittmpzoom");
                FileDeleter.delete(VideoThemeActivity.imagesDir);
                File file = new File("" + VideoThemeActivity.workDir + "/music/");
                if (file.exists()) {
                    File[] fileArr = file.listFiles();
                    if (fileArr != null) {
                        // Only names ending in .mp3 are deleted from the music folder, and other
                        // files stay. listFiles returns null for a non-directory or an I/O error,
                        // and the loop is then skipped.
                        for (File file2 : fileArr) {
                            if (file2.getName().endsWith(".mp3")) {
                                file2.delete();
                            }
                        }
                    }
                }
                File imagesFolder = new File(videoThemeActivity.getFilesDir(), "MS_SlideShow/imagesfolder");
                if (imagesFolder.isDirectory()) {
                    String[] names = imagesFolder.list();
                    // Each entry is removed with File.delete, which removes plain files and only
                    // empty subfolders.
                    for (String name : names) {
                        new File(imagesFolder, name).delete();
                    }
                }
                alertDialog.dismiss();
                Intent intent2 = new Intent(videoThemeActivity, MainActivity.class);
                intent2.setFlags(67108864);
                videoThemeActivity.startActivity(intent2);
            }
        }
    }
}
