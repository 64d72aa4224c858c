package com.rensator.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's activities through the lifecycle callbacks that Global registers, so that
 * AlarmReceiver can tell whether a screen of the app is in front.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public static int resumed, paused;

    /**
     * True while a screen of the app is in front: one has resumed and not paused since.
     */
    public static boolean isAppRunning() {
        return resumed > paused;
    }

    /**
     * True when a tapped notification may open the app's start screen, which is whenever no
     * screen of the app is in front, the app closed included.
     */
    public static boolean isAppRunningNotif(Context context) {
        return context != null && !isAppRunning();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
