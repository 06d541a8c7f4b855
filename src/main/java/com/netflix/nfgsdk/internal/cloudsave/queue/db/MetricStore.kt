/*
 * Holds metric values in an in-memory map keyed by string, with suspend accessors that serialize
 * access through one mutex; clear alone runs without taking it.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MetricStore {
    private val metrics = mutableMapOf<String, Any>()
    private val mutex = Mutex()

    /**
     * Runs the block with the map as receiver while holding the mutex; the mutex is not reentrant,
     * so a block must not call another locked accessor.
     */
    private suspend fun <T> withLock(block: MutableMap<String, Any>.() -> T): T =
        mutex.withLock { block(metrics) }

    suspend fun get(key: String): Any? = withLock { this[key] }

    suspend fun put(key: String, value: Any) = withLock { this[key] = value }

    /**
     * Copies the keys so callers can iterate after the lock is released.
     */
    suspend fun keys(): Set<String> = withLock { keys.toSet() }

    suspend fun count(): Int = withLock { size }

    fun clear() {
        metrics.clear()
    }

    suspend fun read(key: String): Any? = withLock { this[key] }

    suspend fun remove(key: String) = withLock { this.remove(key) }
}
