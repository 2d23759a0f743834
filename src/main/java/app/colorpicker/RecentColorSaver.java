/*
 * Handles the positive button of the color dialog. It reads the picker's current color, turns it
 * into a hex string and passes both to the config's listener. It then rewrites the recent-colors
 * list in SharedPreferences under "recent_colors" as a JSON array, newest first. A saved color
 * close to the new one is replaced rather than kept alongside it.
 */
package app.colorpicker;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;

import collections.CollectionUtils;

import colorutil.ColorUtils;
import colorutil.RecentColorsProvider;

import com.github.dhaval2404.colorpicker.ColorPickerView;

import util.Checks;

import java.util.ArrayList;
import java.util.List;

import listener.ColorChangeListener;

import org.json.JSONArray;

import text.StringUtils;

public final class RecentColorSaver implements DialogInterface.OnClickListener {

    public final ColorPickerView colorPicker;

    public final ColorPickerConfig holder;

    public final RecentColorsProvider sharedPref;

    public RecentColorSaver(ColorPickerView colorPickerView, ColorPickerConfig colorPickerConfig, RecentColorsProvider recentColorsProvider) {
        this.colorPicker = colorPickerView;
        this.holder = colorPickerConfig;
        this.sharedPref = recentColorsProvider;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ColorPickerView colorPickerView = this.colorPicker;
        ColorPickerConfig colorPickerConfig = this.holder;
        RecentColorsProvider recentColorsProvider = this.sharedPref;
        Checks.checkNotNullParameter(colorPickerConfig, "this$0");
        Checks.checkNotNullParameter(recentColorsProvider, "$sharedPref");
        int color = colorPickerView.getColor();
        String colorHex = ColorUtils.toHex(color);
        ColorChangeListener colorChangeListener = colorPickerConfig.listener;
        if(colorChangeListener != null) {
            colorChangeListener.onColorSelected(color, colorHex);
        }
        // The list is copied into a mutable one so that entries can be removed and inserted before
        // it is written back.
        List colors = (ArrayList) CollectionUtils.toMutableList(recentColorsProvider.getRecentColors());
        int similarIndex = -1;
        int index = 0;
        // Find the first saved color whose channels are all within 50 of the new one
        for(Object object: colors) {
            String savedHex = (String)object;
            Checks.checkNotNullParameter(savedHex, "color2");
            int similar = 0;
            // A blank hex string counts as 0. Any other string must be a form that
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            int newColor = StringUtils.isBlank(colorHex) ? 0 : Color.parseColor(colorHex);
            int savedColor = StringUtils.isBlank(savedHex) ? 0 : Color.parseColor(savedHex);
            // Example: new #FF0000 against saved #E01010 gives channel gaps of 31, 16 and 16. All
            // are within 50, so the saved entry is taken as similar.
            if(Color.red(newColor) >= Color.red(savedColor) - 50 && Color.red(newColor) <= Color.red(savedColor) + 50 && Color.green(newColor) >= Color.green(savedColor) - 50 && Color.green(newColor) <= Color.green(savedColor) + 50 && Color.blue(newColor) >= Color.blue(savedColor) - 50 && Color.blue(newColor) <= Color.blue(savedColor) + 50) {
                similar = 1;
            }
            if(similar != 0) {
                similarIndex = index;
                break;
            }
            ++index;
        }
        // Only the first similar entry is removed. Later entries that are also close stay in the
        // list.
        if(similarIndex >= 0) {
            colors.remove(similarIndex);
        }
        // If the list holds 10 or more after the similar entry is removed, its last (oldest) entry
        // is dropped. A list of at most 10 therefore stays at 10 after the insert.
        if(colors.size() >= 10) {
            colors.remove(colors.size() - 1);
        }
        colors.add(0, colorHex);
        String json = new JSONArray(colors).toString();
        SharedPreferences.Editor editor = recentColorsProvider.preferences.edit();
        // json is a String, so the putString branch is the one that stores it.
        if((Object) json instanceof Boolean) {
            editor.putBoolean("recent_colors", (Boolean) (Object) json);
        }
        else if((Object) json instanceof Integer) {
            editor.putInt("recent_colors", ((Number) (Object) json).intValue());
        }
        else if((Object) json instanceof Float) {
            editor.putFloat("recent_colors", ((Number) (Object) json).floatValue());
        }
        else if((Object) json instanceof Long) {
            editor.putLong("recent_colors", ((Number) (Object) json).longValue());
        }
        else {
            editor.putString("recent_colors", json);
        }
        // apply writes the change in the background and does not report whether it succeeded.
        editor.apply();
    }
}
