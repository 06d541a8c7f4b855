package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.android.app.Status

/**
 * Restores the user agent's state at its start (UserAgentImpl.initAgent picks one by what is stored and
 * what MSL knows); [start] ends in exactly one [InitializationCallback.onInitialized].
 */
internal interface InitializationHandler {
    fun start(handler: InitializationCallback)
}

/** Told once the user agent's state is restored (UserAgentImpl, which then completes its start). */
interface InitializationCallback {
    fun onInitialized(status: Status)
}
