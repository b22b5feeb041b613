/*
 * Home page fragment that turns a pasted post link into a GiveawayRuleActivity launch.
 * onContinueClicked checks the text and extracts the shortcode with getShortCode. It then fetches
 * the post's oEmbed info on one background thread and returns the outcome through runOnUiThread to
 * onPostLoaded. onPostLoaded logs any failure, rejects missing or private posts, and otherwise
 * starts the rule screen with the post, the shortcode and the base URL used. The coin text
 * refreshes on every onResume, so a count changed on another screen shows on return.
 */
package com.dramebex.picker.ui.main.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseFragment;

import com.dramebex.picker.R;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.ui.rule_new.GiveawayRuleActivity;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.support.DataRepository;
import app.support.DisplayUtils;
import app.support.InstagramRequest;
import app.support.PreferencesHelper;

import listeners.MainNavigationListener;

import util.PermissionUtils;

/**
 * The home page: the coin count, and a post link that opens the giveaway rules of the post.
 */
public class PostFragment extends BaseFragment {

    /** A post, reel or video link, with or without the scheme, www. and the owner's name. */
    public static final Pattern POST_LINK = Pattern.compile(
            "^(?:https?://)?(?:www\\.|m\\.)?(?:instagram\\.com|instagr\\.am)/(?:[A-Za-z0-9_.]+/)?(?:p|reel|tv)/([A-Za-z0-9_-]+)",
            Pattern.CASE_INSENSITIVE);

    /**
     * These views are looked up in onCreateView and are null before it runs.
     */
    public TextView txtCoin;
    public EditText edtLink;

    /**
     * A single thread means quick repeated taps queue their fetches instead of running them in
     * parallel. The shutdown in onDestroy lets a running fetch finish but accepts no new ones.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The shortcode of an Instagram post link, or null when the text is not one. */
    public static String getShortCode(String link) {
        if (link == null) {
            return null;
        }
        // The match is anchored at the start of the trimmed text, and the code stops at the first
        // character outside letters, digits, _ and -. "instagram.com/name/reel/Ab_1-x/?a=1" gives
        // "Ab_1-x".
        Matcher matcher = POST_LINK.matcher(link.trim());
        return matcher.find() ? matcher.group(1) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post, container, false);
        txtCoin = view.findViewById(R.id.fragment_post_coin_txt);
        edtLink = view.findViewById(R.id.fragment_post_link_edt);
        view.findViewById(R.id.fragment_post_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueClicked();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCoinText();
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    public void updateCoinText() {
        // Before onCreateView runs, or without a context, there is nothing to update.
        if (txtCoin != null && context != null) {
            txtCoin.setText(context.getString(R.string.post_coin_count, PreferencesHelper.getCoinCount(context)));
        }
    }

    /**
     * Checks the link, then reads the post's info off the main thread while MainActivity shows
     * its progress.
     */
    public void onContinueClicked() {
        DisplayUtils.hideKeyboard(activity);
        String link = edtLink.getText().toString().trim();
        if (TextUtils.isEmpty(link)) {
            PermissionUtils.showMessage(context, getString(R.string.post_message_empty_link));
            return;
        }
        final String shortCode = getShortCode(link);
        if (shortCode == null) {
            PermissionUtils.showMessage(context, getString(R.string.post_message_invalid_link));
            return;
        }
        // A canonical /p/ URL is built even for reel and tv links. It is used for the request and
        // is also stored on the post.
        final String postUrl = "https://www.instagram.com/p/" + shortCode + "/";
        final Context appContext = context.getApplicationContext();
        // The same base URL is later passed to the rule screen as KEY_REQ_PROXY.
        final String baseUrl = InstagramRequest.getBaseUrl(appContext);
        showProgress(true);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PostResponseModel post = null;
                String body = null;
                String error = null;
                try {
                    // The raw body is kept outside the try block so the failure log can include it
                    // even when parsing fails.
                    body = InstagramRequest.get(appContext, baseUrl, "/oembed/?url=" + URLEncoder.encode(postUrl, "UTF-8"));
                    post = new Gson().fromJson(body, PostResponseModel.class);
                    // A reply that Gson parses to null, such as an empty body, is recorded as a
                    // failure.
                    if (post == null) {
                        error = "empty response";
                    }
                } catch (Exception e) {
                    error = e.toString();
                }
                final PostResponseModel result = post;
                final String response = body;
                final String failure = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPostLoaded(result, shortCode, postUrl, baseUrl, response, failure);
                    }
                });
            }
        });
    }

    public void onPostLoaded(PostResponseModel post, String shortCode, String postUrl, String baseUrl, String response, String error) {
        // The progress is hidden and the failure logged before the isAdded check, so neither is
        // lost when the fragment has already left its activity.
        showProgress(false);
        if (error != null) {
            // The log records the body, which may be null, the shortcode, a page of 0 and the
            // error text.
            DataRepository.instance.logFailure("post_info", response, shortCode, 0, error);
        }
        if (!isAdded()) {
            return;
        }
        if (post == null) {
            PermissionUtils.showMessage(context, getString(R.string.post_message_request_failed));
        } else if (post.isPrivate()) {
            PermissionUtils.showMessage(context, getString(R.string.post_message_private));
        } else {
            post.setPostUrl(postUrl);
            post.setShortCode(shortCode);
            Intent intent = new Intent(activity, GiveawayRuleActivity.class);
            intent.putExtra("KEY_POST", post);
            intent.putExtra("KEY_SHORTCODE", shortCode);
            // The base URL travels under KEY_REQ_PROXY and the oEmbed author name under
            // KEY_REQ_USERNAME.
            intent.putExtra("KEY_REQ_PROXY", baseUrl);
            intent.putExtra("KEY_REQ_USERNAME", post.getAuthorName());
            startActivity(intent);
        }
    }

    public void showProgress(boolean show) {
        // The progress indicator is shown or hidden only when the host activity implements
        // MainNavigationListener; otherwise this does nothing.
        if (activity instanceof MainNavigationListener) {
            if (show) {
                ((MainNavigationListener) activity).showProgress();
            } else {
                ((MainNavigationListener) activity).hideProgress();
            }
        }
    }
}
