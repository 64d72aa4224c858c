/*
 * Reacts to two broadcasts. After the device boots, it asks Utility to schedule the daily alarm
 * again. When that alarm fires, it shows a notification for a randomly chosen dictionary word, but
 * only while LifecycleHandler reports the app is not running. The word comes from
 * DBManager.getDayWord, and tapping the notification opens AlarmNotification with the chosen row
 * number.
 */
package com.rensator.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.rensator.model.Record;
import com.rensator.offlinearabicenglishdictionary.AlarmNotification;
import com.rensator.offlinearabicenglishdictionary.Constants;
import com.rensator.offlinearabicenglishdictionary.R;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Set at the start of each delivery so that showNotification can reach the Context passed to
     * onReceive.
     */
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Broadcasts with no action are ignored, and any exception thrown while handling is
            // printed and swallowed.
            if (intent != null && intent.getAction() != null) {
                this.context = context;

                if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                    Utility.getInstance().setDailyAlarm(context);
                } else if (intent.getAction().equals(Constants.ALARM_ACTION)) {
                    if (!LifecycleHandler.isAppRunning()) {
                        // Notification channels exist only from Android O, and there the channel
                        // must exist before notify is called or nothing is shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            createChannel(context);
                        }
                        showNotification();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification() {

        // nextInt(64700) yields 0 to 64699, so the +1 picks a row id from 1 to 64700; an id with
        // no row makes getDayWord return null and no notification is posted.
        int wordNumber = new Random().nextInt(64700) + 1;
        Record wordObject = null;
        try {
            wordObject = DBManager.getInstance().getDayWord(wordNumber);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (wordObject == null)
            return;

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(context, AlarmNotification.class);
        intent.putExtra("INDEX", wordNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Because Constants.Notif_Id is reused as the request code, FLAG_UPDATE_CURRENT makes a
        // later alarm replace the INDEX extra of an existing pending intent; FLAG_ONE_SHOT lets it
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.Notif_Id, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context, Constants.CHANNEL_ID)
                .setContentTitle(wordObject.urduWord)
                .setContentText(Constants.NotifTitle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(alarmSound)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Posting under the fixed Constants.Notif_Id replaces any earlier word notification
        // instead of adding another.
        if (notificationManager != null)
            notificationManager.notify(Constants.Notif_Id, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling this on every alarm does not duplicate anything, because creating a channel
        // whose ID already exists makes no second channel.
        NotificationChannel channel = new NotificationChannel(Constants.CHANNEL_ID, Constants.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(Constants.CHANNEL_DESCRIPTION);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (manager != null)
            manager.createNotificationChannel(channel);
    }
}
