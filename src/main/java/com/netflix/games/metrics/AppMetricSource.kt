package com.netflix.games.metrics

import android.content.Context
import com.netflix.games.network.AndroidNetworkState
import com.netflix.nfgsdk.internal.AppVisibility

/** The app's state as the device has it: the app's visibility and a validated internet connection. */
class AppMetricSource(private val context: Context) : MetricSource {
    override fun isForeground() = AppVisibility.of(context).isInForeground()

    override fun isConnected() = AndroidNetworkState.validatedInternet(context)
}
