/*
 * Builds a BillingConnectionListener around the PurchaseFragment's own BillingManager, feeds it a
 * failed setup result and disconnects by hand, and counts the connection-error dialogs after each
 * step.
 */
package app.support;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;
import com.dramebex.picker.R;
import com.dramebex.picker.ui.dialog.CustomDialogFragment;
import com.dramebex.picker.ui.main.purchase.PurchaseActivity;
import com.dramebex.picker.ui.main.purchase.PurchaseFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The billing connection is tried again until ten disconnects, then the user is told. */
@RunWith(RobolectricTestRunner.class)
public class BillingConnectionListenerTest {

    /**
     * Idles the main looper first because dialog transactions commit later. Only
     * CustomDialogFragments whose detail is the connection message are counted, so other dialogs
     * do not affect the result.
     */
    private static int errorDialogs(PurchaseActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        String message = activity.getString(R.string.purchase_message_connection_with_google_play);
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomDialogFragment && message.equals(((CustomDialogFragment) fragment).model.getTxtDetail())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void tenDisconnectsThenAnError() {
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseActivity activity = controller.get();
        PurchaseFragment fragment = (PurchaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        BillingManager manager = fragment.billingManager;
        BillingConnectionListener listener = new BillingConnectionListener(manager, activity);
        // A BillingResult with response code 3, read through Gson.
        BillingResult unavailable = new Gson().fromJson("{\"responseCode\":3}", BillingResult.class);

        listener.onBillingSetupFinished(unavailable);
        for (int i = 1; i < 10; i++) {
            listener.onBillingServiceDisconnected();
        }
        // The first failed setup and nine disconnects show no dialog.
        assertEquals(0, errorDialogs(activity));
        listener.onBillingServiceDisconnected();
        // The tenth disconnect shows the first dialog.
        assertEquals(1, errorDialogs(activity));
        listener.onBillingSetupFinished(unavailable);
        // Past ten disconnects, a further failed setup adds a second dialog.
        assertEquals(2, errorDialogs(activity));
        controller.destroy();
    }
}
