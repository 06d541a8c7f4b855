package com.netflix.mediaclient.ui.auth

import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the sign-in state while the sign-in screens are up: once the user is signed in (here or
 * by another app of the account), the profiles are refreshed, and the flow then ends or shows the
 * profile gate.
 */
class LoggedInStatusCollector(private val viewModel: SdkAuthViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.refreshProfilesList()
        }
    }
}
