/*
 * Loads the review implementation by reflection and forwards doReview() to it. If creation fails,
 * mImpl stays null and doReview() quietly does nothing.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;

import com.ralrovan.nuogameentry.google.INuoDirectReviewImpl;
import com.ralrovan.nuogameentry.google.NuoDirectReviewImpl;

public class NuoDirectReview {
    static public void onCreate(Activity activity) {
        NuoLog.log("NuoDirectReview: onCreate");
        try
        {
            // Class.newInstance needs an accessible no-argument constructor; otherwise the
            // exceptions caught below leave mImpl null.
            mImpl = (INuoDirectReviewImpl) NuoDirectReviewImpl.class.newInstance();
            mImpl.initialize(activity, LOG_ENABLED);
        }
        catch (IllegalAccessException | InstantiationException e)
        {
            // No implementor is available
            mImpl = null;
        }
    }

    static public void doReview() {
        if ( mImpl == null )
            return;

        mImpl.doReview();
    }

    private static INuoDirectReviewImpl mImpl = null;

    private static final boolean LOG_ENABLED = true;
}
