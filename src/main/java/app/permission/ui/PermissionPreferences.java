/*
 * Reads and writes typed values in the private "permission" SharedPreferences file. The type is
 * chosen from the runtime class of the default or the value. One editor is created up front and
 * reused for every write.
 */
package app.permission.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionPreferences {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PermissionPreferences(Context context) {
        prefs = context.getSharedPreferences("permission",
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * For example, getValue("storage", 0L) matches Long and calls getLong. A default of an
     * unlisted type is ignored, and the key is read as a String with a null default.
     */
    public final Object getValue(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else {
            return prefs.getString(key, null);
        }
    }

    /**
     * Values of unlisted types are stored as their toString text under a String entry.
     */
    public final void putValue(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // commit writes synchronously, so every put is persisted before this method returns.
        editor.commit();
    }
}
