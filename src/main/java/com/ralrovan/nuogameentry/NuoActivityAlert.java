/*
 * Shows a dialog that cannot be dismissed, using the title and message taken from the launching
 * intent's data URI. Either button closes the dialog and ends the activity, and "Copy & Quit"
 * first copies the message to the clipboard. A failure to build the dialog also ends it. Open and
 * close transitions are turned off.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class NuoActivityAlert extends Activity {
	private void showAlert(final String title, final String message) {
		final NuoActivityAlert activity = this;
		Handler mAlertHandler = new Handler(Looper.getMainLooper());
		// Posting defers building the dialog until onCreate has returned.
		mAlertHandler.post(() -> {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(message)
					.setTitle(title)
					.setCancelable(false)
					.setPositiveButton("Copy & Quit", (dialog, id) -> {
						NuoHelpers.copyToClipboard(message);
						dialog.cancel();
						activity.finish();
					})
					.setNegativeButton("Quit", (dialog, id) -> {
						dialog.cancel();
						activity.finish();
					});
				AlertDialog dlg = builder.create();
				dlg.show();
			} catch (Exception e) {
				NuoLog.log_error("Android showAlert failure: " + e.toString());
				activity.finish();
			}
		});
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// overrideActivityTransition exists only from this API level; older releases use
		// overridePendingTransition.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			this.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
			this.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
		} else {
			this.overridePendingTransition(0, 0);
		}

		Intent intent = getIntent();
		Uri data = intent.getData();
		// Requires the intent to carry a data URI; a missing query parameter yields a null title
		// or message.
		showAlert(data.getQueryParameter("title"), data.getQueryParameter("message"));
	}

}
