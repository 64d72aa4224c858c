/*
 * Application subclass that runs once per process before any activity starts. It stores itself in
 * sInstance and creates the FirebaseAnalytics instance that SettingsActivity reaches by casting
 * getApplication(). It then registers LifecycleHandler for activity lifecycle callbacks,
 * initializes MobileAds with the banner and interstitial ids, and starts OneSignal push handling.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.app.Application;

import com.rensator.helper.LifecycleHandler;
import com.rensator.onesignalhandler.NotificationOpenedHandler;
import com.rensator.onesignalhandler.NotificationReceivedHandler;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

public class Global extends Application {

    public static Global sInstance;
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Returns null if called before onCreate has run.
     */
    public static Global globalContext() {

        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sInstance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        registerActivityLifecycleCallbacks(new LifecycleHandler());
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_banner_id));
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_interstitial_id));

        // Pushes that arrive while the app is in focus appear as system notifications, and taps go
        // to NotificationOpenedHandler. The device is unsubscribed when notifications are
        // disabled.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler(getApplicationContext()))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

}
