package com.netflix.mediaclient.ui

import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object NetflixActivityResultHolder {
    /**
     * Holds one callback per key. Waiting again with the same key replaces the earlier callback.
     */
    private val resultCallbacks = mutableMapOf<String, (NetflixActivityResult) -> Unit>()

    fun notifyResult(netflixActivitySessionKey: String, result: NetflixActivityResult) {
        // The callback is removed before it is invoked, so each key is resolved at most once.
        // Unknown keys are ignored.
        resultCallbacks.remove(netflixActivitySessionKey)?.invoke(result)
    }

    /**
     * Suspends until the provided NetflixActivity has completed.
     *
     * @param netflixActivitySessionKey string key that uniquely identifies this request. This should match what is added to the Intent that starts the NetflixActivity.
     * @param activitySetup parameter with parameters required to start the NetflixActivity. This callback will be passed the provided netflixActivitySessionKey.
     * @return result of the launched NetflixActivity.
     */
    suspend fun waitForNetflixActivityResult(netflixActivitySessionKey: String, activitySetup: (String) -> Unit) : NetflixActivityResult = suspendCancellableCoroutine { cont ->
        Log.debug("NetflixActivityResultHolder", "Starting UI wait for reason: $netflixActivitySessionKey")
        val start = Clock.shared.currentTimeMillis()
        // The callback is stored before activitySetup runs, so a result arriving during setup
        // still finds it. Example: start 1000, end 4500 gives a wait of 3500 ms.
        resultCallbacks[netflixActivitySessionKey] = { result ->
            val end = Clock.currentTimeMillis()
            val waitLength = end - start
            Log.debug("NetflixActivityResultHolder", "waitForNetflixActivityResult: UI Wait for $netflixActivitySessionKey ended after $waitLength millis.")
            cont.resume(result)
        }
        val callback = resultCallbacks[netflixActivitySessionKey]
        cont.invokeOnCancellation {
            if (resultCallbacks[netflixActivitySessionKey] === callback) resultCallbacks.remove(netflixActivitySessionKey)
        }
        activitySetup.invoke(netflixActivitySessionKey)
    }
}
