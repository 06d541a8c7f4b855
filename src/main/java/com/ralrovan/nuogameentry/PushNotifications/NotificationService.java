/*
 * Queues notification signals and forwards them to native code on a timer thread. onCreate builds
 * the singleton once, registers the notification channel and removes two other channel ids; until
 * then the static methods do nothing. resume starts a timer whose task runs every 100 ms and feeds
 * queued signals to signalNative while the view is initialized. suspend spins until the queue
 * drains, the view stops being initialized or no timer exists, then cancels the timer. Signals
 * still queued wait for the next resume.
 */
package com.ralrovan.nuogameentry.PushNotifications;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.ralrovan.nuogameentry.NuoLog;
import com.ralrovan.nuogameentry.NuoView;
import com.ralrovan.nuogameentry.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

public class NotificationService
{
	public static final boolean LOG_ENABLED = true;
	/**
	 * Id of the channel registered in the constructor.
	 */
	public static final String CHANNEL_ID = "SEMC_default";
	
	/**
	 * Plain holder whose four fields are passed unchanged as signalNative's arguments.
	 */
	public static class NotificationSignal
	{
		public static int NOTIFY_TYPE_ANDROID_NOTIFICATION_DEVICE_TOKEN = 5;
		public static int NOTIFY_TYPE_ANDROID_NOTIFICATION_MSG = 6;
		public static int NOTIFY_TYPE_ANDROID_LOCAL_NOTIFICATION_MSG = 7;
		public static int NOTIFY_TYPE_ANDROID_DEEPLINK_URL = 8;
		
		public int mSignalCode = -1;
		public String mAlertData = null;
		public String mMessageData = null;
		public String mUserData = null;
		
		public NotificationSignal (int signalCode, String alert_data, String msg_data, String user_data)
		{
			mSignalCode = signalCode;
			mAlertData = alert_data;
			mMessageData = msg_data;
			mUserData = user_data;
		}
	}

	Activity mContext = null;
	
	/**
	 * FIFO despite the name, so signals reach native code in the order they were queued.
	 */
	ArrayBlockingQueue <NotificationSignal> mSignalStack = null;
	SignalTimer mSignalTimer = null;
	
	/* Singleton */
	private static NotificationService mSingleton = null;
	
	private NotificationService (Activity context, NuoView view)
	{
		mContext = context;
		// ArrayBlockingQueue.add throws IllegalStateException when full, so a 33rd undispatched
		// signal makes queueNotification throw.
		mSignalStack = new ArrayBlockingQueue <NotificationSignal> (32);
		mSignalTimer = new SignalTimer (mSignalStack, view);
		
	    CharSequence name = context.getApplicationContext().getString(R.string.notification_channel_name);
	    String description = context.getApplicationContext().getString(R.string.notification_channel_description);
	    int importance = NotificationManager.IMPORTANCE_DEFAULT;
	    // NotificationChannel requires API level 26 or later. Calling createNotificationChannel
	    // again with an existing id updates that channel rather than adding a second one.
	    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
	    channel.setDescription(description);
        channel.setShowBadge (false);
	    
	    // Register the channel with the system
	    NotificationManager notificationManager = context.getSystemService (NotificationManager.class);
	    notificationManager.createNotificationChannel (channel);

	    /* Delete these channels if they exist */
        if (notificationManager.getNotificationChannel ("vg_channel") != null)
            notificationManager.deleteNotificationChannel ("vg_channel");
        
        if (notificationManager.getNotificationChannel ("com_appboy_default_notification_channel") != null)
            notificationManager.deleteNotificationChannel ("com_appboy_default_notification_channel");
	}
	
	boolean hasFocus ()
	{
		return mContext.hasWindowFocus();
	}
	
	/**
	 * Called by the main activity thread during creation
	 */
	public static void onCreate (Activity context, NuoView view)
	{
		// Later calls are ignored, so the first activity and view stay bound for the process.
		if (mSingleton == null)
		{
			mSingleton = new NotificationService (context, view);
		}
	}
	
	/** 
	 * Can receieve signals?
	 */
	public static boolean canReceiveInternalMessages ()
	{
		// False before onCreate and whenever the activity's window lacks focus.
		return mSingleton != null && mSingleton.hasFocus();
	}
	
	/**
	 * Queue up notification
	 */
	public static void queueNotification (NotificationSignal signal)
	{
		// Signals sent before onCreate are dropped silently.
		if (mSingleton == null)
		{
			return;
		}
				
		mSingleton.internalQuequeNotification (signal);
	}
	
	/**
	 * Resume timer
	 */
	public static void resume ()
	{
		if (mSingleton == null)
		{
			return;
		}
				
		mSingleton.internalResume ();
	}
	
	/**
	 * Suspend timer
	 */
	public static void suspend ()
	{
		if (mSingleton == null)
		{
			return;
		}
				
		mSingleton.internalSuspend ();
	}

	private void internalQuequeNotification (NotificationSignal signal)
	{
		mSignalStack.add (signal);
	}
	
	private void internalResume ()
	{
		if (mSignalTimer == null)
			return;
		
		// Each call creates a fresh Timer, and the task first runs with no delay.
		mSignalTimer.start();
	}
	
	private void internalSuspend ()
	{
		if (mSignalTimer == null)
			return;
		
		/* This'll block till finished, unless the timer or the view is not running: the signals then wait for the next resume. */
		mSignalTimer.stop();
	}
		
	/**
	 * Dispatches signals to native
	 */
	private static native void signalNative (int signalId, String data0, String data0a, String data1);
	
	class SignalDispatchTask extends TimerTask
	{
		ArrayBlockingQueue <NotificationSignal> signalQueue;
		NuoView view;
		
		SignalDispatchTask (ArrayBlockingQueue <NotificationSignal> queue, NuoView m_view)
		{
			signalQueue = queue;
			view = m_view;  
		}

		@Override
		public void run()
		{
			// The signal is read with element and removed with take only after signalNative
			// returns, so it stays queued if dispatch throws. The loop also stops when the view is
			// not initialized, leaving the rest for a later tick.
			while (signalQueue.isEmpty() == false && view.isInitialized())
			{
				NotificationSignal signal = mSignalStack.element();
				signalNative (signal.mSignalCode, signal.mAlertData, signal.mMessageData, signal.mUserData);
				
				// Remove the dispatched signal from the queue
				try
				{
					mSignalStack.take();
				}
				catch (InterruptedException e)
				{
					// report it
					NuoLog.reportError ("Error in signal stack.", e);
				}
			}
		}
	}
	
	class SignalTimer
	{
		ArrayBlockingQueue <NotificationSignal> signalQueue;
		NuoView view;
		Timer timer = null;
		
		public SignalTimer (ArrayBlockingQueue <NotificationSignal> queue, NuoView m_view)
		{
			signalQueue = queue;
			view = m_view;
		}
		
		public void start ()
		{
			try
			{
				// The true argument makes the timer thread a daemon, so it does not keep the
				// process alive.
				timer = new Timer ("Notification Signal Timer", true);
				// Repeats every 100 ms after the previous run, starting immediately.
				timer.schedule (new SignalDispatchTask (signalQueue, view), 0, 100);
			}
			catch (Exception e)
			{
				NuoLog.reportError ("Unable to create timer", e);
			}
		}
		
		public void stop ()
		{
			try
			{
				// Wait until all queued signals have been dispatched, while the timer and the view run
				while (timer != null && view.isInitialized() && signalQueue.isEmpty() == false)
				{
				}
				
				// Cancelling stops future runs, and clearing the field lets the next start build a
				// new timer.
				timer.cancel();
				timer.purge();
				timer = null;
			}
			catch (Exception e)
			{
				NuoLog.reportError ("Issue suspending notification service", e);
			}
		}
	}
}
