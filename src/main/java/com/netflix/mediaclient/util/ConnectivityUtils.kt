package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.games.network.AndroidNetworkState

object ConnectivityUtils {
    /** Whether the active network reaches the internet (validated), as the SDK's connectivity service says. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = AndroidNetworkState(context).isValidInternet()
}
