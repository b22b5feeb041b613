/*
 * Every dialog goes through createModel, which fills a CustomDialogModel, and then through show,
 * which hands the model and an optional PermissionDialogListener to a new CustomDialogFragment.
 * The public methods differ only in their texts, in whether a cancel button exists and in whether
 * a listener hears the buttons. Plain messages go through showMessage, which keeps at most one
 * toast alive.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import callbacks.PermissionDialogListener;

import com.dramebex.picker.R;
import com.dramebex.picker.model.CustomDialogModel;
import com.dramebex.picker.ui.dialog.CustomDialogFragment;

/**
 * Messages and dialogs of the app. The dialogs are CustomDialogFragments, so the context must be
 * a FragmentActivity.
 */
public class PermissionUtils {

    /** The last toast shown, so that a new one can replace it. */
    public static Toast currentToast;

    /**
     * Cancelling the previous toast first lets a new message replace it at once instead of waiting
     * behind it.
     */
    public static void showMessage(Context context, String message) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        (currentToast = Toast.makeText(context, message, Toast.LENGTH_LONG)).show();
    }

    public static void showConfirmDialog(Context context, String title, String detail, String okText, String cancelText, PermissionDialogListener listener) {
        show(context, createModel(title, detail, okText, cancelText), listener);
    }

    /**
     * showDialog and showWarningDialog build the same one-button dialog with no listener, so
     * pressing OK only closes it.
     */
    public static void showDialog(Context context, String title, String detail, String okText) {
        show(context, createModel(title, detail, okText, null), null);
    }

    public static void showWarningDialog(Context context, String title, String detail, String okText) {
        show(context, createModel(title, detail, okText, null), null);
    }

    /**
     * The OK label comes from R.string.ok, so callers pass only a title and a detail.
     */
    public static void showInfoDialog(Context context, String title, String detail) {
        show(context, createModel(title, detail, context.getString(R.string.ok), null), null);
    }

    /**
     * One button, as in showDialog, but here the listener is handed to the dialog.
     */
    public static void showInsufficientCoinDialog(Context context, String title, String detail, String okText, PermissionDialogListener listener) {
        show(context, createModel(title, detail, okText, null), listener);
    }

    /** Asks the user to allow the denied permission in the app's settings. */
    public static void showSettingsDialog(Context context, PermissionDialogListener listener) {
        // All four texts come from string resources, and the model keeps whatever cancelable
        // setting CustomDialogModel starts with.
        show(context, createModel(context.getString(R.string.permission_title), context.getString(R.string.permission_settings_detail),
                context.getString(R.string.permission_go_to_settings), context.getString(R.string.cancel)), listener);
    }

    /** As showSettingsDialog, but only its buttons close it. */
    public static void showPermissionSettingsDialog(Context context, PermissionDialogListener listener) {
        CustomDialogModel model = createModel(context.getString(R.string.permission_title), context.getString(R.string.permission_settings_detail),
                context.getString(R.string.permission_go_to_settings), context.getString(R.string.cancel));
        model.setCancelable(false);
        show(context, model, listener);
    }

    /** A null cancelText gives a dialog with the OK button only. */
    public static CustomDialogModel createModel(String title, String detail, String okText, String cancelText) {
        CustomDialogModel model = new CustomDialogModel();
        model.setTxtTitle(title);
        model.setTxtDetail(detail);
        model.setTxtOkButton(okText);
        model.setTxtCancelButton(cancelText);
        // cancelActive is derived from cancelText, so any non-null cancelText, even an empty one,
        // shows the cancel button.
        model.setCancelActive(cancelText != null);
        return model;
    }

    /**
     * The context is cast to FragmentActivity, so an application or service context throws
     * ClassCastException here. DialogFragment.show commits a transaction, so the dialog appears
     * only after the main looper runs. Every dialog uses the same tag, the class's simple name.
     */
    public static void show(Context context, CustomDialogModel model, PermissionDialogListener listener) {
        CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.model = model;
        dialog.callback = listener;
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), CustomDialogFragment.class.getSimpleName());
    }
}
