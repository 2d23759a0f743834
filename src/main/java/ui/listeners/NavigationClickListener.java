/*
 * A click handler shared by three screens, with the action code choosing both the cast and the
 * behaviour. Action 0 selects theme index 3 on the theme screen and applies it. Action 1, on the
 * preview screen, deletes the trim directory if one is set and opens the main screen. Any other
 * code, on the trim entry screen, opens the trimming screen and finishes the current one. The
 * target must be of the class its action expects.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;
import com.telteza.videoeditor.SubModule.PreviewVideoActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import java.io.File;

import files.FileDeleter;
import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

public final class NavigationClickListener implements View.OnClickListener {

    public final int action;

    public final AppCompatActivity target;


    public NavigationClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoThemeActivity themeActivity = (VideoThemeActivity) target;
                VideoThemeActivity.selectedTheme = themeActivity.themes[3];
                themeActivity.applySelectedTheme();
                return;
            case 1:
                PreviewVideoActivity previewVideoActivity = (PreviewVideoActivity) target;
                int i = PreviewVideoActivity.defaultPosition;
                Checks.checkNotNullParameter(previewVideoActivity, "this$0");
                // trimDir is a shared static field that can be null, and the delete is skipped in
                // that case.
                File file = TelegramActivity.trimDir;
                if (file != null) {
                    FileDeleter.delete(file);
                }
                // Unlike the default branch, this one does not finish the preview after starting
                // the main screen.
                previewVideoActivity.startActivity(new Intent(previewVideoActivity, MainActivity.class));
                return;
            default:
                TelegramActivity telegramActivity = (TelegramActivity) target;
                TelegramActivity.Companion companion = TelegramActivity.companion;
                Checks.checkNotNullParameter(telegramActivity, "this$0");
                telegramActivity.startActivity(new Intent(telegramActivity, TrimingActivity.class));
                // Finishing right after startActivity takes the trim entry screen off the back
                // stack, so pressing back from the trimming screen does not return to it.
                telegramActivity.finish();
        }
    }
}
