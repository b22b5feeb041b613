// Stand-in for the OneSignal push SDK: there is no push service here, so init and the app id do
// nothing. It keeps the opened-notification handler; a test hands it a notification with
// openNotification().
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static OSNotificationOpenedHandler openedHandler;

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /** What a tap on a notification would do: hands it to the handler, if one is set. */
    public static void openNotification(OSNotificationOpenedResult result) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }
}
