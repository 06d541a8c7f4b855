/*
 * Exposes endRenderSession to Java as NavigationMetrics; contexts that are not a NetflixActivity
 * are ignored.
 */
@file:JvmName("NavigationMetrics")

package com.netflix.nfgsdk.internal.qoe.api.navigation

import android.content.Context
import com.netflix.mediaclient.ui.NetflixActivity

fun endRenderSession(context: Context, reason: RenderCompletionReason) {
    (context as? NetflixActivity)?.endRenderNavigationLevelSession(reason)
}
