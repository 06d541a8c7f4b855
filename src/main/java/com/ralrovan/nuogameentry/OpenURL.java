/*
 * Opens a link for the game through a static entry point backed by one instance, created in
 * onCreate, that holds the activity used to start intents. open passes the string to internalOpen,
 * which records a breadcrumb and posts the work to the UI thread. There, mailto links become a
 * send intent and every other link becomes a view intent.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

public class OpenURL {

	private static OpenURL mSingleton;
	private Activity mActivity;
	
	//------------------------------------------------------------------------------------
	public static void onCreate( Activity activity ) {
		mSingleton = new OpenURL(activity);
	}
	
	//------------------------------------------------------------------------------------
	public static void open (final String url) {
		try {
			// A NullPointerException here, as when onCreate has not run, is reported instead of
			// thrown.
			mSingleton.internalOpen(url);
		} catch ( NullPointerException e ) {
			NuoLog.reportError("Unable to open URL. The singleton member is not initialized.", e);
		}
	}
	
	//------------------------------------------------------------------------------------
	private OpenURL (Activity activity) {
		mActivity = activity;
	}

	//------------------------------------------------------------------------------------
	private void internalOpen(final String url) {
		NuoCrashReporting.addBreadcrumb("OpenURL:" + url);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					String u = url;
					if (!u.startsWith("http://") && !u.startsWith("https://") && !u.startsWith("market://") && !u.startsWith("mailto:") && !u.startsWith("samsungapps://") && !u.startsWith("amzn://"))
						u = "http://" + u;					
					Intent intent;
					if (MailTo.isMailTo(u)) {
						MailTo mailTo = MailTo.parse(u);
						intent = new Intent(Intent.ACTION_SEND);
						// Uses the link's recipient, or a fixed fallback address when the link has
						// none.
						intent.putExtra(Intent.EXTRA_EMAIL, new String[]{(mailTo.getTo() != null && !mailTo.getTo().isEmpty()) ? mailTo.getTo() : "support@studio.example"});
						intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
						intent.setType("plain/text");
					} else {
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					mActivity.startActivity( intent );
				} catch ( Exception e ) {
					NuoLog.reportError("Error opening url:'" + url + "'", e);
				}
			}
		});
	}

}
