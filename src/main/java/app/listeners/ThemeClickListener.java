/*
 * Handles three click actions chosen by kind. It toggles the merge screen's third video based on
 * its playing3 flag, selects the song gallery's current song, or picks one fixed theme on the
 * theme screen and applies it.
 */
package app.listeners;

import android.view.View;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class ThemeClickListener implements View.OnClickListener {

    public final AppCompatActivity host;
    // 0 = MergeTestActivity, 1 = SongGalleryActivity, otherwise VideoThemeActivity.
    public final int kind;

    public ThemeClickListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MergeTestActivity activity = (MergeTestActivity) host;
                int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
                if (!activity.playing3) {
                    activity.startThirdVideo();
                    return;
                } else {
                    activity.pauseThirdVideo();
                    return;
                }
            }
            case 1: {
                SongGalleryActivity activity = (SongGalleryActivity) host;
                // The song passed in is the activity's own selectedSong field, so the click
                // re-selects whatever that field holds.
                activity.selectSong(activity.selectedSong);
                return;
            }
            default: {
                VideoThemeActivity activity = (VideoThemeActivity) host;
                // selectedTheme is static, so the choice is shared across every
                // VideoThemeActivity. Index 6 is fixed, so themeItems needs at least seven
                // entries, or this line throws ArrayIndexOutOfBoundsException.
                VideoThemeActivity.selectedTheme = activity.themeItems[6];
                activity.applyTheme();
                return;
            }
        }
    }
}
