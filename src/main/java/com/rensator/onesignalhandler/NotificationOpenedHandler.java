/*
 * Handles taps on OneSignal notifications. It takes the value under the last key of the payload's
 * additional data and opens the PushNotification activity with that value as the "LINK" extra,
 * using the context supplied at construction.
 */
package com.rensator.onesignalhandler;

import android.content.Context;
import android.content.Intent;

import com.rensator.offlinearabicenglishdictionary.PushNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.Iterator;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    public Context mContext;

    public NotificationOpenedHandler(Context pContext){
        mContext = pContext;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        String appToLaunch = null;
        if(data != null && data.length() > 0){
            Iterator<String> iterator = data.keys();
            // the value of the last key is used
            String key;
            do {
                key = iterator.next();
            } while (iterator.hasNext());
            appToLaunch = data.optString(key);
            if(appToLaunch != null){
                Intent intent = new Intent(mContext, PushNotification.class);
                intent.putExtra("LINK", appToLaunch);
                // NEW_TASK is required when mContext is not an Activity, REORDER_TO_FRONT brings
                // an existing PushNotification instance forward, and EXCLUDE_FROM_RECENTS keeps it
                // out of the recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mContext.startActivity(intent);
            }
        }
    }
}
