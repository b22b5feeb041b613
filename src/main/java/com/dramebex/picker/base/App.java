/*
 * Starts the OneSignal push SDK for the process. When the user opens a notification, it brings the
 * splash screen forward; the handler ignores the notification result.
 */
package com.dramebex.picker.base;

import android.app.Application;
import android.content.Intent;

import com.dramebex.picker.ui.SplashActivity;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

public class App extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler()
        {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result)
            {
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                // The start comes from the application context, not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required. REORDER_TO_FRONT reuses an existing splash
                // activity in the task instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
