/*
 * Stores boolean flags in one private shared-preferences file named gamelib and builds day-scoped
 * keys, so a flag saved under keyOfToday no longer applies once the device's local date changes.
 */
package gamelib.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrefUtil {

    private static final String PREF_NAME = "gamelib";

    public static String keyOfToday(String prefix) {
        // Appends the local date as eight digits (year, month, day). Locale.US keeps those digits
        // ASCII whatever the device language.
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void saveValue(Context context, String key, boolean value) {
        // apply writes to disk asynchronously, but a later getValue in the same process already
        // sees the new value.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
