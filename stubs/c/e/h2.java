// Plain stand-in for the push-notification SDK's entry point: records the ids it is started with and logs.
package c.e;

import android.content.Context;
import android.util.Log;

public class h2 {
    private static final String TAG = "Push";

    /** The start-up settings being built. */
    public static g I;
    /** The app id and sender id given to the last u(...) call. */
    public static String appId;
    public static String senderId;

    /** Starts the SDK for the app: records the ids and logs them. */
    public static void u(Context context, String senderId, String appId,
            NotificationOpenedHandler openedHandler, NotificationReceivedHandler receivedHandler) {
        h2.senderId = senderId;
        h2.appId = appId;
        Log.i(TAG, "Push notifications started for app id " + appId + ", sender id " + senderId);
    }

    /** Start-up settings. */
    public static class g {
        public Context a;
        public NotificationOpenedHandler b;
        public NotificationReceivedHandler c_4;
        /** A yes/no option. */
        public boolean d;
        /** How a notification is shown while the app is in front. */
        public n e;

        public g(Context context, Object unused) {
            this.a = context;
        }
    }

    /** How a notification is shown while the app is in front. */
    public enum n {
        None, InAppAlert, Notification
    }

    /** Told when the user opens a notification; the stand-in never tells it. */
    public interface NotificationOpenedHandler {
    }

    /** Told when a notification arrives; the stand-in never tells it. */
    public interface NotificationReceivedHandler {
    }
}
