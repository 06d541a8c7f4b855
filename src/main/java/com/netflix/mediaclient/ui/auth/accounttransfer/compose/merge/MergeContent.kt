/*
 * Renders the account merge screen as a centered, vertically scrollable column: a title, the
 * guest-to-member profile pair from MergeProfiles, and a continue button. The button's enabled,
 * loading and success looks are read straight from MergeState, so the caller shows progress by
 * passing new state after onContinue fires. Once the success animation ends, onSkip runs if one
 * was given. Test tags on the root box, the title and the button let UI tests find each piece.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MergeState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * UI tests look these tags up by their string values, so renaming a value breaks those lookups.
 */
internal const val TEST_TAG_ACCOUNT_MERGE: String = "test_tag_account_merge"
internal const val TEST_TAG_ACCOUNT_MERGE_TITLE: String = "test_tag_account_merge_title"
internal const val TEST_TAG_ACCOUNT_MERGE_CONTINUE: String = "test_tag_account_merge_continue"

/**
 * Content for the account merge overview.
 *
 * @param transferInfoData Transfer info containing profile data about guest and member.
 * @param mergeState State for merging progress and confirmation.
 * @param onContinue Action to continue.
 * @param onSkip Action for skipping the merge.
 * @param modifier Modifier.
 */
@Composable
internal fun MergeContent(
    transferInfoData: TransferInfoData,
    mergeState: MergeState,
    onContinue: () -> Unit,
    onSkip: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The scroll offset starts at 0 and is remembered across recompositions, so a recomposition
    // does not send a scrolled screen back to the top.
    val scroll = rememberScrollState(0)

    Box(
        modifier = modifier
            .withTestTag(TEST_TAG_ACCOUNT_MERGE),
    ) {
        // Arrangement.Center centers the content when it fits in the height, and verticalScroll
        // lets it scroll when it does not. Padding comes before verticalScroll, so the 16dp side
        // margins stay outside the scrolling area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp,
                )
                .align(Alignment.Center)
                .verticalScroll(scroll),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer keeps the title 16dp from the top edge when the content is taller than
            // the screen and starts at the top.
            Spacer(modifier = Modifier.height(16.dp))

            // The 32dp side padding adds to the column's 16dp, so the title wraps in a narrower
            // band. The tag is applied before the padding, so the tagged bounds include it.
            Text(
                text = stringResource(R.string.guest_mode_transfer_title_merge),
                modifier = Modifier
                    .fillMaxWidth()
                    .withTestTag(TEST_TAG_ACCOUNT_MERGE_TITLE)
                    .padding(
                        horizontal = 32.dp,
                    ),
                style = HawkinsTokens.Typography.TextDisplayLargeHeavier,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Its 24dp vertical padding adds to the 8dp spacer above, which gives 32dp between the
            // title and the avatars.
            MergeProfiles(
                guestData = transferInfoData.guestData,
                memberData = transferInfoData.memberData,
                modifier = Modifier.padding(
                    vertical = 24.dp,
                ),
            )

            // The button is enabled only when the merge is neither in progress nor confirmed. For
            // example, isInProgress true gives a disabled loading button, isConfirmed true gives a
            // disabled success state, and both false gives a tappable button. Width is capped at
            // 272dp and fills narrower space.
            ActionButton(
                text = stringResource(R.string.guest_mode_transfer_confirmation_button_continue),
                onClick = onContinue,
                modifier = Modifier
                    .widthIn(max = 272.dp)
                    .fillMaxWidth(),
                type = HawkinsButtonType.Primary,
                enabled = !mergeState.isInProgress && !mergeState.isConfirmed,
                isSuccess = mergeState.isConfirmed,
                isLoading = mergeState.isInProgress,
                properties = ActionButtonProperties(),
                testTag = TEST_TAG_ACCOUNT_MERGE_CONTINUE,
                onSuccessAnimationEnd = {
                    onSkip?.invoke()
                },
            )
        }
    }
}
