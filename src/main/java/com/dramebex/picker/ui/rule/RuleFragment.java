/*
 * Shows a list of giveaway rule rows and drives the save-giveaway flow. onActivityCreated builds
 * the rows from the "IS_PRO" argument: type 0 gives a post row, an optional save row and winner
 * counts; type 1 gives post, mention and countdown choices, participation and an add-input field;
 * type 2 gives post, a countdown of 3 to 30 seconds and participation. Saving runs through storage
 * permission (request 1001), then screen-capture consent (request 1002), then ScreenRecordService,
 * and any refusal resets the save flag. On the first, second and fifth showing of each page,
 * counted in shared preferences, a delayed scroll to a fixed row is scheduled.
 */
package com.dramebex.picker.ui.rule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.FlagCallback;
import callback.PermissionCallback;
import callbacks.PermissionDialogListener;

import com.dramebex.picker.R;
import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.RuleAddInputFieldModel;
import com.dramebex.picker.model.RuleCountDownModel;
import com.dramebex.picker.model.RuleJoinChanceModel;
import com.dramebex.picker.model.RuleModel;
import com.dramebex.picker.model.RuleMultipleSelectionModel;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.service.ScreenRecordService;
import com.dramebex.picker.ui.rule.bottom_sheet.SelectionFragment;
import com.dramebex.picker.ui.rule_new.GiveawayRuleActivity;

import listener.PermissionResultCallback;

import java.util.ArrayList;
import java.util.List;

import scroll.DelayedPageScroll;
import scroll.DelayedRuleRefresh;
import scroll.ScrollStateListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.support.PermissionHelper;
import app.support.StringHolder;

import util.PermissionUtils;

/**
 * onRationaleNeeded and onFirstRequest issue the same storage request, so both paths end in
 * onRequestPermissionsResult with code 1001.
 */
public class RuleFragment extends  BaseFragment implements PermissionCallback, FlagCallback, PermissionHelper.PermissionCallback,
        PermissionResultCallback {
    @BindView(R.id.rule_rcy)
    public RecyclerView rcyRule;
    /**
     * updateSaveGiveaway does nothing while this is null.
     */
    public RuleModel ruleModel;

    /**
     * Set by either onAttach overload, so it is non-null before onActivityCreated uses it as the
     * Context for strings, preferences and services.
     */
    public Activity activity;

    /**
     * Created in onActivityCreated; until then getGiveawayRuleModel returns a blank model instead
     * of asking it.
     */
    public RuleAdapter adapter;
    /**
     * 0, 1 and 2 select the rule set built in onActivityCreated; any other value leaves the list
     * with no rows.
     */
    public int proType;
    public GiveawayRuleModel giveawayRuleModel;
    /**
     * Kept as a field so the listener instance stays reachable after it is added to the
     * RecyclerView.
     */
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * These flags are per instance and start false again on recreation; the show counters that
     * decide the scroll live in preferences and persist.
     */
    public boolean pageOneShown, pageTwoShown, pageThreeShown;
    /**
     * Used as the preference default, so a page never shown before reads as count 0 and gets the
     * scroll.
     */
    public static final int defaultIndex = 0;

    /**
     * Filled only by onMessageEvent.
     */
    public String videoPath;

    /**
     * Everything goes into the arguments Bundle, which survives fragment recreation; the proType
     * field set below does not. onActivityCreated reads "IS_PRO" (into proType) and "KEY_POST"
     * back from the Bundle.
     */
    public static RuleFragment newInstance(int isPro, String shortcode, PostResponseModel postResponseModel, String proxy, String username) {
        RuleFragment fragment = new RuleFragment();
        Bundle args = new Bundle();
        args.putInt("IS_PRO", isPro);
        args.putString("KEY_SHORTCODE", shortcode);
        args.putString("KEY_REQ_PROXY", proxy);
        args.putString("KEY_REQ_USERNAME", username);
        args.putSerializable("KEY_POST", postResponseModel);
        fragment.setArguments(args);
        fragment.proType = isPro;
        return fragment;
    }

    @Override
    public void onRationaleNeeded() {
        // Request code 1001 is matched in onRequestPermissionsResult.
        requestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
    }

    @Override
    public void onPermissionGranted() {
        // The capture-consent screen reports back to onActivityResult under code 1002.
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 1002);
    }

    @Override
    public void onFirstRequest() {
        requestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
    }

    @Override
    public void onPermissionDenied() {
        // Both dialog buttons reset the save flag; OK also opens this app's details page in system
        // settings.
        PermissionUtils.showPermissionSettingsDialog(activity, new PermissionDialogListener() {
            @Override
            public void onCancelClick() {
                updateSaveGiveaway(false);
            }

            @Override
            public void onOkClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                updateSaveGiveaway(false);
                startActivity(intent);
            }
        });
    }

    public final void updateSaveGiveaway(boolean isSave) {
        // The whole list is refreshed because the position of the save row is not tracked here.
        if (ruleModel != null) {
            ruleModel.setSaveGiveaway(isSave);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFlagChanged(boolean isChecked) {
    }

    public GiveawayRuleModel getGiveawayRuleModel() {
        if (adapter != null) {
            // The rule is assembled by the adapter from the current state of the rows.
            return adapter.buildGiveawayRule();
        }
        return new GiveawayRuleModel();
    }

    public void showSelectionFragment(RuleMultipleSelectionModel multipleSelectionModel) {
        // The selection model travels in the arguments Bundle as a Serializable under
        // "key_selection".
        SelectionFragment selectionFragment = new SelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_selection", multipleSelectionModel);
        selectionFragment.setArguments(args);
        // The listener is a plain field set after construction, so it is not restored if the sheet
        // is recreated.
        selectionFragment.ruleListener = this;
        // showNow commits on the child fragment manager at once, so the sheet is added before this
        // method returns.
        selectionFragment.showNow(getChildFragmentManager(), null);
    }

    /**
     * The scroll fires after `delay` ms, but the refresh is fixed at 1400 ms. With delay 600,
     * the scroll runs at 600 ms and the refresh at 1400 ms.
     */
    public void scrollToRuleDelayed(int delay, int position) {
        rcyRule.postDelayed(new DelayedPageScroll(this, position), delay);
        rcyRule.postDelayed(new DelayedRuleRefresh(this), 1400);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy; a recreated view finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // This post model is handed to the adapter below.
        PostResponseModel postResponse = (PostResponseModel) getArguments().getSerializable("KEY_POST");
        Context context = activity;
        proType = getArguments() != null ? getArguments().getInt("IS_PRO") : 0 /* 0 as default type*/;

        List<RuleModel> ruleModels = new ArrayList<>();
        // Type 0: post row, then the save row only when screen recording is switched on in
        // settings, then a winner-count row with real and reserve choices.
        if (proType == 0) {
            RuleModel postModel = new RuleModel(RuleModel.RuleType.POST,
                    context.getString(R.string.step_one),
                    new ArrayList<>(),
                    false, false);
            ruleModels.add(postModel);
            List<RuleMultipleSelectionModel> selectionModels = new ArrayList<>();
            if (context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getBoolean("PREF_IS_SCREEN_RECORD_ACTIVE", false)) {
                ruleModels.add(RuleModel.saveRuleModel());
            }
            selectionModels.add(RuleMultipleSelectionModel.setRealWinnerChoices(
                    context.getString(R.string.giveaway_rule_count_of_winner_hint_1)));
            selectionModels.add(RuleMultipleSelectionModel.setReserveWinnerChoices(
                    context.getString(R.string.giveaway_rule_count_of_winner_hint_2)));
            // The winner-count row gets an empty title; its labels come from the two selection
            // hints.
            RuleModel winnerCountRule = RuleModel.multipleSelectionRuleModel("",
                    selectionModels, false, false);
            ruleModels.add(winnerCountRule);
        }
        // Type 1: post row, tag-count row holding mention and countdown choices, participation
        // row, and an add-input row.
        if (proType == 1) {
            List<RuleMultipleSelectionModel> selectionModels = new ArrayList<>();
            selectionModels.add(RuleMultipleSelectionModel.setMentionChoices(
                    context.getString(R.string.tag_count)));

            selectionModels.add(RuleMultipleSelectionModel.setCountDownChoices(
                    context.getString(R.string.giveaway_rule_countdown_title)));

            List<RuleMultipleSelectionModel> canJoinCouponSelectionModels = new ArrayList<>();

            List<RuleJoinChanceModel> canJoinCouponModels = new ArrayList<>();
            // The default choice is a separate ONE_TIME instance with the same label as the first
            // option, not the list entry itself.
            RuleJoinChanceModel activeCanJoinCouponModel = new RuleJoinChanceModel(
                    RuleJoinChanceModel.JoinType.ONE_TIME, context.getString(R.string.rule_participation_choose_1));
            canJoinCouponModels.add(new RuleJoinChanceModel(
                    RuleJoinChanceModel.JoinType.ONE_TIME, context.getString(R.string.rule_participation_choose_1)));
            canJoinCouponModels.add(new RuleJoinChanceModel(
                    RuleJoinChanceModel.JoinType.EVERY_COMMENT, context.getString(R.string.rule_participation_choose_2)));
            canJoinCouponSelectionModels.add(RuleMultipleSelectionModel.setJoinChanceChoices(
                    context.getString(R.string.rule_participation), canJoinCouponModels, activeCanJoinCouponModel));

            RuleModel postModel = new RuleModel(RuleModel.RuleType.POST,
                    context.getString(R.string.step_two),
                    new ArrayList<>(),
                    false, false);
            ruleModels.add(postModel);
            RuleModel tagCountRule = RuleModel.multipleSelectionRuleModel(
                    "",
                    selectionModels, true, false);
            ruleModels.add(tagCountRule);
            // Can join rule
            RuleModel canJoinCouponRule = RuleModel.multipleSelectionRuleModel(context.getString(R.string.rule_participation),
                    context.getString(R.string.rule_participation_choose_information), canJoinCouponSelectionModels, true, false);
            ruleModels.add(canJoinCouponRule);

            // The add-input row starts with an empty WORD field.
            RuleModel addInputModel = RuleModel.addInputFieldModel("", "",
                    new RuleAddInputFieldModel("", RuleAddInputFieldModel.HolderType.WORD));
            ruleModels.add(addInputModel);

        }
        // 2 : for giveaway rule
        if (proType == 2) {
            RuleModel postModel = new RuleModel(RuleModel.RuleType.POST,
                    context.getString(R.string.giveaway_giveaway_rules),
                    new ArrayList<>(),
                    false, false);
            ruleModels.add(postModel);

            List<RuleMultipleSelectionModel> selectionModels = new ArrayList<>();

            List<RuleCountDownModel> countDownModels = new ArrayList<>();
            // Each label is formatted with its seconds, and the same number is stored as the
            // value; the options are 3, 5, 10, 20 and 30.
            RuleCountDownModel countDown3 = new RuleCountDownModel(context.getString(R.string.giveaway_rule_count_down_second,
                    3), 3);
            countDownModels.add(countDown3);
            RuleCountDownModel countDown5 = new RuleCountDownModel(context.getString(R.string.giveaway_rule_count_down_second,
                    5), 5);
            countDownModels.add(countDown5);
            RuleCountDownModel countDown10 = new RuleCountDownModel(context.getString(R.string.giveaway_rule_count_down_second,
                    10), 10);
            countDownModels.add(countDown10);
            RuleCountDownModel countDown20 = new RuleCountDownModel(context.getString(R.string.giveaway_rule_count_down_second,
                    20), 20);
            countDownModels.add(countDown20);

            RuleCountDownModel countDown30 = new RuleCountDownModel(context.getString(R.string.giveaway_rule_count_down_second,
                    30), 30);
            countDownModels.add(countDown30);
            // countDown3 is passed as the initial selection, so the countdown starts at 3 seconds.
            selectionModels.add(RuleMultipleSelectionModel.setCountDownChoices(
                    context.getString(R.string.giveaway_rule_countdown_title), countDownModels, countDown3));

            RuleModel countDownRule = RuleModel.multipleSelectionRuleModel(
                    context.getString(R.string
                            .giveaway_rule_countdown_title),
                    context.getString(R.string.giveaway_rule_countdown_info),
                    selectionModels, true, true);
            ruleModels.add(countDownRule);

            List<RuleMultipleSelectionModel> canJoinCouponSelectionModels = new ArrayList<>();
            List<RuleJoinChanceModel> canJoinCouponModels = new ArrayList<>();
            RuleJoinChanceModel activeCanJoinCouponModel = new RuleJoinChanceModel(RuleJoinChanceModel.JoinType.ONE_TIME,
                    context.getString(R.string.rule_participation_choose_1));
            canJoinCouponModels.add(new RuleJoinChanceModel(RuleJoinChanceModel.JoinType.ONE_TIME,
                    context.getString(R.string.rule_participation_choose_1)));
            canJoinCouponModels.add(new RuleJoinChanceModel(RuleJoinChanceModel.JoinType.EVERY_COMMENT,
                    context.getString(R.string.rule_participation_choose_2)));
            canJoinCouponSelectionModels.add(RuleMultipleSelectionModel.setJoinChanceChoices(context.getString(R.string
                            .rule_participation),
                    canJoinCouponModels, activeCanJoinCouponModel));
            // Can join rule
            RuleModel canJoinCouponRule = RuleModel.multipleSelectionRuleModel(
                    context.getString(R.string
                            .rule_participation), context.getString(R.string.rule_participation_choose_information),
                    canJoinCouponSelectionModels, false, false);
            ruleModels.add(canJoinCouponRule);


        }

        // The fragment passes itself as the adapter's callback, so row events reach this
        // fragment's permission and selection methods.
        adapter = new RuleAdapter(context, ruleModels, true, postResponse, this);
        rcyRule.setLayoutManager(new LinearLayoutManager(activity));
        rcyRule.setAdapter(adapter);
        // The listener gets the fragment and hostActivity, which the scroll handling needs.
        scrollListener = new ScrollStateListener(this,
                hostActivity);
        rcyRule.addOnScrollListener(scrollListener);

        // Example: a stored count of 0 schedules a scroll to position 3 at 600 ms and stores 1;
        // counts 1 and 4 scroll too, counts 2, 3 and 5 onward do not.
        if (!pageOneShown && this.proType == 0) {
            pageOneShown = true;
            int countPageOneShow = hostActivity.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getInt("PREF_PAGE_ONE_SHOW", defaultIndex);
            if (countPageOneShow == 0 || countPageOneShow == 1 || countPageOneShow == 4)
                if (this.proType == 0) scrollToRuleDelayed(600, 3);
            countPageOneShow++;
            // apply writes asynchronously, so the new count is in memory at once but may reach
            // disk later.
            hostActivity.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit().putInt("PREF_PAGE_ONE_SHOW", countPageOneShow).apply();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Case for screen mirror permission
        if (requestCode == 1002) {
            // Any result other than RESULT_OK, including cancel, clears the save flag.
            if (resultCode == Activity.RESULT_OK) {
                Intent service = new Intent(activity, ScreenRecordService.class);
                // The capture consent Intent goes to the service as the "INTENT_DATA" extra.
                service.putExtra("INTENT_DATA", intent);
                // From Android O a background app must start the service with
                // startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(service);
                } else {
                    activity.startService(service);
                }
                ((GiveawayRuleActivity) activity).updateSaveGiveaway(true);
            } else {
                updateSaveGiveaway(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && isAdded()) {
            if (!pageTwoShown) {
                // The flag is set even when proType does not match, so later calls on this
                // instance skip the block.
                pageTwoShown = true;
                // Same 0/1/4 schedule as page one, but with its own preference key and scroll
                // position 8.
                if (proType == 1) {
                    int countPageTwoShow = hostActivity.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getInt("PREF_PAGE_TWO_SHOW", defaultIndex);
                    if (countPageTwoShow == 0 || countPageTwoShow == 1 || countPageTwoShow == 4)
                        scrollToRuleDelayed(300, 8);
                    countPageTwoShow++;
                    hostActivity.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit().putInt("PREF_PAGE_TWO_SHOW", countPageTwoShow).apply();
                }
            }
            if (!pageThreeShown) {
                pageThreeShown = true;
                // Same schedule with its own key, scroll position 3.
                if (proType == 2) {
                    int countPageThreeShow = hostActivity.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getInt("PREF_PAGE_THREE_SHOW", defaultIndex);
                    if (countPageThreeShow == 0 || countPageThreeShow == 1 || countPageThreeShow == 4)
                        scrollToRuleDelayed(300, 3);
                    countPageThreeShow++;
                    hostActivity.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit().putInt("PREF_PAGE_THREE_SHOW", countPageThreeShow).apply();
                }
            }
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rule, container, false);
        // Binds rcyRule from the inflated view; onActivityCreated needs this to have run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the register in onActivityCreated, so events stop once the
        // fragment is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode delivers the event on the UI thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringHolder event) {
        // A null or empty value is ignored, so videoPath keeps the last recording path.
        if (!TextUtils.isEmpty(event.value)) {
            videoPath = event.value;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the WRITE_EXTERNAL_STORAGE result is acted on; a grant goes straight to the capture
        // request, and a denial clears the save flag.
        if (requestCode == 1001) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int results = grantResults[i];
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (results == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted();
                    } else {
                        updateSaveGiveaway(false);
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
