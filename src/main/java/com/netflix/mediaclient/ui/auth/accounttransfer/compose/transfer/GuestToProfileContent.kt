/*
 * Lays out the guest-to-profile transfer screen as a centred, vertically scrollable column. The
 * column holds a title, a description and the TransferGuestToProfile block. Both texts are string
 * resources chosen by whether the member profile already has progress. The data and handler pass
 * straight through to TransferGuestToProfile, and the caller's modifier only sizes the outer Box.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R

@Composable
fun GuestToProfileContent(
    data: TransferInfoData,
    handler: UiEventHandler,
    modifier: Modifier = Modifier
) {
    // The state is remembered across recompositions, so the scroll position survives when data
    // changes.
    val scrollState = rememberScrollState()
    // When memberProfileHasProgress is true, the plain transfer title is used; when false, the
    // member_new_progress title is used. The description below follows the same flag.
    val title = if (data.memberData.memberProfileHasProgress)
        stringResource(R.string.guest_mode_transfer_title)
    else
        stringResource(R.string.guest_mode_transfer_title_member_new_progress)
    val description = if (data.memberData.memberProfileHasProgress)
        stringResource(R.string.guest_mode_transfer_description)
    else
        stringResource(R.string.guest_mode_transfer_description_member_new_progress)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Because fillMaxSize comes before verticalScroll, the column is at least as tall as the
        // Box. Arrangement.Center therefore centres short content and lets taller content scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .align(Alignment.Center)
                .verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // title
            Spacer(Modifier.height(16.dp))
            // The extra 32 dp padding, added to the column's 16 dp, gives the title a 48 dp inset
            // on each side.
            HawkinsText(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                typography = Token.Typography.Title,
                textAlign = TextAlign.Center
            )
            // description
            Spacer(Modifier.height(8.dp))
            HawkinsText(
                text = description,
                modifier = Modifier
                    .fillMaxWidth(),
                typography = Token.Typography.Body,
                textAlign = TextAlign.Center
            )
            // The 24 dp vertical padding separates the transfer block from the description above
            // and from the trailing spacer.
            TransferGuestToProfile(
                data = data,
                uiHandler = handler,
                modifier = Modifier.padding(vertical = 24.dp),
            )
            // Post-spacing of 16.dp
            Spacer(Modifier.height(16.dp))
        }
    }
}
