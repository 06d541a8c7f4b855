/*
 * Decides per device whether haptics are available and on by default, and triggers vibrations.
 * onCreate must run first: it stores the activity and the lowercased device fields that every
 * check reads. Each device check is computed once and cached in its flag pair.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.Locale;

public class NuoHaptics
{

	public static boolean isHapticsAvailable() {
		return !deviceBlacklistedForHaptics();
	}

	public static boolean hapticsOnByDefault() {
		// Before onCreate, mBrand is null and the contains call below throws NullPointerException.
		if ( mDefaultOn_set == true )
			return mDefaultOn;

		mDefaultOn_set = true;
		mDefaultOn = false;
		// For example, brand "google" with model "pixel 7" gives true; brand "samsung" gives true
		// for any model.
		if ( mBrand.contains("google") && mModel.contains("pixel") )
			mDefaultOn = true;
		else if ( mBrand.contains("samsung") )
			mDefaultOn = true;

		return mDefaultOn;
	}

	public static boolean deviceBlacklistedForHaptics() {
		if ( mBlacklisted_set == true )
			return mBlacklisted;

		mBlacklisted_set = true;
		mBlacklisted = false;
		// For example, Build.BRAND "OnePlus" becomes "oneplus" after lowercasing, so it matches.
		if ( mBrand.contains("oneplus") )
		{
			mBlacklisted = true;
		}
		return mBlacklisted;
	}

	public static void onCreate(Activity mainActivity)
	{
		mActivity = mainActivity;

		// Locale.ENGLISH keeps the lowercase form the same whatever the device locale is, so the
		// substring checks behave consistently.
		mManufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
		mBrand = Build.BRAND.toLowerCase(Locale.ENGLISH);
		mProduct = Build.PRODUCT.toLowerCase(Locale.ENGLISH);
		mDevice = Build.DEVICE.toLowerCase(Locale.ENGLISH);
		mModel = Build.MODEL.toLowerCase(Locale.ENGLISH);
	}


	static private Activity mActivity;
	private static int vibrateLengthMilliseconds = 300;
	private static String mManufacturer;
	private static String mBrand;
	private static String mProduct;
	private static String mDevice;
	private static String mModel;

	static private boolean mDefaultOn_set;
	static private boolean mDefaultOn;

	static private boolean mBlacklisted_set;
	static private boolean mBlacklisted;
	public static void haptic(int intensity, long durationMilliseconds)
	{
		if (deviceBlacklistedForHaptics() == false)
		{
			Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
			// The intensity is used as the amplitude; createOneShot rejects a duration of zero or
			// less and any amplitude outside 1–255 other than DEFAULT_AMPLITUDE.
			v.vibrate(VibrationEffect.createOneShot(durationMilliseconds, intensity));
		}
	}

	public static void vibrate()
	{
		Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
		// Unlike haptic(), this skips the blacklist check and always vibrates for 300 ms.
		v.vibrate(vibrateLengthMilliseconds);
	}
}
