package callback;

/**
 * Host of RuleAdapter (RuleFragment), which runs the permission chain behind the save rule.
 */
public interface PermissionCallback {
}
