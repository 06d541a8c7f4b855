/*
 * Glide targets that put a loaded drawable in place as a background. The view target sets it
 * directly on its view. The window target hands the work to the activity's UI thread and sets it
 * on that activity's window. Both leave onLoadCleared empty, so the last background set stays
 * after the request is cleared.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import com.netflix.mediaclient.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object BackgroundTargets {
    class ViewBackgroundTarget(@JvmField val view: View) : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }
    }

    class SafeWindowBackgroundTarget(@JvmField val activity: Activity) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            try {
                // runOnUiThread runs the block at once when called on the UI thread and queues it
                // otherwise; only in the first case would an exception thrown inside the block
                // reach this catch.
                activity.runOnUiThread { setWindowBackground(this, resource) }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to set window background", e)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {}

        companion object {
            private const val TAG = "SafeWindowBackgroundTarget"

            // Skips activities that are already finishing or destroyed.
            private fun setWindowBackground(target: SafeWindowBackgroundTarget, drawable: Drawable) {
                if (!target.activity.isFinishing && !target.activity.isDestroyed) {
                    target.activity.window.setBackgroundDrawable(drawable)
                }
            }
        }
    }
}
