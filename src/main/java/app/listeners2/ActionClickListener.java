/*
 * Routes a click to one of two activities based on kind. Kind 0 closes a MergeTrim2Activity's
 * progress dialog and cancels native FFmpeg work, and any other kind switches a VideoThemeActivity
 * to a fixed theme. The target is cast inside onClick, so a mismatched target and kind fail only
 * when the click arrives.
 */
package app.listeners2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;

/**
 * Click listener shared by MergeTrim2Activity (kind 0) and VideoThemeActivity (other kinds).
 */
public final class ActionClickListener implements View.OnClickListener {
    private final int kind;
    private final AppCompatActivity target;

    public ActionClickListener(AppCompatActivity target, int kind) { this.kind = kind; this.target = target; }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                MergeTrim2Activity self = (MergeTrim2Activity) target;
                // Close the progress dialog and cancel the running FFmpeg command
                self.progressDialog.dismiss();
                Config.nativeFFmpegCancel(0L);
            }
            default -> {
                VideoThemeActivity self2 = (VideoThemeActivity) target;
                // Every non-zero kind picks the sixth entry of themes. selectedTheme is static, so
                // the choice is shared by every VideoThemeActivity instance.
                int i = self2.themes[5];
                VideoThemeActivity.selectedTheme = i;
                self2.applyTheme();
            }
        }
    }
}
