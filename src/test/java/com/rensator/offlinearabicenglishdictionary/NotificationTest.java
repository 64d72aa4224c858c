/*
 * Robolectric tests of the app's notification paths, each starting from a fresh app through
 * AppDriver. They cover the daily word alarm and the path its tap takes, boot rescheduling and the
 * main screen's one-time alarm setup, and OneSignal push opening and receiving. The last test
 * covers the Back-button rating dialog. Alarms and notifications are read through Robolectric
 * shadows of the system managers, and started screens through the application's and activities'
 * started-intent queues.
 */
package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;


import com.rensator.helper.DBManager;
import com.rensator.helper.DialogHelper;
import com.rensator.helper.Utility;
import com.rensator.model.Record;
import com.rensator.onesignalhandler.NotificationExtender;
import com.rensator.sharedPreference.SharedPref;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * A push payload with a fixed title and body, whose additionalData names a package under the
     * "app" key.
     */
    static OSNotificationPayload push(String app) throws Exception {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = "New app";
        payload.body = "Try it";
        payload.additionalData = new JSONObject().put("app", app);
        return payload;
    }

    @Test
    public void theDailyAlarmPostsAWordWhoseTapOpensThatWordUnrecorded() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // Sending the scheduled alarm's PendingIntent runs the alarm at once. The main screen is
        // still resumed, so resumed exceeds paused, the app counts as in front, and nothing is
        // posted.
        alarms.peekNextScheduledAlarm().operation.send();
        AppDriver.idle(100);
        assertTrue("a screen is in front", notifications.getAllNotifications().isEmpty());

        // Pausing the main screen brings paused level with resumed, so the second alarm posts the
        // word notification.
        AppDriver.leaveFront();
        alarms.peekNextScheduledAlarm().operation.send();
        AppDriver.idle(100);
        Notification notification = notifications.getNotification(Constants.Notif_Id);
        // The notification's text is the fixed title constant, while its title carries the word
        // itself.
        assertEquals(Constants.NotifTitle, notification.extras.getString(Notification.EXTRA_TEXT));

        // The intent saved inside the content PendingIntent is what a tap would launch; its INDEX
        // extra picks the same day word the alarm used.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        int index = tap.getIntExtra("INDEX", 0);
        Record word = DBManager.getInstance().getDayWord(index);
        assertEquals(word.urduWord, notification.extras.getString(Notification.EXTRA_TITLE));
        // With no screen in front, the tapped intent hands over to SplashActivity. Splash then
        // leads to the main screen, and FROM_NOTIF sends the main screen on to the word screen.
        Intent splash = AppDriver.nextStarted(AppDriver.open(tap), 200);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity splashScreen = AppDriver.open(splash);
        MainTabActivity opened = AppDriver.open(AppDriver.nextStarted(splashScreen, 30000));
        WordDetailActivity detail = AppDriver.open(AppDriver.nextStarted(opened, 1000));
        assertEquals(word.engWord, detail.tvEngWord.getText().toString());
        assertTrue(detail.fromNotification);
        AppDriver.idle(500);
        // After the word screen has had time to run, history is still empty: a word opened from
        // the notification is not recorded.
        assertTrue(DBManager.getInstance().getAllHisRecords(DBManager.TBL_HISTORY).isEmpty());
    }

    @Test
    public void bootSetsTheAlarmAgainAndTheMainScreenSetsItOnce() throws Exception {
        AppDriver.startApp();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // startApp ran initData once, so both one-time flags are already set.
        assertTrue(SharedPref.getInstance().getBooleanPref(SharedPref.IS_ALARMS_SET, false));
        assertTrue(SharedPref.getInstance().getBooleanPref(SharedPref.CANCEL_OLD_ALARM, false));

        Utility.getInstance().cancelAlarm(app);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // setPackage limits the boot broadcast to this app's receivers, which must schedule
        // exactly one alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        AppDriver.idle(100);
        assertEquals(1, alarms.getScheduledAlarms().size());

        // A user who turned the daily word off keeps it off across a restart of the main screen.
        SharedPref.getInstance().savePref(SharedPref.IS_DAILY, false);
        Utility.getInstance().cancelAlarm(app);
        // IS_ALARMS_SET is already true, so initData skips setDailyAlarm and the schedule stays
        // empty.
        AppDriver.open(new Intent(app, MainTabActivity.class));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void anOpenedPushOpensTheStoreForTheAppItNames() throws Exception {
        AppDriver.startApp();
        Application app = RuntimeEnvironment.getApplication();
        // Drops the screens that startApp started, so the next read sees only what the push opens.
        shadowOf(app).clearNextStartedActivities();
        OSNotification notification = new OSNotification();
        notification.payload = push("com.example.reader");

        // Opening a push that names an app must start PushNotification. Setting that screen up
        // must then start the store page for the named package.
        OneSignal.notificationOpened(notification);
        Intent pushScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(PushNotification.class.getName(), pushScreen.getComponent().getClassName());
        Robolectric.buildActivity(PushNotification.class, pushScreen).setup();
        assertEquals("market://details?id=com.example.reader", shadowOf(app).getNextStartedActivity().getDataString());

        // With no "app" key, opening the push starts nothing.
        notification.payload.additionalData = new JSONObject();
        OneSignal.notificationOpened(notification);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aReceivedPushShowsOnlyWhenTheAppItNamesIsNotInstalled() throws Exception {
        AppDriver.startApp();
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationExtender extender = Robolectric.buildService(NotificationExtender.class).create().get();
        OSNotificationReceivedResult installed = new OSNotificationReceivedResult();
        installed.payload = push(app.getPackageName());
        OSNotificationReceivedResult missing = new OSNotificationReceivedResult();
        missing.payload = push("com.example.reader");

        // A push that names an installed package (here the app itself) returns true and posts
        // nothing.
        assertTrue(extender.processNotification(installed));
        assertTrue(notifications.getAllNotifications().isEmpty());
        // A push that names a package not installed returns false and is shown, with the payload's
        // title and the launcher icon.
        assertFalse(extender.processNotification(missing));
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("New app", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.mipmap.ic_launcher, shown.getSmallIcon().getResId());

        missing.payload.additionalData = new JSONObject();
        // A push with no "app" key is also shown, which brings the total to two notifications.
        assertFalse(extender.processNotification(missing));
        assertEquals(2, notifications.size());
    }

    @Test
    public void backAsksToRateUntilTheUserRatesAndItsOtherButtonCloses() throws Exception {
        MainTabActivity main = AppDriver.startApp();
        Application app = RuntimeEnvironment.getApplication();
        // IS_RATEUS_SHOWN is still false, so Back shows the rating dialog, and its negative button
        // finishes the screen.
        main.onBackPressed();
        DialogHelper.getInstance().mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(100);
        assertTrue(main.isFinishing());

        main = AppDriver.open(new Intent(app, MainTabActivity.class));
        main.onBackPressed();
        // The positive button opens the store page and saves the flag, but leaves the screen open.
        DialogHelper.getInstance().mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        assertEquals("market://details?id=" + app.getPackageName(), AppDriver.nextStarted(main, 200).getDataString());
        assertTrue(SharedPref.getInstance().getBooleanPref(SharedPref.IS_RATEUS_SHOWN, false));
        assertFalse(main.isFinishing());

        // Clearing the dialog reference shows whether Back builds a new dialog. Since the flag is
        // now set, Back goes straight to the default behaviour and finishes the screen.
        DialogHelper.getInstance().mAlertDialog = null;
        main.onBackPressed();
        assertNull(DialogHelper.getInstance().mAlertDialog);
        assertTrue(main.isFinishing());
    }
}
