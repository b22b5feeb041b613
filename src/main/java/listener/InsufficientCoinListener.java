/*
 * Dialog listener for RuleFragment's coin check. OK starts PurchaseActivity from the fragment and
 * cancel does nothing, so the rule screen's activity stays open either way, unlike the listener
 * DuringGiveawayFragment builds for its own dialog.
 */
package listener;

import android.content.Intent;

import callbacks.PermissionDialogListener;

import com.dramebex.picker.ui.main.purchase.PurchaseActivity;
import com.dramebex.picker.ui.rule.RuleFragment;

/**
 * Buttons of the insufficient-coin dialog shown by the start cell: OK opens the coin shop, cancel
 * only closes the dialog.
 */
public class InsufficientCoinListener implements PermissionDialogListener {

    public final RuleFragment fragment;

    public InsufficientCoinListener(RuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick() {
        // The purchase screen is opened only when the fragment holds an activity, because the
        // Intent needs it as its context.
        if (fragment.activity != null) {
            fragment.startActivity(new Intent(fragment.activity, PurchaseActivity.class));
        }
    }

    @Override
    public void onCancelClick() {
    }
}
