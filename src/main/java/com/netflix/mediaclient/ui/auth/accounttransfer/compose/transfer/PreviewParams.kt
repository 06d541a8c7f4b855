/*
 * Holds the one flag the previews vary, which defaults to the member having progress.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer

internal data class PreviewParams(val memberHasProgress: Boolean = true)
