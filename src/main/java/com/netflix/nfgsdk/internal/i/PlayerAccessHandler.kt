/*
 * Runs a suspending block inside coroutineScope, returning only after it completes and rethrowing
 * its failure.
 */
package com.netflix.nfgsdk.internal.i

import kotlinx.coroutines.coroutineScope

public class PlayerAccessHandler {
    public suspend fun execute(block: suspend () -> Unit) {
        coroutineScope {
            block()
        }
    }

    companion object
}
