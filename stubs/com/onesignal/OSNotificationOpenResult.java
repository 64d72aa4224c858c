/*
 * Stand-in for the OneSignal 3 push SDK: the push that the user opened.
 */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
