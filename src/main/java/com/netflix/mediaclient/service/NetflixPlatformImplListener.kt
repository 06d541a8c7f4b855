package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CancellableContinuation

/**
 * Handles result of [NetflixPlatformImpl] initialization.
 */
internal class NetflixPlatformImplListener(
    /**
     * The suspended coroutine that is waiting for the platform to publish a status for initialization. Use this
     * to wrap callback structure into coroutine.
     */
    private val continuation: CancellableContinuation<Status>,
    /**
     * REF to the [NetflixPlatformImpl] so that this listener removes itself once a status has been delivered
     */
    private val impl: NetflixPlatformImpl,
) : PlatformInitListener {
    /**
     * A null status still resumes the waiter, with UNKNOWN_ERROR, instead of leaving it suspended.
     */
    override fun onStatus(status: Status?) {
        continuation.resumeWith(
            Result.success(status ?: CommonStatus.UNKNOWN_ERROR)
        )
        // Removed right after resuming so a later callback cannot resume the same continuation a
        // second time.
        impl.removeInitListener(this)
    }

    override fun onReady(userAgent: UserAgent) {
        continuation.resumeWith(
            Result.success(CommonStatus.OK)
        )
        impl.removeInitListener(this)
    }
}
