/*
 * Declares one hook that receives the flag's new checked state.
 */
package callback;

/**
 * Host of the selection bottom sheet (RuleFragment), told when a flag is switched.
 */
public interface FlagCallback {
    void onFlagChanged(boolean isChecked);
}
