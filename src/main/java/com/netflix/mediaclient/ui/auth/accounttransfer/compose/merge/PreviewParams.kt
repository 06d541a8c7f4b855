package com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge

/**
 * Wrapper data class for preview parameters.
 *
 * @property memberHasProgress True if the member has any progress.
 */
internal data class PreviewParams(val memberHasProgress: Boolean = true)
