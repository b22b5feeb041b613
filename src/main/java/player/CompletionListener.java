/*
 * Keeps the Uri it was built with, so each completion reloads that same video into the activity's
 * videoView.
 */
package player;

import android.media.MediaPlayer;
import android.net.Uri;

import com.dramebex.picker.ui.main.how_to_use.HowToUseVideoActivity;

/**
 * Plays the how-to-use video again from the start when it ends.
 */
public class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final HowToUseVideoActivity activity;
    public final Uri videoUri;

    public CompletionListener(HowToUseVideoActivity activity, Uri videoUri) {
        this.activity = activity;
        this.videoUri = videoUri;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Setting the Uri again reopens the video, so playback restarts at the beginning instead
        // of staying at the end.
        activity.videoView.setVideoURI(videoUri);
        activity.videoView.start();
    }
}
