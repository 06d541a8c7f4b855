/*
 * Wraps a ProgressDialog so that other threads can drive it: most methods post their change to the
 * Activity's UI thread with runOnUiThread. The dialog switches between an indeterminate mode that
 * shows a message and a determinate bar that shows a count and a percentage. An AtomicBoolean run
 * flag is set in the constructor and cleared by onDestroy, and it stops queued show requests from
 * reopening the dialog after teardown.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.WindowManager;

import java.text.NumberFormat;
import java.util.concurrent.atomic.AtomicBoolean;

public class NuoProgressBar
{
	private Activity mActivity;
	private ProgressDialog mProgressBar = null;
	private static final boolean LOG_ENABLED = false;

	public NuoProgressBar(Activity activity)
	{
		this.mActivity = activity;

		mbRunning = new AtomicBoolean(true);

		// Back presses while the dialog is up go to the Activity instead of cancelling the dialog,
		// because super is not called.
		mProgressBar = new ProgressDialog(activity) {
	      @Override 
	      public void onBackPressed() 
	      {
	      	//Forward the "Back" button press to the Activity
	      	NuoProgressBar.this.mActivity.onBackPressed();
	      }
	   };

		// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind it.
		mProgressBar.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		mProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressBar.setTitle("ProgressBar");
		mProgressBar.setIcon(NuoApplication.Configuration().app_icon);
	}

	private int mMax = 0;
	private int mCurrPosition = 0;
	private AtomicBoolean mbRunning;

	/**
	 * The start value is stored as mCurrPosition so that incrementProgress counts from it. After
	 * setMinMax(3, 10), the first increment shows 4/10 and 40.00%. The bar's own progress is not
	 * set to min here.
	 */
	public void setMinMax(final int min, final int max)
	{
		// Cached locally.
		mCurrPosition = min;
		mMax = max;

		mActivity.runOnUiThread(new Runnable() { @SuppressWarnings("deprecation") public void run()
		{
			mProgressBar.setMax(mMax);
			mProgressBar.setProgressNumberFormat("%1d/%2d");

			NumberFormat number_format = NumberFormat.getPercentInstance();
			number_format.setMinimumFractionDigits(2);
			number_format.setMaximumFractionDigits(2);
			mProgressBar.setProgressPercentFormat(number_format);

			mProgressBar.setIndeterminate(false);
		}});
	}

	public void setIndeterminate(final String message)
	{
		mActivity.runOnUiThread(new Runnable() { @SuppressWarnings("deprecation") public void run()
		{
			if(mbRunning.get() == false)
				return;

			mProgressBar.setIndeterminate(true);
			// Clearing both formats hides the count and percentage text that the determinate modes
			// set.
			mProgressBar.setProgressNumberFormat(null);
			mProgressBar.setProgressPercentFormat(null);
			mProgressBar.setMessage(message);
			mProgressBar.show();
		}});
	}

	public void incrementProgress()
	{
		// Reads and advances the value cached by setMinMax. setProgress does not update this
		// value.
		mProgressBar.setProgress(++mCurrPosition);
	}

	@SuppressWarnings("deprecation")
	public void setProgress(final int progress, final int timeTotal)
	{
		mActivity.runOnUiThread(new Runnable() { public void run()
		{
			// The maximum is replaced on every call, so (30, 120) shows 30/120 and 25.00%.
			mProgressBar.setMax(timeTotal);
			mProgressBar.setProgress(progress);
			mProgressBar.setProgressNumberFormat("%1d/%2d");

			NumberFormat number_format = NumberFormat.getPercentInstance();
			number_format.setMinimumFractionDigits(2);
			number_format.setMaximumFractionDigits(2);
			mProgressBar.setProgressPercentFormat(number_format);

			mProgressBar.setIndeterminate(false);
		}});
	}

	public void setTitle(final String title)
	{
		mActivity.runOnUiThread(new Runnable() { public void run()
		{
			mProgressBar.setTitle(title);
		}});
	}

	public void hide()
	{
		mActivity.runOnUiThread(new Runnable() { public void run()
		{
			// hide keeps the dialog object so that show can bring it back, unlike the dismiss in
			// onDestroy.
			mProgressBar.hide();
		}});
	}

	public void show()
	{
		mActivity.runOnUiThread(new Runnable() { public void run()
		{
			if(mbRunning.get() == false)
				return;

			mProgressBar.show();
		}});
	}

	public void onDestroy()
	{
		// The flag is cleared before the dismiss, so any setIndeterminate or show still queued sees it and
		// returns.
		mbRunning.set(false);
		mProgressBar.dismiss();
	}

}
