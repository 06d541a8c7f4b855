/*
 * Builds an error dialog that the user can only close with its OK button, from an optional numeric
 * error code. ErrorDialog maps the code to title, message and optional detail string resources and
 * resolves them to text. It then hands the finished strings to the private ErrorDialogContent,
 * which lays them out in a Material 3 AlertDialog styled with Hawkins tokens. The caller's
 * onDismiss runs only from the OK button, so the caller must stop showing the dialog there.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.definitions.ColorToken
import com.netflix.hawkins.consumer.tokens.Tokens.Typography as TextStyleToken
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.mediaclient.ui.common.compose.dialogWidth
import com.netflix.mediaclient.util.TextConstants
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Codes -7 and -6111 to -6114 get their own strings and never a detail line. Any other code,
 * including null, falls back to the generic unknown-failure strings. Only a non-null code in that
 * fallback adds a detail line: 503 gives the error_code string formatted with 503, while null
 * leaves the detail out.
 */
@Composable
fun ErrorDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    errorCode: Int? = null,
) {
    // Title, message and optional error-code line for the given code.
    val (titleRes, messageRes, detailRes) =
        when (errorCode) {
            -7 ->
                Triple(
                    R.string.error_no_network_title,
                    R.string.error_no_network_message,
                    null,
                )

            -6112, -6114 ->
                Triple(
                    R.string.social_friend_other_player_limit_reach_error_title,
                    R.string.social_friend_other_player_limit_reach_error_description,
                    null,
                )

            -6113, -6111 ->
                Triple(
                    R.string.social_friend_limit_reached_error_title,
                    R.string.social_friend_limit_reached_error_description,
                    null,
                )

            else ->
                Triple(
                    R.string.error_login_failure_unknown_title,
                    R.string.error_login_failure_unknown_message,
                    errorCode?.let { R.string.error_code },
                )
        }

    val title = stringResource(titleRes)
    val message = stringResource(messageRes)
    // detailRes is non-null only in the fallback branch with a non-null code, so a code is there
    // whenever the format argument is needed.
    val detail = detailRes?.let { res ->
        errorCode?.let { code -> stringResource(res, code) }
    }

    // ErrorDialogContent receives only finished strings, so it never sees error codes.
    ErrorDialogContent(title, message, detail, modifier, onDismiss)
}

/**
 * Renders the dialog with centred, full-width title and body text and a full-width OK button.
 */
@Composable
private fun ErrorDialogContent(
    title: String,
    message: String,
    detail: String?,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // The detail is joined after the message with the shared separator into one text block, and
    // without a detail the message shows alone.
    val bodyText = if (detail != null) "$message${TextConstants.DETAIL_SEPARATOR}$detail" else message
    // usePlatformDefaultWidth is off, so the dialogWidth modifier sets the width instead of the
    // platform default. The test tags on the button, title and body let UI tests find each part.
    AlertDialog(
        // Back press and outside clicks do nothing; only the confirm button closes the dialog.
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
        confirmButton = {
            HawkinsButton(
                type = HawkinsButtonType.Brand,
                text = stringResource(R.string.label_ok),
                modifier = Modifier.fillMaxWidth().withTestTag("test_tag_error_dialog_ok"),
                onClick = onDismiss,
            )
        },
        modifier = modifier.dialogWidth().wrapContentHeight(),
        title = {
            HawkinsText(
                text = title,
                color = resolveColor(ColorToken.DialogTitle),
                style = TextStyleToken.Title,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .withTestTag("test_tag_error_dialog_title"),
                textAlign = TextAlign.Center,
            )
        },
        text = {
            HawkinsText(
                text = bodyText,
                color = resolveColor(ColorToken.DialogBody),
                style = TextStyleToken.Body,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .withTestTag("test_tag_error_dialog_desc"),
                textAlign = TextAlign.Center,
            )
        },
        containerColor = resolveColor(ColorToken.DialogBackground),
    )
}
