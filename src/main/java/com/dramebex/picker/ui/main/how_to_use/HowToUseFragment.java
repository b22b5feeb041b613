/*
 * Builds the tutorial screen: a preview image loaded with Glide, a card that opens
 * HowToUseVideoActivity through a shared-element transition, and a button that hands off to
 * DisplayUtils.sendEmail. ButterKnife.bind in onCreateView fills the view fields, so the image
 * load has to wait until onActivityCreated.
 */
package com.dramebex.picker.ui.main.how_to_use;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dramebex.picker.R;

import app.support.DisplayUtils;

/**
 * howToUse fragment. Shows a preview that opens the tutorial video and a button to send an email.
 */
public class HowToUseFragment extends BaseFragment {

    @BindView(R.id.fragment_how_to_use_img) public ImageView imgPreview;
    @BindView(R.id.fragment_how_to_use_video_card) public View viewVideo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so imgPreview is already bound here; loading any earlier
        // would hit a null field.
        Glide.with(activity)
                .load(R.drawable.preview)
                .into(imgPreview);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_how_to_use, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.fragment_how_to_use_video_card)
    public void onClickVideo(){
        // The card gets the same transition name string that the video activity gives its
        // VideoView, and that match is what pairs the two as one shared element.
        viewVideo.setTransitionName(activity.getString(R.string.transition_name));
        Intent intent = new Intent(activity, HowToUseVideoActivity.class);
        // Shared element transition from the preview card to the video screen
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<>(viewVideo, viewVideo.getTransitionName()));
        activity.startActivity(intent, options.toBundle());
    }

    @OnClick(R.id.fragment_how_to_use_send_email)
    public void sendEmail(){
        DisplayUtils.sendEmail(activity);
    }

}
