package app.themes;

import com.telteza.videoeditor.R;

/**
 * The slideshow themes, each with its thumbnail. The name is what prefs "theme"/"current_theme"
 * store; Mixer is the default.
 */
public enum VideoTheme {
    Mixer(R.drawable.slideshow_theme_mixer),
    Shine(R.drawable.slideshow_theme_shine),
    Fade(R.drawable.slideshow_theme_fade),
    Slide(R.drawable.slideshow_theme_slide);

    private final int thumbnail;

    VideoTheme(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
