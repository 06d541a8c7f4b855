/*
 * Contract for a remote configuration backend that NuoRemoteConfigApi creates by reflection. Each
 * typed getter takes a default value, and getKeys fills a list supplied by the caller.
 */
package com.ralrovan.nuogameentry.RemoteConfig;

import android.app.Activity;

import java.util.List;

public interface INuoRemoteConfigImpl
{
	public void initialize (Activity context, boolean expectedLogEntries);
	public void refresh ();
	public boolean isInitialized ();
	public void startup ();
	public void shutdown ();	
	public boolean isAvailable ();
	public float getFloat (String key, float defaultValue);
	public int getInt (String key, int defaultValue);
	public boolean getBool (String key, boolean defaultValue);
	public String getString (String key, String defaultValue);
	public void getKeys (List keys);
}
