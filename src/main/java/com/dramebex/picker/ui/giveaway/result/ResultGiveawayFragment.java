/*
 * Shows a giveaway's drawn winners and reserve winners in a list, and lets the user capture the
 * whole list as one JPEG to view or share. A share or screenshot click sets shareAfterCapture and
 * asks for storage permission. The grant comes back through the PermissionHelper callbacks or
 * onRequestPermissionsResult into onPermissionGranted, which renders every row, writes the file,
 * publishes it to the gallery and opens a viewer or share chooser. onActivityCreated reads the
 * result and post from the arguments, fills the list, logs rule usage, starts the floating
 * animation, schedules a review step and registers for EventBus messages. The back key and the
 * finish button both lead to one confirm dialog.
 */
package com.dramebex.picker.ui.giveaway.result;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramebex.picker.R;
import com.dramebex.picker.model.ResultGiveawayModel;
import com.dramebex.picker.model.response.PostResponseModel;
import com.dramebex.picker.service.ScreenRecordService;
import com.dramebex.picker.ui.giveaway.during.GiveawayWinnerAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import callbacks.PermissionDialogListener;

import androidx.core.app.ActivityCompat;

import ui.result.listeners.ClickAction;
import ui.result.listeners.InsetsListener;
import ui.result.listeners.ReviewStepRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.support.DataRepository;
import app.support.DisplayUtils;
import app.support.FirestoreResultHandler;
import app.support.PermissionHelper;
import app.support.StringHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.PermissionUtils;

public class ResultGiveawayFragment extends BaseFragment implements PermissionHelper.PermissionCallback {

  /**
   * Zero; passed to ReviewStepRunner when the screen recording service is running, and used as the
   * lower bound for the status bar height in onMessageEvent.
   */
  public static final int DEFAULT_VALUE = 0;
  @BindView(R.id.result_giveaway_parent) public View viewParent;
  @BindView(R.id.result_giveaway_rl) public View viewTop;
  @BindView(R.id.result_giveaway_rcy) public RecyclerView rcyResult;
  @BindView(R.id.result_giveaway_btn) public Button btnResult;
  @BindView(R.id.post_img_asset3d_one) public ImageView img3dOne;
  @BindView(R.id.post_img_asset3d_two) public ImageView img3dTwo;

  /**
   * Written by the share and screenshot clicks before the permission request, and read after the
   * capture in shareOrViewImage: true opens a share chooser, false opens a viewer.
   */
  public boolean shareAfterCapture;

  public ReviewManager reviewManager;
  /**
   * Gives file names minute resolution, so the hour-minute colon becomes part of each screenshot
   * file name.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd-HH:mm", Locale.getDefault());

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_result_giveaway, container, false);

    ButterKnife.bind(this, view);

    view.setOnApplyWindowInsetsListener(new InsetsListener(this));

    return view;
  }

  @Override
  public void onFirstRequest() {
    // onFirstRequest and onRationaleNeeded both ask for the same two permissions under request
    // code 1001, the only code that onRequestPermissionsResult handles.
    ActivityCompat.requestPermissions(activity,
        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE },
        1001);
  }

  @Override
  public void onRationaleNeeded() {
    ActivityCompat.requestPermissions(activity,
        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE },
        1001);
  }

  @Override
  public void onPermissionGranted() {
    try {
      rcyResult.setDrawingCacheEnabled(true);
      Bitmap screenshot = captureRecyclerView(rcyResult); // get bitmap for recycler view
      rcyResult.setDrawingCacheEnabled(false);
      // The capture bound and drew separate off-screen holders, so the list is asked to rebind its
      // own rows afterwards.
      rcyResult.getAdapter().notifyDataSetChanged();

      File screenShotFile = createScreenshotFile();

      // try-with-resources closes the stream before the file is copied into MediaStore or scanned,
      // so those steps read the complete JPEG.
      try (FileOutputStream os = new FileOutputStream(screenShotFile)) {
        screenshot.compress(Bitmap.CompressFormat.JPEG, 100, os);
        os.flush();
      }

      // On Android 11 and above the file sits in the app cache directory and must be copied into
      // MediaStore. Below that it is already in the public Pictures folder and only needs a media
      // scan broadcast so the gallery picks it up.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        saveToMediaStore(screenShotFile);
      } else {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(screenShotFile));
        activity.sendBroadcast(scanIntent);
      }
      shareOrViewImage(screenShotFile);
    } catch (Throwable error) {
      error.printStackTrace();
      PermissionUtils.showMessage(activity, activity.getString(R.string.message_screenshot_failed));
    }
  }

  @Override
  public void onPermissionDenied() {
    // When the permission is refused, the dialog's OK button opens this app's system settings
    // page, where the user can grant it by hand.
    PermissionUtils.showSettingsDialog(activity, new PermissionDialogListener() {
      @Override
      public void onOkClick() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
      }
      @Override
      public void onCancelClick() {
        // Don't needs any implement
      }
    });
  }

  /**
   * Inserts a row with IS_PENDING set to 1 under Pictures/GiveawayPlus, copies the cached JPEG
   * into it in 8 KB chunks, then sets IS_PENDING to 0 so the image becomes visible. DATE_ADDED is
   * in seconds and DATE_TAKEN in milliseconds.
   */
  public final void saveToMediaStore(File screenShotFile) {
    String fileName = screenShotFile.getName();
    String path = Environment.DIRECTORY_PICTURES +
        File.separator +
        "GiveawayPlus";
    ContentValues valuesImages = new ContentValues();
    valuesImages.put(MediaStore.Images.Media.RELATIVE_PATH, path);
    valuesImages.put(MediaStore.Images.Media.TITLE, fileName);
    valuesImages.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
    valuesImages.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    valuesImages.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
    valuesImages.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
    valuesImages.put(MediaStore.Images.Media.IS_PENDING, 1);

    Uri collection = MediaStore.Images.Media
        .getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
    Uri uriSavedImage = activity.getContentResolver().insert(collection, valuesImages);
    try {
      try (ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(uriSavedImage, "w");
           FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());
           FileInputStream fileInputStream = new FileInputStream(screenShotFile)) {

        byte[] buf = new byte[8192];
        int len;
        while ((len = fileInputStream.read(buf)) > 0) {
          out.write(buf, 0, len);
        }
      }

      // Clearing first means the update changes only IS_PENDING and does not re-send the path and
      // name columns.
      valuesImages.clear();
      valuesImages.put(MediaStore.Images.Media.IS_PENDING, 0);
      activity.getContentResolver().update(uriSavedImage, valuesImages, null, null);
    } catch (Exception e) {
      e.printStackTrace();
      // A copy that failed leaves no pending row behind.
      if (uriSavedImage != null) activity.getContentResolver().delete(uriSavedImage, null, null);
    }
  }

  /**
   * On Android 11 and above, createTempFile inserts a generated number between the timestamp
   * prefix and ".jpg", so names stay unique. Below that the name is fixed by the timestamp. mkdir
   * creates only the last directory level, under the public Pictures folder.
   */
  public final File createScreenshotFile() throws IOException {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      File dir = activity.getCacheDir();
      return File.createTempFile(dateFormat.format(new Date()),
          ".jpg", dir);
    } else {
      String path = Environment.getExternalStoragePublicDirectory(
          Environment.DIRECTORY_PICTURES).getAbsolutePath()
          + "/" + "GiveawayPlus" + "/";
      File dir = new File(path);
      if (!dir.exists())
        dir.mkdir();
      // The name has only minute resolution, so captures within the same minute reuse one file
      // and the later overwrites the earlier.
      path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
          "/GiveawayPlus/" + dateFormat.format(new Date()) + ".jpg";
      return new File(path);
    }
  }

  // Renders every adapter item off-screen and stacks them on the gradient background
  public Bitmap captureRecyclerView(RecyclerView view) {
    // Stays null when the list has no adapter. Each row is measured at the list's exact width and
    // with unspecified height, so off-screen rows count too. For example, rows of 100, 200 and 100
    // px give a 400 px tall bitmap, and the rows are drawn at y = 0, 100 and 300.
    Bitmap bigBitmap = null;
    RecyclerView.Adapter adapter = view.getAdapter();
    if (adapter != null) {
      int size = adapter.getItemCount();
      int height = 0;
      Paint paint = new Paint();
      int iHeight = 0;
      // Heap limit in kilobytes; for example, a 268435456-byte limit gives 262144.
      final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
      // Cache size is 1/8 of available memory
      final int cacheSize = maxMemory / 8;
      androidx.collection.LruCache<String, Bitmap> bitmapCache = new androidx.collection.LruCache<>(cacheSize);
      for (int i = 0; i < size; i++) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        holder.itemView.setDrawingCacheEnabled(true);
        holder.itemView.buildDrawingCache();
        Bitmap drawingCache = holder.itemView.getDrawingCache();
        if (drawingCache != null) {
          // Keyed by the row index as a string, which the drawing loop reads back in the same
          // order.
          bitmapCache.put(String.valueOf(i), drawingCache);
        }
        height += holder.itemView.getMeasuredHeight();
      }
      bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
      Canvas bigCanvas = new Canvas(bigBitmap);
      Bitmap bitmapBackground = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_gradient_bg);
      // The gradient is stretched, not tiled, to the full width and total row height, with
      // filtering off.
      bitmapBackground = Bitmap.createScaledBitmap(bitmapBackground, view.getMeasuredWidth(), height, false);
      bigCanvas.drawBitmap(bitmapBackground, 0, 0, paint);
      for (int i = 0; i < size; i++) {
        Bitmap bitmap = bitmapCache.get(String.valueOf(i));
        bigCanvas.drawBitmap(bitmap, 0, iHeight, paint);
        iHeight += bitmap.getHeight();
        // Each row bitmap is released right after it is drawn onto the big canvas, so it is not
        // kept alongside the combined bitmap.
        bitmap.recycle();
      }
    }
    return bigBitmap;
  }

  /**
   * The permission result arrives through this fragment's PermissionCallback methods, which run
   * the capture once access is granted.
   */
  @OnClick(R.id.result_giveaway_imb_share) public void onShareScreenShotClicked() {
    shareAfterCapture = true;
    PermissionHelper.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
  }

  @OnClick(R.id.result_giveaway_imb_screenshot) public void onTakeScreenShotClicked() {
    shareAfterCapture = false;
    PermissionHelper.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
  }

  public final void shareOrViewImage(File screenShotFile) {
    Intent imageIntent = new Intent();
    imageIntent.setAction(Intent.ACTION_VIEW);
    // getUriForFile throws IllegalArgumentException for a file outside the provider's configured
    // paths. That exception is caught by the Throwable handler in onPermissionGranted.
    Uri uri = FileProvider.getUriForFile(activity,
        (activity.getApplicationContext().getPackageName() + ".provider"), screenShotFile);

    imageIntent.setDataAndType(uri, "image/*");
    imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    // The share path sends the content URI as EXTRA_STREAM under a chooser titled "Share File".
    // The view path uses the URI as data and grants read access, with an empty chooser title.
    if (shareAfterCapture) {
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.setType("image/*");
      shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
      startActivity(Intent.createChooser(shareIntent, "Share File"));
    } else {
      startActivity(Intent.createChooser(imageIntent, ""));
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    reviewManager = ReviewManagerFactory.create(activity);

    // Paired with the unregister in onDestroy, so onMessageEvent stops arriving once the fragment
    // is destroyed.
    EventBus.getDefault().register(this);

    // Records in app preferences that a giveaway has been completed.
    activity.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE)
        .edit()
        .putBoolean("PREF_IS_MADE_GIVEAWAY", true)
        .apply();

    // KEY_RESULT is required to fill the list, while KEY_POST_MODEL is optional. The Firestore
    // lookup runs only when the post has both a URL and a short code.
    if (getArguments() != null && getArguments().getSerializable("KEY_RESULT") != null) {
      ResultGiveawayModel result = (ResultGiveawayModel) getArguments().getSerializable("KEY_RESULT");
      PostResponseModel postModel = (PostResponseModel) getArguments().getSerializable("KEY_POST_MODEL");
      if (result != null) {
        if (postModel != null && !TextUtils.isEmpty(postModel.getPostUrl())) {
          DataRepository repository = DataRepository.instance;
          String shortCode = postModel.getShortCode();
          String postUrl = postModel.getPostUrl();
          String authorName = postModel.getAuthorName();
          // Load the post's event document and hand it to the result handler
          if (!TextUtils.isEmpty(shortCode)) {
            repository.firestore.collection("event").document(shortCode).get()
                .addOnSuccessListener(new FirestoreResultHandler(repository, activity, shortCode, postUrl, authorName));
          }
        }
        // Mixes String section headers with winner items. For example, 2 winners and 1 reserve
        // give [winners title, w1, w2, reserve title, r1], and the adapter also receives the
        // counts 2 and 1. An empty or null list adds no header.
        ArrayList<Object> listWinners = new ArrayList<>();
        if (result.getWinnerList() != null && result.getWinnerList().size() > 0) {
          listWinners.add(activity.getString(R.string.during_giveaway_winners_title));
          listWinners.addAll(result.getWinnerList());
        }
        if (result.getReserveWinnerList() != null && result.getReserveWinnerList().size() > 0) {
          listWinners.add(activity.getString(R.string.during_giveaway_reserve_winners_title));
          listWinners.addAll(result.getReserveWinnerList());
        }
        GiveawayWinnerAdapter adapter =
            new GiveawayWinnerAdapter(activity, listWinners, postModel, result.getWinnerList() != null ? result.getWinnerList().size() : 0,
                result.getReserveWinnerList() != null ? result.getReserveWinnerList().size() : 0, true);
        rcyResult.setHasFixedSize(true);
        rcyResult.setLayoutManager(new LinearLayoutManager(activity));
        rcyResult.setAdapter(adapter);

        // Each analytics event fires only when the rule actually uses mentions or keyword filters.
        if (result.getGiveawayRuleModel() != null) {
          if (result.getGiveawayRuleModel().getMentionList() != null && result.getGiveawayRuleModel().getMentionList().size() > 0) {
            DataRepository.instance.logEvent(activity, "mention_used", null, null);
          }
          if (result.getGiveawayRuleModel().getWordList() != null && result.getGiveawayRuleModel().getWordList().size() > 0) {
            DataRepository.instance.logEvent(activity, "filter_keyword_used", null, null);
          }
        }
      }
    }

    // Moves down 40 px over 2 s and back, forever. Both images share one animation object, so they
    // move in step.
    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,
        0.0f, 40.0f);
    animation.setDuration(2000);
    animation.setRepeatCount(Animation.INFINITE);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setInterpolator(new AccelerateDecelerateInterpolator());
    img3dOne.setAnimation(animation);
    img3dTwo.setAnimation(animation);

    // Scans running services for ScreenRecordService. After 2 s the review runner gets step 0 if
    // it is running and step 1 otherwise.
    ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    boolean exist = false;
    for (ActivityManager.RunningServiceInfo service :
        manager.getRunningServices(Integer.MAX_VALUE)) {
      if (ScreenRecordService.class.getName()
          .equals(service.service.getClassName())) {
        exist = true;
        break;
      }
    }

    if (exist) {
      DisplayUtils.postDelayed(2000L, new ReviewStepRunner(this, DEFAULT_VALUE));
    } else {
      DisplayUtils.postDelayed(2000L, new ReviewStepRunner(this, 1));
    }
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(StringHolder stringHolder) {
    // Messages with an empty value are ignored.
    if (!TextUtils.isEmpty(stringHolder.value)) {
      Snackbar snackBar =
          Snackbar.make(viewParent, getString(R.string.screen_recording_completed), Snackbar.LENGTH_LONG);

      snackBar.setAction(getString(R.string.screen_recording_open), new ClickAction(this, stringHolder, 0));
      snackBar.setActionTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.white));

      View snackBarView = snackBar.getView();
      int statusBarHeight = DisplayUtils.getStatusBarHeight(activity);
      // When a status bar height is known, the snackbar is moved to the top, just below the status
      // bar. Its layout params are cast to FrameLayout.LayoutParams.
      if (statusBarHeight > DEFAULT_VALUE) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.topMargin = statusBarHeight;
        snackBarView.setLayoutParams(layoutParams);
      }

      snackBar.show();
    }
  }

  @OnClick(R.id.result_giveaway_btn) public void onFinishGiveawayClicked() {
    // Only the dialog's OK button ends the screen, returning RESULT_OK to the caller; cancel does
    // nothing.
    PermissionUtils.showConfirmDialog(activity, activity.getString(R.string.info), activity.getString(R.string.message_finish_giveaway),
        activity.getString(R.string.result_finish_giveaway), activity.getString(R.string.cancel), new PermissionDialogListener() {
          @Override public void onOkClick() {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
          }

          @Override public void onCancelClick() {
            // Don't needs any implement
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    // The view is null before creation or after it is destroyed, so there is nothing to attach the
    // key listener to.
    if (getView() == null) {
      return;
    }

    // Focus in touch mode lets the root view receive key events, including the back key.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP avoids reacting twice per press. Returning true consumes the
        // key, so back shows the confirm dialog instead of leaving the screen directly.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
          onFinishGiveawayClicked();
          return true;
        }
        return false;
      }
    });
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 1001: {
        // Walks the parallel permissions and grantResults arrays; only a granted write permission
        // triggers the capture. A cancelled request delivers empty arrays and does nothing.
        for (int i = 0; i < permissions.length; i++) {
          String permission = permissions[i];
          int grantResult = grantResults[i];
          if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
              onPermissionGranted();
            }
          }
        }
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
