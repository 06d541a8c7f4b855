package com.ralrovan.nuogameentry.google;

import android.app.Activity;

/**
 * In-app review, used through NuoDirectReview.
 */
public interface INuoDirectReviewImpl
{
    void initialize(Activity activity, boolean logEnabled);
    void doReview();
}
