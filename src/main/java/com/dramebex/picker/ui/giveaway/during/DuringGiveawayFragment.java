/*
 * Runs a single giveaway from its arguments to the result screen. onActivityCreated reads the
 * shortcode, proxy, rule and post, then stops at the coin check or calls loadComments.
 * loadComments fetches comment pages in order on one background thread and posts the outcome to
 * the main-thread handler. onCommentsLoaded filters the comments through GiveawayRules.entries,
 * and two runnables on that handler drive the carousel and the per-second countdown until
 * drawWinners picks the winners, spends the coins and swaps in ResultGiveawayFragment. The fields
 * entries, secondsLeft and result are touched only on the main thread, and onDestroyView clears
 * every pending handler callback.
 */
package com.dramebex.picker.ui.giveaway.during;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.GiveawayCallbacks;
import callbacks.PermissionDialogListener;

import com.dramebex.picker.R;
import com.dramebex.picker.model.GiveawayRuleModel;
import com.dramebex.picker.model.ResultGiveawayModel;
import com.dramebex.picker.model.request.VariableModel;
import com.dramebex.picker.model.response.EdgeMediaToCommentModel;
import com.dramebex.picker.model.response.EdgeModel;
import com.dramebex.picker.model.response.NodeModel;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.model.response.ResponseModel;
import com.dramebex.picker.ui.giveaway.result.ResultGiveawayFragment;
import com.dramebex.picker.ui.main.purchase.PurchaseActivity;
import com.dramebex.picker.utility.DrawableTextView;
import com.google.gson.Gson;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.DataRepository;
import app.support.InstagramRequest;
import app.support.PreferencesHelper;

import util.PermissionUtils;

/**
 * Runs a giveaway: checks the coins, fetches every comment of the post, lets the entries pass
 * while the countdown runs, draws winners and reserves (GiveawayRules), spends the giveaway's
 * coins and hands the result to ResultGiveawayFragment.
 */
public class DuringGiveawayFragment extends BaseFragment {

    /** Comments asked for per page. */
    public static final String PAGE_SIZE = "50";
    /** How long the drawn winners stay on this screen before the result screen. */
    public static final long RESULT_DELAY = 2000L;
    /** How often the entries move on while the countdown runs. */
    public static final long SCROLL_STEP = 250L;

    /**
     * The ButterKnife-bound views are null until onCreateView runs, so everything that uses them
     * starts from onActivityCreated.
     */
    @BindView(R.id.during_giveaway_scroll_rcy) public DiscreteScrollView giveawayScroll;
    @BindView(R.id.during_giveaway_rcy) public RecyclerView rcyWinners;
    @BindView(R.id.during_giveaway_txt_countdown) public DrawableTextView txtCountDown;
    @BindView(R.id.during_giveaway_txt_countdown_title) public DrawableTextView txtCountDownTitle;
    @BindView(R.id.during_giveaway_ll_countdown) public View viewCountDown;
    @BindView(R.id.post_img_asset3d_one) public ImageView img3dOne;
    @BindView(R.id.post_img_asset3d_two) public ImageView img3dTwo;

    /**
     * This is set by casting the context in onAttach, so an activity that does not implement
     * GiveawayCallbacks makes onAttach throw a ClassCastException.
     */
    public GiveawayCallbacks host;
    public GiveawayRuleModel giveawayRuleModel;
    public PostResponseModel postModel;
    public String shortcode;
    public String proxy;

    /**
     * This list is filled once in onCommentsLoaded and handed by reference to entryAdapter. The
     * adapter sees the additions only after notifyDataSetChanged, and draw shuffles a copy of the
     * same list.
     */
    public final List<NodeModel> entries = new ArrayList<>();
    public DuringGiveawayAdapter entryAdapter;
    public ResultGiveawayModel result;
    public int secondsLeft;

    /**
     * All main-thread work goes through this handler: the background fetch result, scrollStep,
     * countDownStep and the delayed move to the result screen. One removeCallbacksAndMessages call
     * can therefore cancel all of it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread is enough because each comment page needs the previous page's end cursor.
     * onDestroy calls shutdownNow on it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Random random = new Random();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (GiveawayCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_during_giveaway, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments give an empty bundle, so the reads below yield null instead of
        // throwing. Only the rule gets a default; shortcode, proxy and postModel may stay null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        shortcode = args.getString("KEY_SHORTCODE");
        proxy = args.getString("KEY_REQ_PROXY");
        giveawayRuleModel = (GiveawayRuleModel) args.getSerializable("KEY_RULE_MODEL");
        postModel = (PostResponseModel) args.getSerializable("KEY_POST_MODEL");
        if (giveawayRuleModel == null) giveawayRuleModel = new GiveawayRuleModel();

        entryAdapter = new DuringGiveawayAdapter(activity, entries);
        giveawayScroll.setAdapter(entryAdapter);
        rcyWinners.setLayoutManager(new LinearLayoutManager(activity));
        // The winners list stays hidden until drawWinners, and the countdown stays hidden until
        // comments arrive.
        rcyWinners.setVisibility(View.GONE);
        viewCountDown.setVisibility(View.GONE);

        // The draw needs the giveaway's price in coins before anything is fetched.
        if (PreferencesHelper.getCoinCount(activity) < getGiveawayPrice()) {
            // As the rule screen's start cell: OK opens the coin shop; either button ends this
            // giveaway.
            PermissionUtils.showInsufficientCoinDialog(activity, getString(R.string.purchase_insufficient_coin_title),
                    getString(R.string.purchase_insufficient_coin_desc), getString(R.string.ok), new PermissionDialogListener() {
                        @Override
                        public void onOkClick() {
                            startActivity(new Intent(activity, PurchaseActivity.class));
                            activity.finish();
                        }

                        @Override
                        public void onCancelClick() {
                            activity.finish();
                        }
                    });
            return;
        }
        // This is reached only with enough coins. The coins are spent in drawWinners, so a failed
        // fetch or an empty entry list costs nothing.
        loadComments();
    }

    public int getGiveawayPrice() {
        // The price is read from the settings preferences, with a default of 1. drawWinners reads
        // it again when it deducts, so a price changed between the check and the draw changes what
        // is spent.
        return activity.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getInt("PREF_COIN_FOR_GIVEAWAY", 1);
    }

    /** Fetches every comment page off the main thread, then applies the rules on the main one. */
    public void loadComments() {
        host.showProgress();
        final Context appContext = activity.getApplicationContext();
        // A non-empty proxy replaces InstagramRequest's base URL. The base URL and the query hash
        // are read here on the main thread and captured as finals, so every page uses the same
        // values.
        final String base = !TextUtils.isEmpty(proxy) ? proxy : InstagramRequest.getBaseUrl(appContext);
        final String hash = appContext.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getString("PREF_HASH_FOR_COMMENTS", "");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<NodeModel> comments = new ArrayList<>();
                Exception failure = null;
                // path and page live outside the try block so that a failure can report the last
                // request and how many pages had completed. A failure on the first request reports
                // page 0, and a failure on the third reports 2.
                String path = null;
                int page = 0;
                try {
                    String after = null;
                    Gson gson = new Gson();
                    while (true) {
                        // Each request asks for PAGE_SIZE comments after the cursor. after is null
                        // on the first page.
                        String variables = gson.toJson(new VariableModel(shortcode, PAGE_SIZE, after));
                        path = "/graphql/query/?query_hash=" + hash + "&variables=" + URLEncoder.encode(variables, "UTF-8");
                        ResponseModel response = gson.fromJson(InstagramRequest.get(appContext, base, path), ResponseModel.class);
                        // A reply missing the data, the media or the comment edge fails the whole
                        // fetch. Comments already gathered are then dropped, because only
                        // onCommentsFailed runs.
                        if (response == null || response.getData() == null || response.getData().getShortCodeMedia() == null
                                || response.getData().getShortCodeMedia().getEdgeMediaToComment() == null) {
                            throw new IOException("No comments in the reply");
                        }
                        EdgeMediaToCommentModel edgeMediaToComment = response.getData().getShortCodeMedia().getEdgeMediaToComment();
                        if (edgeMediaToComment.getEdges() != null) {
                            for (EdgeModel edge : edgeMediaToComment.getEdges()) {
                                // Null edges and edges without a node are skipped without counting
                                // as an error.
                                if (edge != null && edge.getNode() != null) comments.add(edge.getNode());
                            }
                        }
                        page++;
                        // The loop has no page limit. It ends when the page info is missing or
                        // says there is no next page; otherwise the end cursor feeds the next
                        // request.
                        if (edgeMediaToComment.getPageInfo() == null || !edgeMediaToComment.getPageInfo().isHasNextPage()) break;
                        after = edgeMediaToComment.getPageInfo().getEndCursor();
                    }
                } catch (Exception e) {
                    failure = e;
                }
                final Exception error = failure;
                final String request = path;
                final int pageIndex = page;
                // The outcome returns through the handler. A post made after onDestroyView can
                // still arrive, which is why both receivers check isAdded first.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) onCommentsFailed(error, request, pageIndex);
                        else onCommentsLoaded(comments);
                    }
                });
            }
        });
    }

    public void onCommentsFailed(Exception error, String request, int page) {
        if (!isAdded()) return;
        host.hideProgress();
        PermissionUtils.showMessage(activity, getString(R.string.message_giveaway_comments_failed));
        // The log records the last request path, the shortcode, the completed page count and the
        // error text, and then the activity closes.
        DataRepository.instance.logFailure("giveaway_comments_failed", request, shortcode, page, String.valueOf(error));
        activity.finish();
    }

    public void onCommentsLoaded(List<NodeModel> comments) {
        if (!isAdded()) return;
        host.hideProgress();
        // When no comment meets the mention, keyword and join rules, the giveaway ends here
        // without spending coins.
        entries.addAll(GiveawayRules.entries(comments, giveawayRuleModel));
        if (entries.isEmpty()) {
            PermissionUtils.showMessage(activity, getString(R.string.message_giveaway_no_entries));
            activity.finish();
            return;
        }
        entryAdapter.notifyDataSetChanged();
        // A negative countdown is clamped to 0. With 0, countDownStep is posted without delay and
        // runs before scrollStep's first 250 ms step, so it removes scrollStep before the carousel
        // ever moves.
        secondsLeft = Math.max(giveawayRuleModel.getCountDown(), 0);
        txtCountDownTitle.setText(getString(R.string.during_giveaway_countdown_title));
        txtCountDown.setText(String.valueOf(secondsLeft));
        viewCountDown.setVisibility(View.VISIBLE);
        handler.postDelayed(scrollStep, SCROLL_STEP);
        handler.postDelayed(countDownStep, secondsLeft > 0 ? 1000L : 0L);
    }

    /** Moves the entries on by one while the countdown runs. */
    public final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // With one entry nothing scrolls, but the step keeps rescheduling itself until it is
            // removed.
            if (entries.size() > 1) {
                RecyclerView.LayoutManager layoutManager = giveawayScroll.getLayoutManager();
                // The target is the position after the first visible item, wrapping at the end:
                // with 4 entries and item 3 first visible, it scrolls to 0. NO_POSITION (-1) is
                // treated as 0, so the target becomes 1.
                int current = layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : 0;
                giveawayScroll.smoothScrollToPosition((Math.max(current, 0) + 1) % entries.size());
            }
            // The step reschedules itself unconditionally. Only countDownStep's removeCallbacks or
            // onDestroyView stops it.
            handler.postDelayed(this, SCROLL_STEP);
        }
    };

    /**
     * This steps once per second until the draw. With secondsLeft 3, the ticks at 1 s and 2 s show
     * 2 and 1, and the tick at 3 s shows 0 and draws. With secondsLeft 1, the draw happens at the
     * first tick after 1 s.
     */
    public final Runnable countDownStep = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 1) {
                secondsLeft--;
                txtCountDown.setText(String.valueOf(secondsLeft));
                handler.postDelayed(this, 1000L);
            } else {
                secondsLeft = 0;
                txtCountDown.setText(String.valueOf(secondsLeft));
                // Scrolling stops before the draw so the hidden carousel does not keep moving.
                handler.removeCallbacks(scrollStep);
                drawWinners();
            }
        }
    };

    /** Draws, shows the winners, spends the coins, then opens the result screen. */
    public void drawWinners() {
        // requestType is true exactly when a non-empty proxy was passed. The fragment's single
        // Random drives the shuffle.
        result = GiveawayRules.draw(entries, giveawayRuleModel, !TextUtils.isEmpty(proxy), random);

        // Header strings and NodeModel rows share one list, and an empty section is left out
        // together with its header. With 2 winners and 1 reserve the list is [winners title, w1,
        // w2, reserves title, r1].
        ArrayList<Object> items = new ArrayList<>();
        if (!result.getWinnerList().isEmpty()) {
            items.add(getString(R.string.during_giveaway_winners_title));
            items.addAll(result.getWinnerList());
        }
        if (!result.getReserveWinnerList().isEmpty()) {
            items.add(getString(R.string.during_giveaway_reserve_winners_title));
            items.addAll(result.getReserveWinnerList());
        }
        rcyWinners.setAdapter(new GiveawayWinnerAdapter(activity, items, null,
                result.getWinnerList().size(), result.getReserveWinnerList().size(), false));
        viewCountDown.setVisibility(View.GONE);
        giveawayScroll.setVisibility(View.GONE);
        rcyWinners.setVisibility(View.VISIBLE);

        // The deduction is a negative add of the price as read now. host.addCoins is called right
        // after the stored count changes.
        PreferencesHelper.addCoinCount(activity, -getGiveawayPrice());
        host.addCoins();

        // The winners stay visible for RESULT_DELAY before the result screen replaces this
        // fragment. onDestroyView cancels this step if the view goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                ResultGiveawayFragment fragment = new ResultGiveawayFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_RESULT", result);
                bundle.putSerializable("KEY_POST_MODEL", postModel);
                fragment.setArguments(bundle);
                host.showFragment(fragment, false);
            }
        }, RESULT_DELAY);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown, the scrolling and a pending move to the result screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a fetch still running and drops queued work. A result already
        // posted is still stopped by the isAdded checks.
        executor.shutdownNow();
        super.onDestroy();
    }
}
