/*
 * Static accessors over the PREFERENCES_SETTINGS file: the locally cached coin count, a cached
 * device ID, a cookie string and a first-coin-saved flag. Firestore handlers write the coin count
 * here after saves and loads, and read it back when reporting coins.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

public class PreferencesHelper {

    public static void addCoinCount(Context context, int coinCount) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE);
        // Read-modify-write with an absent value counted as 0; for example, a stored 10 plus 5
        // stores 15.
        int count = prefs.getInt("PREF_COIN_COUNT", 0);
        prefs.edit().putInt("PREF_COIN_COUNT", (count + coinCount)).apply();
        prefs.edit().apply();
    }

    public static String getAndroidId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE);
        // An empty string means no ID is cached yet, so ANDROID_ID is read from the system once
        // and stored for later calls.
        String androidId = prefs.getString("PREF_ANDROID_ID", "");
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences.Editor editor = context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit();
            editor.putString("PREF_ANDROID_ID", androidId).apply();
            editor.commit();
        }

        return androidId;
    }

    public static int getCoinCount(Context context) {
        return context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getInt("PREF_COIN_COUNT", 0);
    }

    public static String getCookie(Context context) {
        // Returns an empty string when no cookie has been stored.
        return context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getString("PREF_COOKIE", "");
    }

    public static void setCoinCount(Context context, int coinCount) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit();
        editor.putInt("PREF_COIN_COUNT", coinCount).apply();
        editor.commit();
    }

    /**
     * createUser sets this to false before it writes a new user document.
     */
    public static void setFirstCoinCountSaved(Context context, boolean isSaved) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("PREF_FIRST_COIN_COUNT", isSaved).apply();
        editor.commit();
    }
}
