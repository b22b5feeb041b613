/*
 * Holds the activity only to reach its videoView.
 */
package player;

import android.media.MediaPlayer;

import com.dramebex.picker.ui.main.how_to_use.HowToUseVideoActivity;

/**
 * Starts the how-to-use video as soon as it is ready.
 */
public class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final HowToUseVideoActivity activity;

    public PreparedListener(HowToUseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback waits for this callback, so the video starts only once the media player is
        // prepared.
        activity.videoView.start();
    }
}
