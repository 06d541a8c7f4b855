/*
 * Holds the gate's entered year, validation display and failure count.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation

data class PlayerGateViewState(
    private val maximumGateFailures: Int,
    val birthYear: String,
    val validation: HawkinsInputPinCodeValidation = HawkinsInputPinCodeValidation.Default,
    val failedAttempts: Int = 0
) {
    /**
     * Private limit minus failures, e.g. a limit of 3 with 1 failure gives 2. The result can go
     * negative.
     */
    val remainingAttempts get() = maximumGateFailures.minus(failedAttempts)

    override fun toString(): String =
        "PlayerGateViewState(diff=$maximumGateFailures, birthYear=$birthYear, validation=$validation, failedAttempts=$failedAttempts)"
}
