/*
 * Forwards app visibility changes to the access service: going to the background starts a config
 * refresh in the service's coroutine scope, while returning to the foreground calls
 * checkAuthOnForeground synchronously.
 */
package com.netflix.games.player.access

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppVisibilityObserver as AppState
import com.netflix.mediaclient.android.app.AppVisibilityObserver.ForegroundListener as AppStateListener

import kotlinx.coroutines.launch

internal class ForegroundListener(private val service: AccessServiceImpl) : AppStateListener {
    override fun onBackground(value: AppState?) {
        service.launch {
            service.refreshConfig()
        }
    }

    override fun onForeground(value: AppState?) {
        Log.d("nf_AccessServiceImpl", "onForeground: refreshConfigAndCheckAuthOnAppForeground")
        service.checkAuthOnForeground()
    }
}
