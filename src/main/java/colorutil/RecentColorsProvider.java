package colorutil;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour dialog's recent colours: a JSON array of "#RRGGBB" strings under "recent_colors".
 */
public final class RecentColorsProvider {
    public final SharedPreferences preferences;

    public RecentColorsProvider(Context context) {
        this.preferences = context.getSharedPreferences("color_picker", Context.MODE_PRIVATE);
    }

    /**
     * Newest first; empty when nothing was saved or the stored text is not a JSON array.
     */
    public List<String> getRecentColors() {
        List<String> colors = new ArrayList<>();
        String json = preferences.getString("recent_colors", null);
        if (json == null) {
            return colors;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                colors.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return colors;
    }
}
