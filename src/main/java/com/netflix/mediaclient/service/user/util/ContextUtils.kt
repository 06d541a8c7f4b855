package com.netflix.mediaclient.service.user.util

import android.app.Activity
import android.content.Context

/** Checks on the context a request reports back to. */
object ContextUtils {
    /** True when there is no context, or it is an activity that is finishing or gone. */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean =
        context == null || (context is Activity && (context.isFinishing || context.isDestroyed))
}
