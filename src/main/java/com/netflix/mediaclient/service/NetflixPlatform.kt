package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

/**
 * Initialization can be observed either through a listener passed to initialize or by suspending
 * in awaitInitialization.
 */
interface NetflixPlatform {
    /**
     * Get the [PlatformRegistry] associated with this platform
     */
    fun getPlatformMetrics(): PlatformRegistry

    /**
     * Initialize the Netflix Platform for usage.
     *
     * See the other [initialize] if you want to be notified when the platform is ready.
     */
    fun initialize()

    /**
     * Initialize the Netflix Platform and be notified of the result.
     *
     * @param listener listener that gets notified of the initialization result.
     */
    fun initialize(listener: PlatformInitListener)

    fun getPlatformName(): String

    fun getPlatformVersion(): String

    /** The id of the app that runs the platform (sent to sharkboot). */
    fun getAppId(): String

    /**
     * Release the Netflix Platform components.
     */
    fun release()

    /**
     * Suspend until the platform reports the [Status] of its initialization.
     *
     * @return The [Status] of the platform that lets you know whether it was successfully initialized.
     */
    suspend fun awaitInitialization(): Status

    /**
     * Checks readiness without suspending, unlike awaitInitialization.
     */
    fun isReady(): Boolean
}
