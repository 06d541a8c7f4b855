package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Loading this class reads CRITTERCISM_APP_ID from the configuration, so touching it before
 * NuoApplication.onCreate fails with ExceptionInInitializerError. Static calls made before
 * onCreate(Activity) print a stack trace and do nothing.
 */
public class NuoCrittercism
{
	// The App ID specific to Crittercism
	private static final String CRITTERCISM_APP_ID = NuoApplication.Configuration().IS_DISTRIBUTION ?
		"CRITTERCISM_DIST_APP_ID_PLACEHOLDER" : "CRITTERCISM_DEV_APP_ID_PLACEHOLDER";
	private static final String PREF_APP_ID = "appID";

	/**
	 * Mono-Method to allow other classes to request to add a bread crumb.
	 * @param msg The message to leave as a bread crumb
	 */
	public static void addBreadcrumb(String msg)
	{
		try
		{
			mSingleton.internalAddBreadcrumb(msg);
		} catch(NullPointerException e)
			{
				e.printStackTrace();
			}
	}

	/**
	 * Single method that allows other classes to start the service
	 */
	public static void onCreate(Activity activity)
	{
		if(mSingleton==null)
		{
			mSingleton = new NuoCrittercism(activity);
		}

	}

	/**
	 * Mono-Method to allow other classes to specify a string to report as an handled exception.
	 * @param msg The message of the exception
	 * @param tag The detail appended to the message
	 */
	public static void logHandledException(String msg, String tag)
	{
		// Example: msg "Load failed" with tag "io" gives "Load failed\nDetail: io".
		Exception e = new Exception(msg + "\nDetail: "+tag);
		try
		{

			mSingleton.internalLogHandledException(e);
		} catch(NullPointerException npe)
		{
			npe.printStackTrace();
		}

	}

	/**
	 * Mono-Method to allow other classes to start the service
	 * @param msg The app ID to store
	 */
	public static void start(String msg, String sourceFile)
	{
		try
		{
			// The ID is stored later on the UI thread, not before this returns. A non-empty
			// sourceFile skips the user info request.
			mSingleton.internalStart(msg, sourceFile);
		} catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Mono-Method to allow other classes to pass user MetaData
	 * @param key The key of the MetaData
	 * @param value The String value to attach to the key of MetaData.
	 */
	public static void userMetaData(String key, String value)
	{
		try
		{
			mSingleton.internalUserMetaData(key, value);
		} catch(NullPointerException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Holds the static variable for Singleton
	 */
	private static NuoCrittercism mSingleton;

	/**
	 * A Boolean is set to know whether crittercism was started or not.
	 */
	private boolean mIsInitialized = false;

	/**
	 * A reference to the Shared Prefrences to store the app ID
	 */
	private SharedPreferences mPrefrences = null;

	/**
	 * A reference to the Activity that triggered this Singleton Object. Get SharedPreferences
	 * and RunOnUiThread from activity variable.
	 */
	private Activity mActivity;

	/**
	 * The Singleton Crittercism constructor
	 */
	private NuoCrittercism(Activity activity)
	{
		mActivity = activity;
		mPrefrences = mActivity.getSharedPreferences(NuoCrittercism.class.getSimpleName(),Activity.MODE_PRIVATE);
		String defValue = "";
		String appID = mPrefrences.getString(PREF_APP_ID, defValue);
		// A stored ID takes priority over the built-in one; an empty stored string counts as none.
		if (!appID.isEmpty())
		{
			// The empty tag means construction always requests user info.
			internalInitialize(appID, "");
		}
		else
		{
			internalInitialize(CRITTERCISM_APP_ID, "");

		}
	}

	private void internalAddBreadcrumb(String message)
	{
		/* Do nothing */
	}

	/**
	 * Stores the App ID and marks the service as initialized.
	 */
	private void internalInitialize(String appID, String tag)
	{
		SharedPreferences.Editor edit = mPrefrences.edit();
		edit.putString(PREF_APP_ID, appID);
		// commit writes synchronously, so the ID is saved before user info is requested.
		edit.commit();
		if(tag.isEmpty())
		{
			NuoHelpers.getUserInfo(mActivity.getApplicationContext(), true, true);
		}
		// Only this flag is one-shot; repeat calls still rewrite the ID and request user info
		// again.
		if (mIsInitialized)
		{
			return;
		}

		mIsInitialized = true;
	}

	private void internalLogHandledException(Throwable e)
	{
		/* Do nothing */
	}

	/**
	 * Initializes on the UI thread.
	 * @param msg The app ID to store
	 * @param savePrefrence When empty, the user info is requested as well
	 */
	private void internalStart(final String msg, final String savePrefrence)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				internalInitialize(msg, savePrefrence);
			}
		});

	}

	/**
	 * Builds a JSON object from the MetaData on the UI thread.
	 * @param key The key of the MetaData
	 * @param value The String value to attach to the key of MetaData.
	 */
	private void internalUserMetaData(final String key, final String value)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				JSONObject json = new JSONObject();
				try
				{
					// A null key makes put throw; the error is logged, not rethrown.
					json.put(key, value);
				} catch (Exception e)
				{
					NuoLog.reportError("Error occured while attempting to parse Crittercism metaData.", e);
				}
			}
		});
	}


}
