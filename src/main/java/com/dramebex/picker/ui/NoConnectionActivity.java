/*
 * Shows a retry button and leaves only once a connection is confirmed.
 */
package com.dramebex.picker.ui;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.dramebex.picker.R;

import org.greenrobot.eventbus.EventBus;

import app.support.DisplayUtils;
import app.support.EmptyModel;

import util.PermissionUtils;

/**
 * Tells the user there is no connection. Retry, once connected, tells the waiting screen
 * (EmptyModel) and closes.
 */
public class NoConnectionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        findViewById(R.id.no_connection_retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClicked();
            }
        });
    }

    public void onRetryClicked() {
        // Checks again at click time rather than relying on an earlier state.
        if (DisplayUtils.isConnected(this)) {
            // Posted before finish, so SplashActivity, still registered for EmptyModel, repeats
            // its settings load.
            EventBus.getDefault().post(new EmptyModel());
            finish();
        } else {
            // While still offline, the activity stays open and only shows a message.
            PermissionUtils.showMessage(this, getString(R.string.message_check_internet_connection));
        }
    }
}
