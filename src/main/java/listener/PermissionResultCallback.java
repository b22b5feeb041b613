package listener;

/**
 * Implemented by RuleFragment, which takes the answers to its own storage permission request
 * (request code 1001) in onRequestPermissionsResult.
 */
public interface PermissionResultCallback {
}
