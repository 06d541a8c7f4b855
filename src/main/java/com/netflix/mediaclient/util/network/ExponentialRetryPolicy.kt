package com.netflix.mediaclient.util.network

import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

/**
 * Delays that grow by [multiplier] from [baseMillis] up to [maxMillis], each spread by ±[jitter] of
 * itself; retrying stops once the delays given add up to [totalMillis].
 */
class ExponentialRetryPolicy(
    private val baseMillis: Int,
    private val jitter: Double,
    private val multiplier: Double,
    private val maxMillis: Int,
    private val totalMillis: Int,
) : RetryPolicy {
    private var attempt = 0
    private var elapsed = 0L

    @Synchronized
    override fun canRetry(): Boolean = elapsed < totalMillis

    @Synchronized
    override fun nextDelayMs(): Long {
        val delay = min(baseMillis * multiplier.pow(attempt), maxMillis.toDouble())
        val spread = delay * jitter
        val jittered = (delay + if (spread > 0) Random.nextDouble(-spread, spread) else 0.0).toLong().coerceIn(0L, maxMillis.toLong())
        attempt++
        elapsed += jittered
        return jittered
    }

    @Synchronized
    override fun reset() {
        attempt = 0
        elapsed = 0
    }
}
