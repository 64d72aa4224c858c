/*
 * Decides for each incoming OneSignal push whether to show it. The value under the last key of the
 * payload's additional data goes to Utility.appInstalledOrNot. The notification is displayed with
 * the launcher icon only when that check returns false or there is no data.
 */
package com.rensator.onesignalhandler;

import androidx.core.app.NotificationCompat;

import com.rensator.helper.Utility;
import com.rensator.offlinearabicenglishdictionary.R;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationExtender extends NotificationExtenderService {

    @Override
    public boolean onNotificationReceived(OSNotificationReceivedResult receivedResult) {
        JSONObject data = receivedResult.payload.additionalData;
        String appToLaunch = null;
        boolean appInstalledOrNot = false;
        // The length check keeps the do-while below from calling next() on an empty iterator,
        // which would throw.
        if(data != null && data.length() > 0){
            Iterator<String> iterator = data.keys();
            // the value of the last key is used
            String key;
            do {
                key = iterator.next();
            } while (iterator.hasNext());
            appToLaunch = data.optString(key);
            if(appToLaunch != null){
                appInstalledOrNot = Utility.getInstance().appInstalledOrNot(this, appToLaunch);
            }
        }
        if(!appInstalledOrNot){
            OverrideSettings overrideSettings = new OverrideSettings();
            overrideSettings.extender = new NotificationCompat.Extender() {
                @Override
                public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                    return builder.setSmallIcon(R.mipmap.ic_launcher);
                }
            };
            displayNotification(overrideSettings);
        }
        // This reports to the OneSignal service whether the push was handled here; with empty data
        // it is always false.
        return appInstalledOrNot;
    }
}
