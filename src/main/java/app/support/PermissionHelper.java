/*
 * Picks which of four callbacks to run for a runtime permission without requesting it: granted,
 * rationale needed, first request, or denied. A per-permission flag in the preference_permission
 * file separates a first request from a later refusal when the system would show no rationale.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public interface PermissionCallback {
        void onRationaleNeeded();
        void onPermissionGranted();
        void onFirstRequest();
        void onPermissionDenied();
    }

    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        if(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) { // already granted

            callback.onPermissionGranted();

        } else { // not granted yet

            // Android returns true here after the user has refused once without choosing not to be
            // asked again.
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) { // want to make it clear for the user why are we requesting this permission

                callback.onRationaleNeeded();

            } else {

                // The key ends with the permission name, so each permission has its own first-time
                // flag, which defaults to true.
                SharedPreferences permissionStatus = activity.getSharedPreferences("preference_permission", Context.MODE_PRIVATE);

                // check if this request happens the first time for this permission
                if(permissionStatus.getBoolean("is_app_launched_first_time" + permission, true)) {

                    SharedPreferences.Editor editor = activity.getSharedPreferences("preference_permission", Context.MODE_PRIVATE).edit();
                    // Cleared before the callback runs, so the next call for this permission
                    // reports denied if it is still not granted and no rationale is due.
                    editor.putBoolean("is_app_launched_first_time" + permission, false);
                    editor.apply();
                    editor.commit();

                    callback.onFirstRequest();

                } else {

                    callback.onPermissionDenied();
                }
            }
        }
    }
}
