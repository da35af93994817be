/*
 * Reads and writes typed values in one private preference file, "settings". The file is fetched
 * anew on every call through the application that Utils holds, so Utils.init must have run first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's settings store.
 */
public class PreferenceUtils {

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        // Returns defValue when the key is absent; a key stored under another type throws
        // ClassCastException.
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, as every put and
        // remove here does.
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
