package com.ralrovan.nuogameentry.Licensing;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import com.ralrovan.nuogameentry.NuoActivityResources;
import com.ralrovan.nuogameentry.NuoApplication;
import com.ralrovan.nuogameentry.NuoHelpers;
import com.ralrovan.nuogameentry.NuoLog;
import com.ralrovan.nuogameentry.google.GoogleConfig;

import licensing.LicensePolicy;
import licensing.LicenseResultCallback;
import licensing.SaltedObfuscator;

public class Checker
{
	static final boolean LOG_ENABLED = false;
	/**
	 * Controls whether a failure message is shown as a long toast, both in allow's default branch
	 * and in applicationError.
	 */
	static final boolean ERROR_TOAST_ENABLED = true;
	
	private Context mContext = null;
	private com.google.android.vending.licensing.LicenseChecker mLinceseChecker = null;
	private LicenseResultCallback mInternalCallback = null;
	
	/**
	 * The callback runs synchronously on the caller's thread, after NuoApplication.Configuration,
	 * and no Checker instance is created.
	 */
	public static void CheckLicense (Context context, LicenseCallback callback)
	{
        NuoApplication.Configuration();
        
        // The license is always reported as valid
		callback.onLicenseCheck (true);
	}
	
	private Checker (Context context, LicenseCallback callback)
	{
		mContext = context;
        
        // Pieces are joined in a fixed order; for example, ID "abc", accounts "_a_", APK version
        // 12 and revision 3 give "abc_a_123". If getString returns null, Java string concatenation
        // starts the key with the text "null".
        String sharedKey = getDeviceHardwareID();
        sharedKey += getConcatanatedAccounts (context);
        sharedKey += Integer.toString (NuoHelpers.getApkVersion (context));
        sharedKey += Integer.toString (NuoHelpers.getRevisionNumber ());
        
        SaltedObfuscator obfuscator = new SaltedObfuscator (GoogleConfig.SALT, context.getPackageName(), sharedKey); 
        
        LicensePolicy policy = new LicensePolicy (context, obfuscator);
        mLinceseChecker = new com.google.android.vending.licensing.LicenseChecker (context, policy, NuoActivityResources.getString ("PUBLIC_KEY"));
        // The same handler object receives every retry, so its retryCount persists across
        // attempts.
        mLinceseChecker.checkAccess (mInternalCallback = new LicenseResultHandler (callback, mLinceseChecker));
	}
	
	/**
	 * Toasts must be shown on the UI thread, so the message is posted through runOnUiThread. When
	 * the context is not an Activity, nothing is shown, and callers have already logged the
	 * message.
	 */
	private void ToastMessage (final String c)
	{		
		if (mContext instanceof Activity)
		{
			((Activity)mContext).runOnUiThread (new Runnable ()
			{
				@Override
				public void run()
				{ 
					Toast.makeText (mContext, c, Toast.LENGTH_LONG ).show(); 
				}
			});
		}
	}
	
	/**
	 * Starts with "_" and appends each name followed by "_". No accounts gives "_"; accounts "a"
	 * and "b" give "_a_b_".
	 */
	static final String getConcatanatedAccounts (Context context)
	{
    	String info = "_";
        Account[] accounts = AccountManager.get (context).getAccounts();
        
        for (int i = 0, len = accounts.length; i < len; ++i)
        {
        	info += accounts [i].name + "_";
        }
	
        return info;
	}


	private final String getDeviceHardwareID ()
	{
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID); 
	}
	
	public interface LicenseCallback
	{
		public void onLicenseCheck (boolean isValid);
	}

	/**
	 * Receives licensing results and reduces them to a single boolean for the caller's
	 * LicenseCallback.
	 */
	private class LicenseResultHandler implements LicenseResultCallback
	{
		private LicenseCallback callback;
		private com.google.android.vending.licensing.LicenseChecker licenseChecker;
		
		// Prevent infinite attempt
		final int ATTEMPT_COUNT = 1;
		/**
		 * With ATTEMPT_COUNT at 1, the post-increment test passes only while retryCount is 0. That
		 * allows one extra checkAccess; the next retry-worthy result goes to applicationError.
		 */
		private int retryCount = 0;
		
		LicenseResultHandler (LicenseCallback callbackHandler, com.google.android.vending.licensing.LicenseChecker checker)
		{
			callback = callbackHandler;
			licenseChecker = checker;
		}

		/**
		 * Maps codes 1 to 6 to their constant names. Code 0 and any unknown code give "", which
		 * applicationError replaces with generic advice.
		 */
		private String getErrorMessage (int errorCode)
		{
			switch (errorCode)
			{
			case 4:
				return "ERROR_CHECK_IN_PROGRESS";
			case 1:
				return "ERROR_INVALID_PACKAGE_NAME";
			case 5:
				return "ERROR_INVALID_PUBLIC_KEY";
			case 6:
				return "ERROR_MISSING_PERMISSION";
			case 2:
				return "ERROR_NON_MATCHING_UID";
			case 3:
				return "ERROR_NOT_MARKET_MANAGED";					
			case 0:
				return "";
			}
			
			return "";
		}

		
		@Override
		public void allow (int response)
		{
			String responseString = Integer.toString (response);
			switch (response)
			{
			case 256:
				/* Success */
				callback.onLicenseCheck (true);
				
				// mLinceseChecker is the outer field, and it holds the same checker that was
				// passed to this handler as licenseChecker.
				mLinceseChecker.onDestroy();
				break;

			case 291:
				/* Retry */
				retryCheck (response);
				break;

			default:
				/* Unhandled Errors / License issue */
				{
					// For example, a response of 42 produces "license authentication failed
					// (42)".
					String failedMessage = "license authentication failed  (" + responseString + ")";
					NuoLog.log (failedMessage);
					
					if (ERROR_TOAST_ENABLED)
					{
						ToastMessage (failedMessage);
					}
					
					callback.onLicenseCheck (false);
					mLinceseChecker.onDestroy();
				}	
				break;
			
			}
		}

		/**
		 * Both allow's retry case and dontAllow share this one retry budget. For example,
		 * allow(291) twice retries once and then calls applicationError(291). Since 291 is not
		 * mapped, the user sees the generic advice.
		 */
		void retryCheck (int reasonCode)
		{
			if (retryCount++ < ATTEMPT_COUNT)
			{
				licenseChecker.checkAccess (this);
			}
			else
			{
				applicationError (reasonCode);
			}
		}
		
		@Override
		public void applicationError (int response)
		{
			String errorMessage = getErrorMessage (response);
			if (errorMessage.isEmpty () == true)
				errorMessage = " please make sure you use a valid google account and a working internet connection.";
			
			String failure = "LICENSE Failed: " + errorMessage;			
			NuoLog.log (failure);
			
			if (ERROR_TOAST_ENABLED)
			{
				ToastMessage (failure);
			}
			
			// The caller is told first, then the checker is released.
			callback.onLicenseCheck (false);
			mLinceseChecker.onDestroy();
		}


		@Override
		public void dontAllow (int reason)
		{
			retryCheck (reason);
		}		
	}
}
