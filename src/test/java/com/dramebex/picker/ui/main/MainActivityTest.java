/*
 * Drives MainActivity under Robolectric with a new device id for each test, then checks what lands
 * in the preferences file and in the Firestore users collection. Each test stores PREF_ANDROID_ID
 * through newUser before startMain, so the account the activity creates can be found under that
 * id. startMain records every controller so tearDown can destroy them all, even when one test
 * starts two activities. Coin counts are read back from both the cached preference and the stored
 * CoinModel.
 */
package com.dramebex.picker.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dramebex.picker.R;
import com.dramebex.picker.model.CoinModel;
import com.dramebex.picker.ui.dialog.CustomDialogFragment;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The coins account, the free coin and the tabs on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE);
    /**
     * Every activity started by startMain, so tearDown destroys each one even when a test starts
     * more than one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    private static void idle() {
        // Runs the main looper's queued tasks, so posted callbacks and completed listeners have
        // fired before the asserts read any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        // setup only drives the lifecycle to resumed; idling lets posted work such as the account
        // load finish before the activity is handed back.
        idle();
        return controller.get();
    }

    private String newUser() {
        // nanoTime makes each id new, so an account left over from an earlier test is never
        // reused.
        String id = "tmain-" + System.nanoTime();
        // commit rather than apply, so the id is written before the activity starts and reads it.
        prefs.edit().putString("PREF_ANDROID_ID", id).commit();
        return id;
    }

    private static DocumentReference user(String id) {
        return FirebaseFirestore.getInstance().collection("users").document(id);
    }

    private static int storedCoins(String id) {
        // Task.getResult throws if the task has not completed, so this is only called after the
        // looper has been idled.
        return user(id).get().getResult().toObject(CoinModel.class).getCoinCount();
    }

    private static CustomDialogFragment dialog(MainActivity activity) {
        // Yields null when no dialog is showing under that tag.
        return (CustomDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment");
    }

    @Test
    public void coinsAccountIsCreatedKeptAndShown() {
        String id = newUser();
        startMain();
        // A first start creates the account with zero coins, both in the stored document and in
        // the cached preference.
        assertEquals(0, storedCoins(id));
        assertEquals(0, prefs.getInt("PREF_COIN_COUNT", -1));

        // Storing 7 before a second start shows that the activity takes the stored count over the
        // cached 0 and displays it in the post text.
        user(id).set(new CoinModel(id, 7));
        MainActivity main = startMain();
        assertEquals(7, prefs.getInt("PREF_COIN_COUNT", -1));
        assertEquals(main.getString(R.string.post_coin_count, 7),
                ((TextView) main.findViewById(R.id.fragment_post_coin_txt)).getText().toString());
    }

    @Test
    public void freeCoinIsGrantedWhenTheAdFailsAndCancelIsCounted() {
        String id = newUser();
        MainActivity first = startMain();
        // A new user's first start shows the free coin offer.
        CustomDialogFragment offer = dialog(first);
        assertEquals(first.getString(R.string.alert_free_coin_detail), offer.txtDetail.getText().toString());
        offer.txtCancel.performClick();
        idle();
        // Cancel raises the cancel counter from 0 to 1 and grants no coin.
        assertEquals(1, prefs.getInt("PREF_INSTAGRAM_CANCEL_COUNT", 0));
        assertEquals(0, prefs.getInt("PREF_COIN_COUNT", -1));
        // A second offer while the first ad still loads grants nothing unasked.
        first.showFreeCoinDialog(null);
        first.showFreeCoinDialog(null);
        idle();
        assertEquals(0, prefs.getInt("PREF_COIN_COUNT", -1));

        // The test expects a failed ad to fall back to granting the coin, so OK raises both counts
        // from 0 to 1 and the progress view ends up GONE.
        MainActivity second = startMain();
        dialog(second).btnOk.performClick();
        idle();
        assertEquals(1, prefs.getInt("PREF_COIN_COUNT", -1));
        assertEquals(1, storedCoins(id));
        assertEquals(View.GONE, second.progress.getVisibility());
    }

    @Test
    public void tabsTurnThePages() {
        newUser();
        MainActivity main = startMain();
        int[] tabs = {R.id.activity_main_img_one, R.id.activity_main_img_two, R.id.activity_main_img_three};
        View[] marks = {main.selectLayoutOne, main.selectLayoutTwo, main.selectLayoutThree};
        // Pages are visited out of order, 0 then 2 then 1, so a tab that only steps to its
        // neighbour would fail.
        for (int page : new int[]{0, 2, 1}) {
            main.findViewById(tabs[page]).performClick();
            idle();
            assertEquals(page, main.viewPager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                // Only the selected tab's mark is VISIBLE; the others are INVISIBLE rather than
                // GONE.
                assertEquals(i == page ? View.VISIBLE : View.INVISIBLE, marks[i].getVisibility());
            }
        }
    }
}
