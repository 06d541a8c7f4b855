/*
 * Turns a StateSource's listener callbacks into a Flow of Booleans. Each collector registers its
 * own listener, which emits true on activation and false on deactivation and is removed when
 * collection ends.
 */
package com.netflix.mediaclient.android.app

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Helper function to convert the [StateSource] listener callback style to
 * a Flow
 */
fun StateSource.metricFlow(): Flow<Boolean> {
    return callbackFlow {
        val listener = object : StateSource.Listener {
            override fun onActive(source: StateSource) {
                trySend(true)
            }

            override fun onInactive(source: StateSource) {
                trySend(false)
            }
        }

        addListener(listener)

        awaitClose {
            removeListener(listener)
        }
    }
}
