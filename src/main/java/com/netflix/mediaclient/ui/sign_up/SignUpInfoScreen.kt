/*
 * Lays out the not-eligible card: a centred, width-capped, scrollable column with a header row
 * holding the logo and a help button, then a title, a message and a full-width OK button. Scroll
 * position is its only state. Both actions are passed in by the caller, which decides what they
 * do, and SignUpInfoActivity supplies lambdas that finish it or open help. The tag constants at
 * the end mark the root and four children so UI tests can find them.
 */
package com.netflix.mediaclient.ui.sign_up

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.theme.ButtonColorDefaults
import com.netflix.hawkins.consumer.tokens.text.colorOf
import com.netflix.mediaclient.ui.auth.welcome.kids.minimumInteractiveComponentSize
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * The modifier parameter reaches only the outer Box, and the card's own modifiers are fixed.
 */
@Composable
fun SignUpInfoScreen(
    onOkClick: () -> Unit,
    onHelpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box fills the screen so that align(Alignment.Center) can centre the card on both axes.
    Box(
        modifier = modifier
            .fillMaxSize()
            .withTestTag(TEST_TAG_SIGN_UP_INFO_DIALOG),
    ) {
        // Modifier order matters here. widthIn caps the column at 396dp. verticalScroll comes
        // before padding, so the 16dp outer margin scrolls with the content. padding(16) before
        // background keeps that margin outside the rounded card, and the last padding insets the
        // content inside it. For example, on a 360dp-wide screen the card is 328dp wide, and on a
        // wide screen it is 396 − 32 = 364dp.
        Column(
            modifier = Modifier
                .widthIn(max = 396.dp)
                .align(Alignment.Center)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .background(
                    colorOf(Tokens.Colors.BgElevation1),
                    RoundedCornerShape(16.dp),
                )
                .padding(top = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Header row: logo on one side, help action on the other.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo's 16dp horizontal padding adds to the row's 4dp, so it sits 20dp in
                // from the card edge.
                Image(
                    painter = painterResource(id = R.drawable.ic_logo_n),
                    contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .withTestTag(TEST_TAG_SIGN_UP_INFO_DIALOG_LOGO),
                )
                // This is a tertiary button with only its content colour overridden to secondary
                // text; the two nulls leave the other colour arguments to the helper. The imported
                // size helper keeps its touch target from shrinking to the text's size.
                HawkinsButton(
                    text = stringResource(R.string.menu_help_action),
                    type = HawkinsButtonType.Tertiary,
                    onClick = onHelpClick,
                    tokens = ButtonColorDefaults.buttonColors(
                        ButtonColorDefaults.colors(
                            contentColor = colorOf(Tokens.Colors.TextSecondary),
                        ),
                    null, null),
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .withTestTag(TEST_TAG_SIGN_UP_INFO_DIALOG_HELP),
                )
            }
            // Spacers of 20, 16 and 24dp set the vertical gaps between header, title, message and
            // button.
            Spacer(modifier = Modifier.height(20.dp))
            HawkinsText(
                text = stringResource(R.string.error_not_eligible_games_title),
                color = Tokens.Colors.TextPrimary,
                style = Tokens.Typography.Title,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .withTestTag(TEST_TAG_SIGN_UP_INFO_DIALOG_HEADER),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A long message wraps and centres, and once the card is taller than the screen the
            // column's verticalScroll lets it scroll.
            HawkinsText(
                text = stringResource(R.string.error_not_eligible_games_message),
                color = Tokens.Colors.TextSecondary,
                style = Tokens.Typography.Body,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(24.dp))
            // fillMaxWidth applied before padding makes the button as wide as the card minus 16dp
            // on each side.
            HawkinsButton(
                text = stringResource(R.string.label_ok),
                type = HawkinsButtonType.Brand,
                onClick = onOkClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .withTestTag(TEST_TAG_SIGN_UP_INFO_DIALOG_OK),
            )
        }
    }
}

/**
 * These are public and top-level so tests can reference them. Each child tag is the root tag plus
 * a hyphenated suffix.
 */
const val TEST_TAG_SIGN_UP_INFO_DIALOG = "test_tag_sign_up_info_dialog"
const val TEST_TAG_SIGN_UP_INFO_DIALOG_HEADER = "test_tag_sign_up_info_dialog-header"
const val TEST_TAG_SIGN_UP_INFO_DIALOG_OK = "test_tag_sign_up_info_dialog-ok"
const val TEST_TAG_SIGN_UP_INFO_DIALOG_HELP = "test_tag_sign_up_info_dialog-help"
const val TEST_TAG_SIGN_UP_INFO_DIALOG_LOGO = "test_tag_sign_up_info_dialog-logo"
