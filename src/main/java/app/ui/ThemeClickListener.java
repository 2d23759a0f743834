/*
 * Click handler for the theme list. Kind 0 does nothing, and any other kind treats holder as a
 * ThemeAdapter and selects the theme at position. Choosing a theme other than the application's
 * current one clears cached items, saves the choice and rebuilds the preview in
 * VideoThemeActivity. It also starts per-file tasks and the animation service, then redraws the
 * list. Clicking the theme already selected does nothing.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;
import com.telteza.videoeditor.SlideShowMaker.theme.service.ServiceAnim;

import app.cache.FileEntryTask;
import app.cache.ThemeStorage;
import app.picker2.CopyThread;
import app.picker2.ThemeAdapter;
import app.themes.VideoTheme;

import java.io.File;
import java.util.Objects;

public final class ThemeClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter holder;
    public final int position;

    public ThemeClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.holder = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            return;
        }
        ThemeAdapter themeAdapter = (ThemeAdapter) this.holder;
        int position = this.position;
        // Themes are compared by reference, so only a different theme object triggers the switch.
        if (themeAdapter.themes.get(position) != themeAdapter.app.selectedTheme) {
            themeAdapter.selectedIndex = position;
            // CopyThread gets the name of the previous theme, because selectedTheme is replaced
            // only further down.
            new CopyThread(themeAdapter.app.selectedTheme.toString()).start();
            themeAdapter.app.cachedItems.clear();
            themeAdapter.app.selectedTheme = (VideoTheme) themeAdapter.themes.get(position);
            MyApplication myApplication = themeAdapter.app;
            String themeName = myApplication.selectedTheme.toString();
            SharedPreferences.Editor edit = myApplication.getSharedPreferences("theme", 0).edit();
            edit.putString("current_theme", themeName);
            // commit writes synchronously, so the new theme name is stored before the method goes
            // on.
            edit.commit();
            VideoThemeActivity activity = themeAdapter.activity;
            Objects.requireNonNull(activity);
            boolean stateFlag = MyApplication.stateFlag;
            VideoThemeActivity.appInstance.cachedItems.clear();
            // The pending preview callback is removed and the runnable reset before a new reload
            // thread starts, so an old preview step doesn't run against the new theme.
            VideoThemeActivity.handler.removeCallbacks(activity.previewRunnable);
            activity.previewRunnable.reset();
            Glide.get(activity).clearMemory();
            activity.new ReloadThread().start();
            File[] files = ThemeStorage.directory.listFiles();
            int length = files.length;
            // One thread starts per file in ThemeStorage.directory, and each gets the whole array
            // plus its own index.
            for (int index = 0; index < length; index++) {
                new Thread(new FileEntryTask(files, index)).start();
            }
            activity.requestManager = Glide.with(activity);
            activity.loadingView.setVisibility(0);
            activity.reloadPreview();
            Intent intent = new Intent(themeAdapter.app, ServiceAnim.class);
            // The service receives the current theme in the extra "selected_theme".
            intent.putExtra("selected_theme", themeAdapter.app.getCurrentTheme());
            themeAdapter.app.startService(intent);
            themeAdapter.notifyDataSetChanged();
        }
    }
}
