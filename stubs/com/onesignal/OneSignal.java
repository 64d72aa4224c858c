/*
 * Stand-in for the OneSignal 3 push SDK (the served 3.16.1 does not resolve): startInit and its
 * Builder keep what the app gives them; init stores the Builder in mInitBuilder, where a push
 * reaches the registered handlers through notificationReceived and notificationOpened.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder mInitBuilder;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /**
     * Hands a push that has arrived to the registered received handler.
     */
    public static void notificationReceived(OSNotification notification) {
        if (mInitBuilder != null && mInitBuilder.mNotificationReceivedHandler != null) {
            mInitBuilder.mNotificationReceivedHandler.notificationReceived(notification);
        }
    }

    /**
     * Hands a push that the user has opened to the registered opened handler.
     */
    public static void notificationOpened(OSNotification notification) {
        if (mInitBuilder != null && mInitBuilder.mNotificationOpenedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = notification;
            mInitBuilder.mNotificationOpenedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        public Context mContext;
        public OSInFocusDisplayOption mDisplayOption = OSInFocusDisplayOption.InAppAlert;
        public NotificationReceivedHandler mNotificationReceivedHandler;
        public NotificationOpenedHandler mNotificationOpenedHandler;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            mContext = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            mDisplayOption = displayOption;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            mNotificationReceivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mNotificationOpenedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            mUnsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            mInitBuilder = this;
        }
    }
}
