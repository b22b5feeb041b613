/*
 * Runs as one test. The InstagramServer's base URL goes into PREFERENCES_SETTINGS before any
 * activity exists. Each loop then builds the activity named by the last started intent, passing
 * that intent, lets it settle and records it with show. The loop ends when no activity was started
 * or after five screens, and the server is stopped in finally even when a screen fails.
 */
package com.dramebex.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dramebex.picker.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import instagram.stub.InstagramServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the app in its host, Robolectric. Starts the Instagram stand-in on a free
 * loopback port, points the app's PREF_BASE_URL setting at it, launches SplashActivity as Android
 * would and then each activity the app starts by itself, saving a PNG of every screen under
 * target/screens and printing the texts it shows. Run it with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        InstagramServer server = new InstagramServer();
        String base = server.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Committed synchronously before SplashActivity is built, so the app reads the local
            // address from its first screen on.
            app.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit().putString("PREF_BASE_URL", base).commit();
            System.out.println("Instagram stand-in at " + base);
            // ACTION_MAIN and CATEGORY_LAUNCHER make the intent look like a launcher start.
            Intent next = new Intent(app, SplashActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (int screen = 1; next != null && screen <= 5; screen++) {
                // The activity class is taken from the intent's component name, and the intent
                // itself is passed so its extras reach the activity; setup drives it through
                // create, start and resume.
                Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
                show(activity, screen);
                // Takes one intent the app has started, or null when there is none, which ends the
                // loop.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper and the app's background requests run for a moment. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling with 50 ms sleeps, about one second in all, so results from
        // background threads can be posted and then run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== Screen " + screen + ": " + name);
        print(root);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Dialogs live in their own windows, so their texts are printed from each dialog's
                // decor view; a DialogFragment without a dialog is skipped.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    System.out.println("   -- dialog:");
                    print(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                }
            }
        }
        // Named by screen number and activity class, for example
        // target/screens/1-SplashActivity.png.
        File file = new File("target/screens/" + screen + "-" + name + ".png");
        file.getParentFile().mkdirs();
        // A view that has not been laid out has zero size and cannot back a bitmap, so no PNG is
        // written for it.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // NATIVE graphics mode lets draw put real pixels into the bitmap.
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file.getPath());
        }
    }

    private static void print(View view) {
        // Hidden views and everything under them are skipped; isShown also returns false when an
        // ancestor is hidden.
        if (!view.isShown()) {
            return;
        }
        // Only TextViews with non-empty text print, indented under the screen heading; this
        // includes buttons and edit fields.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
