/*
 * Supplies two preview cases: one where the member profile has progress and one where it has none.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class PreviewParameterWrapperProvider : PreviewParameterProvider<PreviewParams> {
    override val values = sequenceOf(PreviewParams(), PreviewParams(memberHasProgress = false))
}
