/*
 * Stand-in for the OneSignal 3 push SDK: what a push carries.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
