/*
 * Plays the bundled tutorial video as the target of the fragment's shared-element transition.
 * onCreate binds the views, moves the video up by the navigation bar height and recolors the
 * status bar. It then points the VideoView at the raw resource and attaches prepared and
 * completion listeners from the player package. The close button leaves through onBackPressed.
 */
package com.dramebex.picker.ui.main.how_to_use;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramebex.picker.R;

import player.CompletionListener;
import player.PreparedListener;

import app.support.DisplayUtils;

public class HowToUseVideoActivity extends AppCompatActivity {

    @BindView(R.id.how_to_use_video_video) public VideoView videoView;
    @BindView(R.id.how_to_use_video_imb_close) public LinearLayout btnClose;
    @BindView(R.id.how_to_use_video_placeholder) public FrameLayout placeholderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use_video);
        ButterKnife.bind(this, getWindow().getDecorView());

        // The cast assumes the VideoView's parent in activity_how_to_use_video is a
        // ConstraintLayout; any other parent throws ClassCastException here.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
        params.bottomMargin = DisplayUtils.getNavigationBarHeight(this);
        videoView.setLayoutParams(params);

        // setStatusBarColor only takes effect when the translucent-status flag is cleared and the
        // window draws system bar backgrounds, so these two flag changes must come first.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        videoView.setTransitionName(getString(R.string.transition_name));

        Uri vidUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.how_to_use_video);
        videoView.setVideoURI(vidUri);
        videoView.seekTo(1);
        videoView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        placeholderView.setVisibility(View.GONE);

        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this, vidUri));
        // The background is replaced only when the drawable lookup returns something other than
        // -1; otherwise the layout's own background stays.
        if(DisplayUtils.getResourceId("ic_close", "drawable", getPackageName(), this) != -1) {
            btnClose.setBackgroundResource(DisplayUtils.getResourceId("ic_close", "drawable", getPackageName(), this));
        }
    }

    @OnClick(R.id.how_to_use_video_imb_close)
    public void onDismissClicked(){
        onBackPressed();
    }
}
