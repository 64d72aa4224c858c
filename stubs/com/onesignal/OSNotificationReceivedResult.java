/*
 * Stand-in for the OneSignal 3 push SDK: the push handed to a NotificationExtenderService.
 */
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
