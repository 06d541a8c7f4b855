package com.netflix.games.player.access

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason

/**
 * The constructor is private, so callers get results from companion factories. logReason stays
 * mutable yet counts in equals and hashCode.
 */
data class CheckAccessResult private constructor(
    val validity: AccessState,
    val status: Status,
    @JvmField
    var logReason: String? = null,
    val profileGateReason: ProfileGateReason? = null,
    val isCached: Boolean = false,
    val traceId: String? = null,
) {
    override fun toString(): String =
        "CheckAccessResult state=$validity, status=$status, logReason=\"$logReason\", profileGateReason=$profileGateReason, isCached=$isCached, traceId=$traceId"

    companion object {
        /**
         * Pairs NOT_READY validity with NOT_READY status; every other field keeps its default, so
         * isCached is false.
         */
        fun notReady(): CheckAccessResult =
            CheckAccessResult(
                validity = AccessState.NOT_READY,
                status = CommonStatus.NOT_READY,
            )

        /** The result before any check, under the name the access service uses. */
        fun initial(): CheckAccessResult = notReady()

        /** A copy of [result] with every field. */
        fun copyOf(result: CheckAccessResult): CheckAccessResult = with(result) {
            CheckAccessResult(validity, status, logReason, profileGateReason, isCached, traceId)
        }

        /**
         * A result built by its callers under the name PlayerAccessResult(state, status, logReason,
         * profileGateReason) (UserAgentImpl's SSO flow, AccessServiceImpl); not cached, no trace id.
         */
        operator fun invoke(
            validity: AccessState,
            status: Status,
            logReason: String? = null,
            profileGateReason: ProfileGateReason? = null,
        ): CheckAccessResult = CheckAccessResult(validity, status, logReason, profileGateReason)

        /**
         * A result as the online access workflow builds it: the next state and its status, what
         * led to it (logged), the profile gate's reason. Whether it was decided offline, and the
         * answer it came from, are not kept.
         */
        operator fun invoke(
            nextState: AccessState,
            errorStatus: Status,
            error: String? = null,
            profileGateReason: ProfileGateReason? = null,
            offlineMode: Boolean = false,
            responseData: Any? = null,
        ): CheckAccessResult = CheckAccessResult(nextState, errorStatus, error, profileGateReason)
    }
}
