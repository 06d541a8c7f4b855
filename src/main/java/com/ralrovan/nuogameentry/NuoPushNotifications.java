/*
 * Connects Firebase Cloud Messaging to native code through signalPushNotification, which tags each
 * message with one of the NOTIFY_TYPE codes. startupPushNotifications asks Firebase for the device
 * token asynchronously and forwards the token once it arrives; it is the only path in this class
 * that calls into native code. The service callbacks for incoming messages and refreshed tokens
 * only write to the log.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NuoPushNotifications extends FirebaseMessagingService
{
	private static NuoPushNotifications mSingleton = null;

	public static void onCreate(Activity activity)
	{
		// The instance is created only once, and later calls keep the first one.
		if(mSingleton == null)
			mSingleton = new NuoPushNotifications();
	}

	/*
	GLOBAL STATE
	*/

	public static int NOTIFY_TYPE_ANDROID_NOTIFICATION_DEVICE_TOKEN = 5;
	public static int NOTIFY_TYPE_ANDROID_NOTIFICATION_MSG = 6;
	public static int NOTIFY_TYPE_ANDROID_LOCAL_NOTIFICATION_MSG = 7;
	public static int NOTIFY_TYPE_ANDROID_DEEPLINK_URL = 8;

	/**
	 * Implemented in a native library through JNI. The type code tells the receiver how to read
	 * the message string.
	 */
	public native static void signalPushNotification(int notifyType, String message);

	/*
	MUTATORS
	*/

	public static void startupPushNotifications()
	{
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener()
		{
			@Override
            public void onComplete(Task task)
			{
				// On failure nothing reaches native code, so the native side gets no token from
				// this request.
				if (!task.isSuccessful())
				{
					NuoLog.log("Service Push Notifications: Invalid device token");
					return;
				}

				String token = (String)task.getResult();
				NuoLog.log(token);

				NuoPushNotifications.signalPushNotification(NuoPushNotifications.NOTIFY_TYPE_ANDROID_NOTIFICATION_DEVICE_TOKEN, token);
			}
		});
	}

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if(remoteMessage.getData().size() > 0)
        {
            // Logging is all that happens for a data payload; nothing is forwarded to native code.
            NuoLog.log("Service Push Notifications: Notification received with data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if(remoteMessage.getNotification() != null)
        {
            NuoLog.log("Service Push Notifications: Notification received with notification body: " + remoteMessage.getNotification().getBody());
			NuoLog.log("Service Push Notifications: Notification received with link: " + remoteMessage.getNotification().getLink());
        }
    }

    @Override
    public void onNewToken(@NonNull String token)
	{
        super.onNewToken(token);

		// A refreshed token is only logged here and is not passed to signalPushNotification.
		NuoLog.log(token);
    }
}
