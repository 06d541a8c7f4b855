/*
 * Static facade over a single INuoRemoteConfigImpl created by reflection in onCreate. If the class
 * cannot be found or instantiated, mImpl stays null: every getter returns its default and the
 * other calls do nothing. Each call checks isAvailable, which also asks the implementation.
 * shutdown clears the instance, so onCreate must run again before the config works.
 */
package com.ralrovan.nuogameentry.RemoteConfig;

import android.app.Activity;

import java.util.List;

public class NuoRemoteConfigApi
{
	private static final boolean LOG_ENABLED = false;
	private static INuoRemoteConfigImpl mImpl = null;
	
	public static void onCreate (Activity context)
	{
		try
		{
			// A lookup by name turns an absent class into a ClassNotFoundException caught below,
			// instead of a link-time failure. newInstance needs an accessible no-argument
			// constructor.
			Class<?> classParameter = Class.forName ("com.ralrovan.nuogameentry.RemoteConfig.NuoFirebaseRemoteConfigImpl");
				
			mImpl = (INuoRemoteConfigImpl) classParameter.newInstance ();
			mImpl.initialize (context, LOG_ENABLED);
		}
		catch (ClassNotFoundException | IllegalAccessException | InstantiationException e)
		{
			mImpl = null;
		}
	}

	/**
	 * Delegates only when the implementation already reports itself available.
	 */
	public static void initialize (Activity context, boolean expectedLogEntries)
	{
		if (isAvailable())
			mImpl.initialize (context, expectedLogEntries);
	}

	public static float getFloat (String key, float defaultValue)
	{
		if (isAvailable())
			return mImpl.getFloat (key, defaultValue);
		return defaultValue;
	}

	public static int getInt (String key, int defaultValue)
	{
		if (isAvailable())
			return mImpl.getInt (key, defaultValue);
		return defaultValue;
	}

	public static boolean getBool (String key, boolean defaultValue)
	{
		if (isAvailable())
			return mImpl.getBool (key, defaultValue);
		return defaultValue;
	}

	public static boolean isAvailable ()
	{
		return mImpl != null && mImpl.isAvailable ();
	}

	public static String getString (String key, String defaultValue)
	{
		if (isAvailable())
			return mImpl.getString (key, defaultValue);
		return defaultValue;
	}

	public static void refresh ()
	{
		if (isAvailable())
			mImpl.refresh ();
	}

	public static boolean isInitialized ()
	{
		return isAvailable() ? mImpl.isInitialized() : false;
	}

	public static void getKeys (List keys)
	{
		if (isAvailable())
			mImpl.getKeys (keys);
	}
	
	public static void startup ()
	{
		if (isAvailable())
			mImpl.startup();
	}
	
	public static void shutdown ()
	{
		if (isAvailable())
			mImpl.shutdown();
		// Cleared even when the implementation was unavailable, so later calls fall back to
		// defaults.
		mImpl = null;
	}
}
