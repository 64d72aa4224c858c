/*
 * Stand-in for the OneSignal 3 push SDK: a push as the handlers see it.
 */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
