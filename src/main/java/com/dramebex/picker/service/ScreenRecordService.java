/*
 * Runs a foreground service. On its first start command it sizes the video from the real screen,
 * prepares a MediaRecorder on a new file, and mirrors a MediaProjection into the recorder's
 * surface. Fields hold the recorder, projection, display and file path between the start and
 * destruction. Stopping the service, or losing the projection, leads to onDestroy, which finalises
 * the file and then either announces it or deletes it.
 */
package com.dramebex.picker.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.dramebex.picker.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.support.StringHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Records the screen into an MP4 file in the app's storage while it runs. It is started in the
 * foreground with the screen-capture consent Intent as "INTENT_DATA"; when it is stopped it ends
 * the file and posts its path as a StringHolder on EventBus. Without a screen to mirror the
 * recorder still runs, and the path is posted whenever the recorder stopped cleanly.
 */
public class ScreenRecordService extends Service {

    public static final String CHANNEL_ID = "screen_record";
    public static final int NOTIFICATION_ID = 1004;
    /** Widest video recorded; a wider screen is scaled down to it. */
    public static final int MAX_WIDTH = 720;

    /** Width in pixels of the screen being recorded; 0 until the service has started. */
    public static int screenWidth;

    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public MediaRecorder mediaRecorder;
    public String filePath;
    /**
     * Becomes true only after mediaRecorder.start returns. onDestroy calls stop only then, since
     * stopping a recorder that never started throws.
     */
    public boolean recording;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The foreground state must come before the projection is taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        // filePath is set on the first attempt even when that attempt fails, so later start
        // commands never begin a second recording.
        if (filePath == null) {
            Intent data = intent != null ? (Intent) intent.getParcelableExtra("INTENT_DATA") : null;
            startRecording(data);
        }
        // If the process is killed, the system does not recreate the service with a null Intent.
        return START_NOT_STICKY;
    }

    public android.app.Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Needed from Android O onward, where a notification without a channel is not shown;
            // low importance keeps it silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.screen_record_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing, so the user cannot swipe the notification away while the service runs.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.screen_record_notification))
                .setOngoing(true)
                .build();
    }

    public void startRecording(Intent data) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        // Stores the unscaled width before the video width is capped.
        screenWidth = metrics.widthPixels;
        int width = Math.min(metrics.widthPixels, MAX_WIDTH);
        // Keeps the aspect ratio with integer division: a 1080 x 2340 screen gives 720 x 1560. A
        // zero width skips the division.
        int height = metrics.widthPixels > 0 ? metrics.heightPixels * width / metrics.widthPixels : metrics.heightPixels;
        // Video encoders want even sizes.
        width -= width % 2;
        // For example, a 719 x 1521 screen is trimmed to 718 x 1520.
        height -= height % 2;

        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is then used instead.
        if (dir == null) dir = getFilesDir();
        dir.mkdirs();
        // Locale.US keeps the timestamp digits in ASCII, whatever the device language.
        File file = new File(dir, "giveaway_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        filePath = file.getAbsolutePath();

        try {
            file.createNewFile();
            mediaRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, then format, then encoder, then size,
            // rate and output, then prepare.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoFrameRate(30);
            // Allows five bits per pixel per second: 720 x 1560 gives 5,616,000 bits/s.
            mediaRecorder.setVideoEncodingBitRate(5 * width * height);
            mediaRecorder.setOutputFile(filePath);
            // prepare must come before getSurface, which the virtual display below renders into.
            mediaRecorder.prepare();

            mediaProjection = getProjection(data);
            if (mediaProjection != null) {
                // A projection needs a callback before it gives a virtual display (API 34).
                mediaProjection.registerCallback(new MediaProjection.Callback() {
                    @Override
                    public void onStop() {
                        // A projection ended by the system or the user stops the service, which
                        // then finalises the file in onDestroy.
                        stopSelf();
                    }
                }, new Handler(Looper.getMainLooper()));
                // AUTO_MIRROR copies the default display into the recorder's surface at the video
                // size and the screen density.
                virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecordService", width, height, metrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            }
            mediaRecorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The projection the consent Intent grants, or null when it grants none. */
    public MediaProjection getProjection(Intent data) {
        if (data == null) return null;
        try {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // RESULT_OK is assumed here, because the caller passes only the consent data and not
            // the result code.
            return manager.getMediaProjection(Activity.RESULT_OK, data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        boolean saved = false;
        if (mediaRecorder != null) {
            if (recording) {
                try {
                    // stop finalises the MP4; it throws when no frames reached the recorder.
                    mediaRecorder.stop();
                    saved = true;
                } catch (RuntimeException e) {
                    // Nothing was recorded: the file holds no video.
                    e.printStackTrace();
                }
            }
            // release runs in every case, freeing the encoder even after a failed prepare or stop.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recording = false;
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // STOP_FOREGROUND_REMOVE also removes the ongoing notification; the older boolean call
            // does the same before Android N.
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        if (filePath != null) {
            if (saved) {
                // Subscribers receive the path only for a file whose recorder stopped cleanly.
                EventBus.getDefault().post(new StringHolder(filePath));
            } else {
                // A file without valid video is deleted rather than left empty in storage.
                new File(filePath).delete();
            }
        }
        super.onDestroy();
    }
}
