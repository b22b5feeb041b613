/*
 * Groups static helpers for resources, connectivity, the soft keyboard, system bar sizes, delayed
 * main-thread work, mail and text; none of them keep state.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import callback.Action;

import com.dramebex.picker.R;

public class DisplayUtils {

    /** The id of a resource by name, or -1 when there is none. */
    public static int getResourceId(String name, String type, String packageName, Context context) {
        int id = context.getResources().getIdentifier(name, type, packageName);
        // getIdentifier gives 0 for an unknown name, which is mapped to -1, so callers test for
        // -1.
        return id == 0 ? -1 : id;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isInternetAvailable(Context context) {
        // Gives the same result as isConnected: it checks for an active connected network, not
        // whether a host can be reached.
        return isConnected(context);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token, so the keyboard
            // can still be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getNavigationBarHeight(Activity activity) {
        // Looks the dimension up among the platform's own resources; a device without it yields 0.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(float dp, Context context) {
        // Scales by the display density and rounds. For example, 16 dp at density 2.0 gives 32 px,
        // and 15 dp at 1.5 gives 22.5, rounded to 23.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Runs the action on the main thread after delayMillis. */
    public static void postDelayed(long delayMillis, Action action) {
        // The main looper makes the action run on the main thread, whatever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(action, delayMillis);
    }

    public static void runDelayed(long delayMillis, Action action) {
        postDelayed(delayMillis, action);
    }

    /** Opens the user's mail app with the app's name as the subject. */
    public static void sendEmail(Activity activity) {
        // A mailto: URI with no address limits the chooser to mail apps and leaves the recipient
        // empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email)));
    }

    /** Shows a title that may hold HTML markup. */
    public static CharSequence formatText(String text) {
        // Null or empty text returns an empty string rather than being parsed.
        return TextUtils.isEmpty(text) ? "" : Html.fromHtml(text);
    }

    public static String getHintOrDefault(String hint, String defaultHint) {
        // Null and empty both fall back to defaultHint.
        return TextUtils.isEmpty(hint) ? defaultHint : hint;
    }
}
