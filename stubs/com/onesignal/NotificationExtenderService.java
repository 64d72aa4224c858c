/*
 * Stand-in for the OneSignal 3 push SDK: the service that decides about each received push.
 * processNotification hands the push to onNotificationReceived; displayNotification posts it
 * through NotificationCompat with the override's extender applied.
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {
    public static final String CHANNEL_ID = "push_channel";

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    private OSNotificationReceivedResult currentResult;
    private int nextId = 1;

    protected abstract boolean onNotificationReceived(OSNotificationReceivedResult receivedResult);

    public boolean processNotification(OSNotificationReceivedResult receivedResult) {
        currentResult = receivedResult;
        return onNotificationReceived(receivedResult);
    }

    protected void displayNotification(OverrideSettings overrideSettings) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        OSNotificationPayload payload = currentResult.payload;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setAutoCancel(true);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        manager.notify(nextId++, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
