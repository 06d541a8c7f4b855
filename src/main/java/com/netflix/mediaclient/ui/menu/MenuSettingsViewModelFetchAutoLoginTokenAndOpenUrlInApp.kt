package com.netflix.mediaclient.ui.menu

import com.netflix.nfgsdk.internal.autologin.AutoLoginStatus
import com.netflix.nfgsdk.internal.autologin.token.AutoLoginToken
import kotlinx.coroutines.CoroutineScope

internal class MenuSettingsViewModelFetchAutoLoginTokenAndOpenUrlInApp(
    private val result: AutoLoginToken.FetchAutoLoginTokenResult,
    private val onToken: (String) -> Unit,
    private val onFailure: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The status must be Ok and the token non-blank; an Ok result with a null, empty or
        // whitespace token still calls onFailure.
        if (result.statusCode == AutoLoginStatus.Ok && !result.token.isNullOrBlank()) {
            onToken(result.token)
        } else {
            onFailure()
        }
    }
}
