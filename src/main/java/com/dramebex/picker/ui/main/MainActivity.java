/*
 * Hosts a three-page pager switched only by the bottom tab icons, keeps the window drawn edge to
 * edge, and keeps the coin balance in step with a Firestore user document and with rewarded ads.
 * On creation and on each EmptyModel event, checkConnectionAndLoad either fetches the user
 * document and refreshes the coin text on the PostFragment at index 1, or opens
 * NoConnectionActivity. In the free-coin flow, showFreeCoinDialog preloads an ad and asks the
 * user. Accepting shows the ad or loads one with showAfterLoad set, and an earned reward goes
 * through refreshCoinState, which adds one local coin and pushes the count through refreshData.
 * The fields rewardedAd, adLoading and showAfterLoad are shared between these callbacks and
 * RewardedFullScreenCallback, and the EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.dramebex.picker.ui.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramebex.picker.R;
import com.dramebex.picker.custom.CustomViewPager;
import com.dramebex.picker.model.CoinModel;
import com.dramebex.picker.service.ScreenRecordService;
import com.dramebex.picker.ui.NoConnectionActivity;
import com.dramebex.picker.ui.main.post.PostFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.support.ErrorReporter;
import app.support.UserDataHandler;
import app.support.DataRepository;
import app.support.StringHolder;
import app.support.PurchaseSuccessEvent;
import app.support.EmptyModel;
import app.support.DisplaySizeHelper;
import app.support.PreferencesHelper;
import app.support.DisplayUtils;

import listeners.CoinListener;
import listeners.MainNavigationListener;
import callbacks.PermissionDialogListener;

import pager.MainPagerAdapter;
import pager.PageChangeHandler;

import util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainNavigationListener, ViewPager.OnPageChangeListener, CoinListener {

    /**
     * Created in onCreate; getFragmentAt(1) on it is how the activity reaches the PostFragment on
     * the middle page.
     */
    public MainPagerAdapter pagerAdapter;
    /**
     * Keeps a second RewardedAd.load from starting while one is in flight; it is set before a load
     * starts and cleared in the load-failure callback.
     */
    public boolean adLoading = false;

    /**
     * These fields are filled by ButterKnife.bind in onCreate through MainActivity_ViewBinding;
     * each id must exist in activity_main or binding throws.
     */
    @BindView(R.id.progress)
    public View progress;
    @BindView(R.id.constraintLayout3)
    public ConstraintLayout bottomLayout;
    @BindView(R.id.purchase_img_logo)
    public LinearLayout purchasesImg;
    @BindView(R.id.main_viewpager)
    public CustomViewPager viewPager;
    @BindView(R.id.post_img_asset3d_one)
    public ImageView img3dOne;
    @BindView(R.id.post_img_asset3d_two)
    public ImageView img3dTwo;
    @BindView(R.id.activity_main_img_select_one)
    public ImageView selectLayoutOne;
    @BindView(R.id.activity_main_img_select_two)
    public ImageView selectLayoutTwo;
    @BindView(R.id.activity_main_img_select_three)
    public ImageView selectLayoutThree;
    @BindView(R.id.activity_main_img_one)
    public ImageView selectImageOne;
    @BindView(R.id.activity_main_img_two)
    public ImageView selectImageTwo;
    @BindView(R.id.activity_main_img_three)
    public ImageView selectImageThree;

    /**
     * Compared against the masked system UI visibility bits to detect that the hide-navigation bit
     * is cleared.
     */
    public static final int NO_FLAGS = 0;

    /**
     * Non-null only between a successful load and dismissal, or until a later load fails; a
     * non-null value means an ad is ready to show.
     */
    public RewardedAd rewardedAd;
    /**
     * Set when a show is requested while a load is already running, so the pending load's
     * callbacks show the ad even though they were created with false.
     */
    public boolean showAfterLoad = false;

    /**
     * Acts when either the stored flag or the caller asks for a show; with no loaded ad it grants
     * the coin directly, so a failed load still rewards a user who asked, e.g. load fails with
     * true, rewardedAd is null, and refreshCoinState adds 1 coin.
     */
    public static void tryShowAd(MainActivity activity, boolean showAfterLoad) {
        if (activity.showAfterLoad || showAfterLoad) {
            if (activity.rewardedAd != null) {
                activity.showRewardedAd();
            } else {
                activity.refreshCoinState();
            }
        }
    }

    /**
     * Pushes the locally stored coin count to the repository under the device's Android id, with
     * this activity as the CoinListener, then reloads the user document.
     */
    @Override
    public void refreshData() {
        DataRepository.instance.addCoins(this, PreferencesHelper.getAndroidId(this), PreferencesHelper.getCoinCount(this), this);
        checkConnectionAndLoad();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the ids up in the decor
        // view.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, getWindow().getDecorView());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The adapter receives the stored giveaway-made flag, false if it was never written.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getBoolean("PREF_IS_MADE_GIVEAWAY", false));
        viewPager.setAdapter(pagerAdapter);
        // Opening on index 1 puts the user on the page whose PostFragment the coin methods look
        // up.
        viewPager.setCurrentItem(1);
        // A limit of 2 around the middle page keeps all three pages alive, so the fragment at
        // index 1 stays reachable from any tab.
        viewPager.setOffscreenPageLimit(2);
        // With swiping off, pages change only through setCurrentItem from the tab handlers or
        // setCurrentPage.
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(new PageChangeHandler(this));
        // Moves the images 40 pixels down over 2 seconds and back, forever; both views share one
        // Animation instance, so they move in step.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 40);
        anim.setDuration(2000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        img3dOne.setAnimation(anim);
        img3dTwo.setAnimation(anim);
        checkConnectionAndLoad();
        EventBus.getDefault().register(this);
        // The window draws under the navigation bar, so the bottom bar is lifted by the bar's
        // height plus 10 px, e.g. a 126 px bar gives a 136 px margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
        layoutParams.bottomMargin = DisplaySizeHelper.getNavigationBarSize(this).y + 10;
        // On API 28 and above, content may extend into a display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Lays content out behind the status and navigation bars; sticky immersive mode lets a
        // swipe show the bars briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // When the hide-navigation bit is clear the navigation bar is showing, so
                        // it is hidden again together with the action bar; otherwise the action
                        // bar is shown.
                        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == NO_FLAGS) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                            if (getSupportActionBar() != null)
                                getSupportActionBar().hide();
                        } else {
                            if (getSupportActionBar() != null)
                                getSupportActionBar().show();
                        }
                    }
                });
        // The logo is looked up by name, and the background is set only when the lookup returns
        // something other than -1.
        if (DisplayUtils.getResourceId("ic_logo", "drawable", getPackageName(), this) != -1)
            purchasesImg.setBackgroundResource(DisplayUtils.getResourceId("ic_logo", "drawable", getPackageName(), this));
    }

    /**
     * Replaces whatever is in R.id.container; the back stack entry is named after the fragment's
     * class, and commit runs asynchronously.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getCanonicalName());
        }
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * First refreshes the coin text, but only when the PostFragment is attached and has its
     * context. The offer appears only once PREF_FIRST_COIN_COUNT is false and fewer than 5 cancels
     * are stored, so after the fifth cancel it is never shown again. An ad is preloaded with
     * showAfterLoad false, so it is usually ready when OK is pressed.
     */
    @Override
    public void showFreeCoinDialog(CoinModel coinModel) {
        Fragment fragment = pagerAdapter.getFragmentAt(1);
        if (fragment instanceof PostFragment && fragment.isAdded() && ((PostFragment) fragment).context != null) {
            ((PostFragment) fragment).updateCoinText();
        }
        if (!getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getBoolean("PREF_FIRST_COIN_COUNT", true) &&
                getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getInt("PREF_INSTAGRAM_CANCEL_COUNT", 0) < 5) {
            loadRewardedAd(false);
            PermissionDialogListener listener = new PermissionDialogListener() {
                @Override
                public void onOkClick() {
                    // Progress stays visible until the ad shows, is dismissed, or the load fails.
                    showProgress();
                    if (rewardedAd == null) {
                        loadRewardedAd(true);
                    } else {
                        showRewardedAd();
                    }
                }

                @Override
                public void onCancelClick() {
                    // Each cancel adds one to the stored count, e.g. 4 becomes 5, which stops
                    // further offers.
                    int cancelCount = getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE)
                            .getInt("PREF_INSTAGRAM_CANCEL_COUNT", 0) + 1;
                    SharedPreferences.Editor editor = getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit();
                    editor.putInt("PREF_INSTAGRAM_CANCEL_COUNT", cancelCount).apply();
                    editor.commit();
                    hideProgress();
                }
            };
            PermissionUtils.showConfirmDialog(this, getString(R.string.alert_instagram_follow_page_title),
                    getString(R.string.alert_free_coin_detail), getString(R.string.txt_claim_reward), getString(R.string.cancel), listener);
        }
    }

    /**
     * Besides the toast and the local refresh, posts PurchaseSuccessEvent so EventBus subscribers
     * can react.
     */
    @Override
    public void onPurchaseSuccess(CoinModel coinModel) {
        Toast.makeText(MainActivity.this, getString(R.string.message_purchase_success), Toast.LENGTH_LONG).show();
        refreshPostFragment();
        EventBus.getDefault().post(new PurchaseSuccessEvent());
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        PermissionUtils.showMessage(this, errorMessage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Closes any open keyboard whenever the page changes.
        DisplayUtils.hideKeyboard(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Puts every tab into its inactive state; each selectTab method calls this first and then
     * activates one tab.
     */
    public void resetTabIcons() {
        selectLayoutOne.setVisibility(View.INVISIBLE);
        selectLayoutTwo.setVisibility(View.INVISIBLE);
        selectLayoutThree.setVisibility(View.INVISIBLE);
        com.bumptech.glide.Glide.with(this).load(R.drawable.premium_icon).into(selectImageOne);
        com.bumptech.glide.Glide.with(this).load(R.drawable.ic_home_page_disable).into(selectImageTwo);
        com.bumptech.glide.Glide.with(this).load(R.drawable.how_to_icon).into(selectImageThree);
    }

    /**
     * Marks the first coin as saved, adds one coin locally, then pushes and reloads. It is reached
     * from an earned reward and from the paths where no ad could be shown.
     */
    public final void refreshCoinState() {
        PreferencesHelper.setFirstCoinCountSaved(this, true);
        PreferencesHelper.addCoinCount(this, 1);
        refreshData();
        hideProgress();
    }

    /**
     * Delivered on the main thread; any EmptyModel posted to the default bus triggers a new
     * connection check and load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionMessageReceived(EmptyModel emptyModel) {
        checkConnectionAndLoad();
    }

    /**
     * When online, fetches users/{androidId}, passing the result to UserDataHandler and failures
     * to ErrorReporter, and refreshes the coin text at once from local data without waiting for
     * the fetch. When offline, it starts NoConnectionActivity on top of this one.
     */
    public final void checkConnectionAndLoad() {
        if (DisplayUtils.isConnected(this)) {
            DataRepository repository = DataRepository.instance;
            String userId = PreferencesHelper.getAndroidId(this);
            repository.firestore.collection("users").document(userId).get()
                    .addOnSuccessListener(new UserDataHandler(repository, this, userId, this))
                    .addOnFailureListener(new ErrorReporter(repository, this, this, 2));
            refreshPostFragment();
        } else {
            Intent intent = new Intent(this, NoConnectionActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Acts only when index 1 holds a PostFragment.
     */
    public void refreshPostFragment() {
        Fragment fragment = pagerAdapter.getFragmentAt(1);
        if (fragment instanceof PostFragment) {
            ((PostFragment) fragment).updateCoinText();
        }
    }

    /**
     * Pins the pager to the parent's left, top and right edges and its bottom to the top of the
     * bottom bar, all with zero margins, then lays out again.
     */
    public void adjustMainLayout() {
        ConstraintLayout clRoot = findViewById(R.id.view);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clRoot);
        constraintSet.connect(R.id.main_viewpager, ConstraintSet.RIGHT, R.id.view, ConstraintSet.RIGHT, 0);
        constraintSet.connect(R.id.main_viewpager, ConstraintSet.TOP, R.id.view, ConstraintSet.TOP, 0);
        constraintSet.connect(R.id.main_viewpager, ConstraintSet.LEFT, R.id.view, ConstraintSet.LEFT, 0);
        constraintSet.connect(R.id.main_viewpager, ConstraintSet.BOTTOM, R.id.constraintLayout3, ConstraintSet.TOP, 0);
        constraintSet.applyTo(clRoot);
        clRoot.setConstraintSet(null);
        clRoot.requestLayout();
    }

    /**
     * Starts a load only when none is running; the callbacks capture showAfterLoad, which decides
     * whether the ad appears as soon as it arrives.
     */
    public final void loadRewardedAd(boolean showAfterLoad) {
        if (!adLoading) {
            adLoading = true;
            String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, adUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // On failure the state is cleared before tryShowAd, so with a show requested
                    // the user gets the coin without an ad.
                    rewardedAd = null;
                    adLoading = false;
                    hideProgress();
                    tryShowAd(MainActivity.this, showAfterLoad);
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    // The full-screen callback carries the same flag, so a failed show retries
                    // through tryShowAd.
                    rewardedAd = ad;
                    ad.setFullScreenContentCallback(new RewardedFullScreenCallback(MainActivity.this, showAfterLoad));
                    tryShowAd(MainActivity.this, showAfterLoad);
                }
            });
        } else if (showAfterLoad) {
            // A load is already running: the request is recorded in the field, which tryShowAd
            // reads when that load finishes.
            showProgress();
            this.showAfterLoad = true;
        }
    }

    /**
     * Shows the ad only once PREF_FIRST_COIN_COUNT is false; its default of true means nothing was
     * recorded yet, and then progress is just hidden. The coin is added only in
     * onUserEarnedReward, not when the ad is closed.
     */
    public final void showRewardedAd() {
        if (!getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE)
                .getBoolean("PREF_FIRST_COIN_COUNT", true)) {
            if (rewardedAd != null) {
                rewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        refreshCoinState();
                    }
                });
            } else {
                refreshCoinState();
            }
        } else {
            hideProgress();
        }
    }

    /**
     * Wired to activity_main_img_one by MainActivity_ViewBinding through a debouncing listener, as
     * are the two handlers below.
     */
    @OnClick
    public void onClickOne() {
        selectTabOne();
    }

    @OnClick
    public void onClickTwo() {
        selectTabTwo();
    }

    @OnClick
    public void onClickThree() {
        selectTabThree();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment in the container gets the result first; then request code 9991 grants one
        // coin whatever resultCode is.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9991) {
            PreferencesHelper.setFirstCoinCountSaved(MainActivity.this, true);
            PreferencesHelper.addCoinCount(MainActivity.this, 1);
            refreshData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringHolder stringHolder) {
        refreshPostFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the activity comes to the foreground, ScreenRecordService is stopped if it is
        // running.
        if (isMyServiceRunning(ScreenRecordService.class)) {
            stopService(new Intent(this, ScreenRecordService.class));
        }
    }

    /**
     * Matches by fully qualified class name against every running service the system reports.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tab 0 gets its active icon and indicator, and the pager scrolls there smoothly.
     */
    public void selectTabOne() {
        resetTabIcons();
        com.bumptech.glide.Glide.with(this).load(R.drawable.premium_icon_active).into(selectImageOne);
        selectLayoutOne.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0, true);
    }

    public void selectTabTwo() {
        resetTabIcons();
        // The active icon for the middle tab is ic_notification; resetTabIcons restores
        // ic_home_page_disable.
        com.bumptech.glide.Glide.with(this).load(R.drawable.ic_notification).into(selectImageTwo);
        selectLayoutTwo.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(1, true);
    }

    public void selectTabThree() {
        resetTabIcons();
        com.bumptech.glide.Glide.with(this).load(R.drawable.how_to_icon_active).into(selectImageThree);
        selectLayoutThree.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(2, true);
    }
}
