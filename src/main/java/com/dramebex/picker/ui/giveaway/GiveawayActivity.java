/*
 * Hosts the giveaway screen in full-screen immersive mode and places a single
 * DuringGiveawayFragment in its container. The fragment gets the launch intent's extras copied
 * into its arguments. The activity implements the callback interfaces the fragment and
 * DataRepository call back into: progress toggling, fragment swaps, messages and coin updates. A
 * coin update is rebroadcast on EventBus. Back presses go through a confirmation dialog, and
 * permission results are forwarded to the fragment in the container.
 */
package com.dramebex.picker.ui.giveaway;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.CoinCallbacks;
import callbacks.GiveawayCallbacks;
import callbacks.PermissionDialogListener;

import app.support.DataRepository;
import app.support.PreferencesHelper;
import app.support.StringHolder;

import com.dramebex.picker.R;
import com.dramebex.picker.model.CoinModel;
import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.ui.giveaway.during.DuringGiveawayFragment;

import listeners.SystemUiVisibilityListener;

import org.greenrobot.eventbus.EventBus;

import util.PermissionUtils;

public class GiveawayActivity extends BaseActivity implements GiveawayCallbacks, CoinCallbacks {

    @BindView(R.id.progress)
    public View progress;

    /**
     * Sends the stored device id and coin count to the repository, with this activity as the
     * CoinCallbacks target that receives the result.
     */
    @Override
    public void addCoins() {
        DataRepository.instance.addCoins(this, PreferencesHelper.getAndroidId(this), PreferencesHelper.getCoinCount(this), this);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * replace removes whatever sits in R.id.container. With saveFragment true, the swap is pushed
     * on the back stack under the fragment's canonical class name, so Back restores the previous
     * fragment.
     */
    @Override
    public void showFragment(Fragment fragment, boolean saveFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (saveFragment) {
            ft.addToBackStack(fragment.getClass().getCanonicalName());
        }
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    public void onCoinStatus(int status) {

    }


    @Override
    public void onCoinsLoaded(CoinModel coinModel) {

    }

    /**
     * Posts an empty StringHolder event, which lets any EventBus subscriber react to the new coin
     * state.
     */
    @Override
    public void onCoinsUpdated(CoinModel coinModel) {
        EventBus.getDefault().post(new StringHolder());
    }

    @Override
    public void showMessage(String message) {
        PermissionUtils.showMessage(this, message);
    }


    /**
     * Back never leaves directly. A confirm dialog is shown, and only the listener's onCancelClick
     * path runs the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        PermissionDialogListener callback = new PermissionDialogListener() {
            @Override
            public void onOkClick() {
            }

            @Override
            public void onCancelClick() {
                // Calls the superclass handler explicitly, because calling onBackPressed here
                // would just show the dialog again.
                GiveawayActivity.super.onBackPressed();
            }
        };

        PermissionUtils.showConfirmDialog(this, getString(R.string.info), getString(R.string.message_cancel_giveaway), getString(R.string.turn_back), getString(R.string.cancel_the_giveaway), callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giveaway);
        ButterKnife.bind(this, getWindow().getDecorView());

        // Keeps the screen on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Lets the window extend beyond the screen bounds, under the status and navigation bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Only a first launch that carries a non-empty shortcode and a rule model builds the
        // fragment. Every other case finishes at once, including re-creation from saved state.
        if (savedInstanceState == null && getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("KEY_SHORTCODE")) && getIntent().getSerializableExtra("KEY_RULE_MODEL") != null) {

            // The post, proxy, username and video path may be absent. They are passed on as null
            // under the same keys.
            PostResponseModel post = (PostResponseModel) getIntent().getSerializableExtra("KEY_POST_MODEL");
            String proxy = getIntent().getStringExtra("KEY_REQ_PROXY");
            String username = getIntent().getStringExtra("KEY_REQ_USERNAME");
            String shortcode = getIntent().getStringExtra("KEY_SHORTCODE");
            String videoPath = getIntent().getStringExtra("KEY_VIDEO_PATH");
            GiveawayRuleModel giveawayRuleModel = (GiveawayRuleModel) getIntent().getSerializableExtra("KEY_RULE_MODEL");

            DuringGiveawayFragment fragment = new DuringGiveawayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SHORTCODE", shortcode);
            bundle.putString("KEY_REQ_PROXY", proxy);
            bundle.putString("KEY_REQ_USERNAME", username);
            bundle.putString("KEY_VIDEO_PATH", videoPath);
            bundle.putSerializable("KEY_RULE_MODEL", giveawayRuleModel);
            bundle.putSerializable("KEY_POST_MODEL", post);

            fragment.setArguments(bundle);

            // Not put on the back stack, so Back never returns to an empty container.
            showFragment(fragment, false);
        } else {
            finish();
        }

        // From API 28, content may draw into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }


        // Lays content out behind the status and navigation bars and hides them in sticky
        // immersive mode, where a swipe shows them only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        View decorView = getWindow().getDecorView();

        // SystemUiVisibilityListener gets the decor view so it can react when the system bars
        // change visibility.
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, decorView));
    }

    /**
     * Forwards the result to the fragment currently in the container before the default dispatch,
     * so that fragment sees the result even for requests made through the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
