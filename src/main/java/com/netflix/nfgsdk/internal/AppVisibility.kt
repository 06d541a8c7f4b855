package com.netflix.nfgsdk.internal

import android.app.Application
import android.content.Context
import com.netflix.mediaclient.android.app.AppVisibilityObserver
import com.netflix.mediaclient.android.app.AppVisibilityTracker

/**
 * The app's visibility that the SDK's services follow (its foreground state, the current activity):
 * one [AppVisibilityTracker], registered on the application when first asked for.
 */
object AppVisibility {
    @Volatile
    private var tracker: AppVisibilityTracker? = null

    @JvmStatic
    @Synchronized
    fun of(context: PlatformClientContext): AppVisibilityObserver =
        tracker ?: AppVisibilityTracker(context).also {
            (context.getAppContext().applicationContext as Application).registerActivityLifecycleCallbacks(it)
            tracker = it
        }

    /** The same tracker, asked for with the application's context. */
    @JvmStatic
    fun of(context: Context): AppVisibilityObserver = of(GameAppContext.getInstance(context))
}
