// Plain stand-in for the push-notification SDK's entry point: records the ids it is started with and logs.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    private static final String TAG = "Push";

    /** The start-up settings being built. */
    public static Builder mInitBuilder;
    /** The app id and sender id given to the last init(...) call. */
    public static String appId;
    public static String senderId;

    /** Starts the SDK for the app: records the ids and logs them. */
    public static void init(Context context, String senderId, String appId,
            NotificationOpenedHandler openedHandler, NotificationReceivedHandler receivedHandler) {
        // The handlers are dropped and no device is registered, unlike OneSignal, which keeps the
        // handlers and registers the device for push.
        OneSignal.senderId = senderId;
        OneSignal.appId = appId;
        Log.i(TAG, "Push notifications started for app id " + appId + ", sender id " + senderId);
    }

    /** Start-up settings. */
    public static class Builder {
        public Context mContext;
        public NotificationOpenedHandler mNotificationOpenedHandler;
        public NotificationReceivedHandler mNotificationReceivedHandler;
        /** Whether the device unsubscribes while notifications are turned off. */
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        /** How a notification is shown while the app is in front. */
        public OSInFocusDisplayOption mDisplayOption;

        public Builder(Context context, Object unused) {
            this.mContext = context;
        }
    }

    /** How a notification is shown while the app is in front. */
    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    /** Told when the user opens a notification; the stand-in never tells it. */
    public interface NotificationOpenedHandler {
    }

    /** Told when a notification arrives; the stand-in never tells it. */
    public interface NotificationReceivedHandler {
    }
}
