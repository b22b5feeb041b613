// Stand-in for OneSignal's OSNotificationOpenedResult: a notification the user opened. The app
// reads nothing from it.
package com.onesignal;

public class OSNotificationOpenedResult {
}
