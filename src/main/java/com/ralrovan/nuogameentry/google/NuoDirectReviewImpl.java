// Stand-in for the Google Play in-app review flow (its library is not served): records the request in the log.
package com.ralrovan.nuogameentry.google;

import android.app.Activity;

import com.ralrovan.nuogameentry.NuoLog;

public class NuoDirectReviewImpl implements INuoDirectReviewImpl
{
    private boolean mLogEnabled = false;

    @Override
    public void initialize(Activity activity, boolean logEnabled)
    {
        mLogEnabled = logEnabled;
    }

    @Override
    public void doReview()
    {
        if (mLogEnabled)
            NuoLog.log("NuoDirectReview: review requested; no review service is available");
    }
}
