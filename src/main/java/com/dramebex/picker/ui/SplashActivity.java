/*
 * Registers on EventBus for its whole life, checks connectivity, and reads one Firestore document.
 * It copies four settings into shared preferences before choosing between an update dialog and
 * MainActivity. A failed read or a missing document goes straight on to MainActivity without
 * touching the stored settings.
 */
package com.dramebex.picker.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import base.BaseActivity;

import callbacks.PermissionDialogListener;

import com.dramebex.picker.R;
import com.dramebex.picker.model.CustomDialogModel;
import com.dramebex.picker.model.response.VersionCheckModel;
import com.dramebex.picker.ui.main.MainActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import app.support.DataRepository;
import app.support.DisplayUtils;
import app.support.EmptyModel;

import util.PermissionUtils;

/**
 * The launcher. Reads the remote settings (settings/version), keeps what the app reads from them,
 * tells of a newer version, then opens MainActivity. Offline it opens NoConnectionActivity and
 * goes on once that reports a connection.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registered before the first check, so an EmptyModel from NoConnectionActivity is never
        // missed; it stays registered until onDestroy.
        EventBus.getDefault().register(this);
        checkConnectionAndLoad();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionMessageReceived(EmptyModel emptyModel) {
        checkConnectionAndLoad();
    }

    public final void checkConnectionAndLoad() {
        if (DisplayUtils.isConnected(this)) {
            DataRepository.instance.firestore.collection("settings").document("version").get()
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot snapshot) {
                            onSettingsLoaded(snapshot.toObject(VersionCheckModel.class));
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // A read failure still lets the app start, using the settings stored
                            // earlier.
                            openMain();
                        }
                    });
        } else {
            // The splash stays underneath; the retry there brings control back through
            // onConnectionMessageReceived.
            startActivity(new Intent(this, NoConnectionActivity.class));
        }
    }

    public void onSettingsLoaded(VersionCheckModel settings) {
        if (settings == null) {
            openMain();
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).edit();
        // A zero or negative value keeps the coin cost stored earlier.
        if (settings.getCoinForBasic() > 0) {
            editor.putInt("PREF_COIN_FOR_GIVEAWAY", settings.getCoinForBasic());
        }
        editor.putBoolean("PREF_IS_SCREEN_RECORD_ACTIVE", settings.isScreenRecordActive2());
        editor.putString("PREF_HASH_FOR_COMMENTS", settings.getHash_for_comments());
        // A null agent removes the key, so InstagramRequest falls back to its default and sends no
        // custom User-Agent.
        editor.putString("PREF_AGENT", settings.getAgent());
        // apply writes to disk asynchronously, but the values are already readable in memory when
        // MainActivity opens.
        editor.apply();

        // Only a strictly higher remote code prompts the dialog: remote 12 against installed 10
        // shows it, 10 against 10 does not.
        if (settings.getVersionCode() > getVersionCode()) {
            CustomDialogModel model = PermissionUtils.createModel(getString(R.string.splash_update_title),
                    settings.getDescription(Locale.getDefault().getLanguage()), getString(R.string.ok), null);
            // Not cancelable, so the dialog ends only through its buttons, and both buttons open
            // MainActivity; the update is never forced.
            model.setCancelable(false);
            PermissionUtils.show(this, model, new PermissionDialogListener() {
                @Override
                public void onOkClick() {
                    openMain();
                }

                @Override
                public void onCancelClick() {
                    openMain();
                }
            });
        } else {
            openMain();
        }
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning 0 makes any positive remote code count as newer.
            return 0;
        }
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
