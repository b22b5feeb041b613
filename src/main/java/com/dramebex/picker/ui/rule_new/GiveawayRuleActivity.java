/*
 * Runs a three-page giveaway rule wizard for a post passed in through the intent, with swiping off
 * so that pages change only through the bottom button and back handling. onCreate places the
 * bottom bar above the navigation bar, installs keyboard tracking, and builds the pager from the
 * intent extras; it finishes at once if the post or short code is missing. Page 0 copies winner
 * counts into ruleModel. Page 1 copies word, mention, countdown and join settings and launches
 * GiveawayActivity for a result, which closes this screen on RESULT_OK. On return, onResume
 * rewinds the wizard to page 0.
 */
package com.dramebex.picker.ui.rule_new;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramebex.picker.R;
import com.dramebex.picker.custom.CustomViewPager;
import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.RuleModel;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.service.ScreenRecordService;
import com.dramebex.picker.ui.giveaway.GiveawayActivity;
import com.dramebex.picker.ui.rule.RuleAdapter;
import com.dramebex.picker.ui.rule.RuleFragment;

import androidx.core.content.ContextCompat;

import g7.KeyboardCallbacks;
import g7.KeyboardLayoutListener;
import g7.LifecycleCallbacks;

import java.io.File;
import java.util.ArrayList;

import m4.RulePagerAdapter;

import n4.ContentInsetsHelper;
import n4.PageChangeListener;

import app.support.DisplaySizeHelper;
import app.support.RuleMessageEvent;
import app.support.ScreenMessageEvent;
import app.support.SoftKeyboardResizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.PermissionUtils;

public class GiveawayRuleActivity extends BaseActivity {


    @BindView(R.id.rootview)
    public ConstraintLayout rootView;
    @BindView(R.id.giveaway_rules_bottom_layout)
    public ConstraintLayout layoutBottom;
    @BindView(R.id.rule_viewpager)
    public CustomViewPager viewPager;
    @BindView(R.id.giveaway_rules_bottom_btn)
    public Button btnStart;

    /**
     * Stays null when onCreate finishes early, so every later use checks it first.
     */
    public RulePagerAdapter pagerAdapter;

    /**
     * Collects settings across pages: page 0 and page 1 copy their fragments' values into it
     * before it is sent to GiveawayActivity under "KEY_RULE_MODEL".
     */
    public GiveawayRuleModel ruleModel = new GiveawayRuleModel();
    /**
     * Set when GiveawayActivity is launched; onResume clears it and rewinds the pager once this
     * screen is shown again.
     */
    public boolean waitingForResult = false;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_giveaway_rules);
        new SoftKeyboardResizer(this);
        // Must follow setContentView so the views exist; it fills the @BindView fields and click
        // handlers through GiveawayRuleActivity_ViewBinding.
        ButterKnife.bind(GiveawayRuleActivity.this, getWindow().getDecorView());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutBottom.getLayoutParams();
        // Lifts the bottom layout above the navigation bar, using the measured bar height when it
        // is nonzero and otherwise the system dimen minus 60 px; for example, a 144 px dimen gives
        // an 84 px margin, and a missing resource gives 0 - 60 = -60.
        if (DisplaySizeHelper.getNavigationBarSize(GiveawayRuleActivity.this).y != 0) {
            params.bottomMargin = DisplaySizeHelper.getNavigationBarSize(GiveawayRuleActivity.this).y;
        } else {
            Resources resources = getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            int height = 0;
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }
            height -= 60;
            params.bottomMargin = height;
        }
        // register keyboard opening/closing events
        Activity activity = GiveawayRuleActivity.this;
        ContentInsetsHelper contentInsetsHelper = new ContentInsetsHelper(GiveawayRuleActivity.this);

        // INFO: Get SoftInputMethod window parameter.
        boolean hasSoftInputAdjustment = (activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST
                & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;

        // The keyboard listener needs the window to resize when the keyboard opens, so
        // SOFT_INPUT_ADJUST_NOTHING is rejected with an exception.
        if (!hasSoftInputAdjustment) {
            throw new IllegalArgumentException("Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized");
        } else {
            View contentRoot = activity.findViewById(android.R.id.content);
            // getRootView climbs to the window's top view, so the global layout listener sees size
            // changes of the whole window when the keyboard opens or closes.
            contentRoot = contentRoot.getRootView();
            KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(activity, contentInsetsHelper);
            ViewTreeObserver observer = contentRoot.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(keyboardLayoutListener);

            KeyboardCallbacks keyboardCallbacks = new KeyboardCallbacks(this, keyboardLayoutListener);
            // Callbacks registered on the Application receive lifecycle events for every activity
            // in the process, not only this one.
            getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks(keyboardCallbacks, activity, this));


        }

        getWindow().setStatusBarColor(Color.WHITE);
        // Registered before the intent check, so an early finish() still reaches onDestroy, which
        // unregisters.
        EventBus.getDefault().register(this);

        if (getIntent() == null || getIntent().getSerializableExtra("KEY_POST") == null || TextUtils.isEmpty(getIntent().getStringExtra("KEY_SHORTCODE"))) {
            finish();
            return;
        }
        PostResponseModel postModel = (PostResponseModel) getIntent().getSerializableExtra("KEY_POST");
        String shortCode = getIntent().getStringExtra("KEY_SHORTCODE");
        String requestProxy = getIntent().getStringExtra("KEY_REQ_PROXY");
        String requestUsername = getIntent().getStringExtra("KEY_REQ_USERNAME");

        if (postModel != null) {
            viewPager.setPagingEnabled(false);
            pagerAdapter = new RulePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this, postModel, shortCode, requestProxy, requestUsername);
            viewPager.setAdapter(pagerAdapter);
            // Raising the offscreen limit to PAGE_COUNT keeps each page's fragment alive, so later
            // pages can still read data that earlier pages entered.
            viewPager.setOffscreenPageLimit(RulePagerAdapter.PAGE_COUNT);
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
        } else {
            finish();
        }
    }

    @OnClick(R.id.rule_imb_close)
    public void onClose() {
        onBackPressed();
    }

    /**
     * Finds the first SAVE-type rule in the rule fragment's adapter and leaves it alone if it
     * already holds value. Otherwise, including when it is null, it stores value and redraws only
     * that row; the loop stops after the first SAVE rule either way.
     */
    public void updateSaveGiveaway(boolean value) {
        if (pagerAdapter != null) {
            int currentItem = viewPager.getCurrentItem();
            RuleAdapter adapter = pagerAdapter.ruleFragment.adapter;
            if (adapter != null && adapter.ruleModels != null) {
                for (int i = 0; i < adapter.ruleModels.size(); i++) {
                    RuleModel ruleModel = adapter.ruleModels.get(i);
                    if (ruleModel.getType() == RuleModel.RuleType.SAVE) {
                        if (ruleModel.getSaveGiveaway() != null) {
                            if (ruleModel.getSaveGiveaway() == value) {
                                break;
                            }
                        }
                        ruleModel.setSaveGiveaway(value);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12122 matches the request code used when GiveawayActivity is started; only RESULT_OK
        // closes the wizard, and other results leave it to onResume's rewind.
        if (requestCode == 12122) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The three checks run in order on the live current item, so one back press moves one
        // step: 2 goes to 1, 1 goes to 0, and 0 closes. If the page-2 check came before the page-1
        // check, page 2 would fall through straight to 0.
        if (viewPager.getCurrentItem() == 0) {
            if (pagerAdapter != null && pagerAdapter.getFragment(viewPager.getCurrentItem()) != null) {
                RuleFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
                // The service is stopped before the fragment's video file is deleted, and the file
                // is deleted only when write-storage permission is granted, so without it the file
                // stays on disk.
                stopService(new Intent(GiveawayRuleActivity.this, ScreenRecordService.class));
                String videoPath = fragment.videoPath;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (!TextUtils.isEmpty(videoPath)) {
                        File file = new File(videoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
            finish();
            super.onBackPressed();
        }
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0, true);
        }
        if (viewPager.getCurrentItem() == 2) {
            viewPager.setCurrentItem(1, true);
        }
    }

    @OnClick(R.id.giveaway_rules_bottom_btn)
    public void onClickBtn() {
        // Page 0 advances only with at least one winner; for example, a winner count of 0 shows
        // the prompt and stays on page 0.
        switch (viewPager.getCurrentItem()) {
            case 0:

                // If fragment 0 is unavailable, whatever counts ruleModel already holds decide
                // whether the wizard advances.
                if (pagerAdapter != null && pagerAdapter.getFragment(0) != null) {
                    RuleFragment ruleFragment = pagerAdapter.getFragment(0);
                    ruleModel.setWinnerCount(ruleFragment.getGiveawayRuleModel().getWinnerCount());
                    ruleModel.setReserveWinnerCount(ruleFragment.getGiveawayRuleModel().getReserveWinnerCount());
                }

                if (ruleModel.getWinnerCount() > 0) {

                    viewPager.setCurrentItem(1, true);
                } else {
                    PermissionUtils.showMessage(this, getString(R.string.please_enter_the_winner_count));
                }
                break;
            case 1:
                // The pager moves to page 2 before the fragment is read. Null lists become empty
                // lists, and a negative mention count is clamped, so -1 becomes 0.
                viewPager.setCurrentItem(2, true);
                if (pagerAdapter != null && pagerAdapter.getFragment(1) != null) {
                    RuleFragment ruleFragment = pagerAdapter.getFragment(1);
                    ruleModel.setWordList(ruleFragment.getGiveawayRuleModel().getWordList() == null ? new ArrayList<>() : ruleFragment.getGiveawayRuleModel().getWordList());
                    ruleModel.setMentionList(ruleFragment.getGiveawayRuleModel().getMentionList() == null ? new ArrayList<>() : ruleFragment.getGiveawayRuleModel().getMentionList());
                    ruleModel.setMentionCount(Math.max(ruleFragment.getGiveawayRuleModel().getMentionCount(), 0));
                    ruleModel.setCountDown(ruleFragment.getGiveawayRuleModel().getCountDown());
                    ruleModel.setJoinType(ruleFragment.getGiveawayRuleModel().getJoinType());

                    String videoPath = ruleFragment.videoPath;

                    // Without a short code this leaves the wizard on page 2 without launching the
                    // next screen.
                    if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("KEY_SHORTCODE"))) {
                        break;
                    }

                    Intent intent = new Intent(GiveawayRuleActivity.this, GiveawayActivity.class);

                    PostResponseModel postModel = (PostResponseModel) getIntent().getSerializableExtra("KEY_POST");
                    if (postModel != null) {
                        // The post copy read from the intent takes the giveaway name as its user
                        // title before being sent on.
                        postModel.setUserTitle(ruleModel.getGiveawayName());
                    }
                    intent.putExtra("KEY_SHORTCODE", getIntent().getStringExtra("KEY_SHORTCODE"));
                    intent.putExtra("KEY_REQ_PROXY", getIntent().getStringExtra("KEY_REQ_PROXY"));
                    intent.putExtra("KEY_REQ_USERNAME", getIntent().getStringExtra("KEY_REQ_USERNAME"));

                    intent.putExtra("KEY_RULE_MODEL", ruleModel);
                    intent.putExtra("KEY_POST_MODEL", postModel);
                    intent.putExtra("KEY_VIDEO_PATH", videoPath);
                    startActivityForResult(intent, 12122);
                    waitingForResult = true;
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenMessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RuleMessageEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // The pager and adapter checks cover an activity that finished early in onCreate before
        // they were set.
        if (waitingForResult && viewPager != null && pagerAdapter != null) {
            waitingForResult = false;
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the default bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
