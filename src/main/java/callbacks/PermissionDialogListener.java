/*
 * Two hooks without arguments; SplashActivity passes an implementation to PermissionUtils.show.
 */
package callbacks;

/**
 * The two buttons of CustomDialogFragment: OK and cancel.
 */
public interface PermissionDialogListener {

    void onOkClick();

    void onCancelClick();
}
