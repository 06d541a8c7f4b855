/*
 * Shows version and identification details for a game in a menu, taken either from a LiveData
 * source or from a MenuAboutGame value passed in directly. The LiveData overload observes its
 * source as Compose state and hands each value to the stateless overload, which draws nothing
 * while the value is null. A remembered flag starts collapsed, showing only the SDK and game app
 * version lines. A long press flips the flag, copies all five detail lines to the clipboard and
 * switches to an expanded, selectable view of those lines. The expanded view has no press handler,
 * so it stays open for as long as the remembered state lasts.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.util.withTestTag

/**
 * Entry point for callers holding LiveData; it recomposes whenever the observed MenuAboutGame
 * changes.
 */
@Composable
fun AboutGame(
    viewModel: LiveData<MenuAboutGame>,
    modifier: Modifier = Modifier,
) {
    // observeAsState without an initial value yields null until the LiveData emits, so the inner
    // overload draws nothing until then.
    val notification by viewModel.observeAsState()
    AboutGame(
        game = notification,
        modifier = modifier,
    )
}

/**
 * combinedClickable, used for the long press below, is marked experimental in Compose foundation,
 * which is why the opt-in is needed.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun AboutGame(
    game: MenuAboutGame?,
    modifier: Modifier = Modifier,
) {
    // The flag is remembered per composition, so the collapsed or expanded choice survives
    // recomposition but resets if this call leaves and re-enters the composition.
    var showAllText by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The context formats the resource strings and the clipboard manager receives the copied text;
    // both are read here because composition locals cannot be read inside the non-composable click
    // lambda.
    val clipboardManager = LocalClipboardManager.current
    // A null game skips the whole body, so nothing is laid out and no click target exists.
    game?.let {
        if (showAllText) {
            // SelectionContainer lets the user select and copy the lines by hand; the caller's
            // modifier is applied here rather than to the inner Column.
            SelectionContainer(modifier = modifier) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .withTestTag("AboutGame_expanded")
                ) {
                    // Each line formats one MenuAboutGame value into a string resource template,
                    // and for the two lines shared with the collapsed view the test tags match.
                    HawkinsText(
                        text = context.getString(
                            com.netflix.nfgsdk.R.string.label_help_sdk_version,
                            game.sdkVersion
                        ),
                        modifier = Modifier.wrapContentWidth(Alignment.Start).withTestTag("AboutGame_ngp_version"),
                        style = Token.Typography.Body,
                        color = Token.Color.Text,
                    )
                    HawkinsText(
                        text = context.getString(
                            com.netflix.nfgsdk.R.string.label_help_game_app_version,
                            game.gameVersion
                        ),
                        modifier = Modifier.wrapContentWidth(Alignment.Start).withTestTag("AboutGame_app_version"),
                        style = Token.Typography.Body,
                        color = Token.Color.Text,
                    )
                    HawkinsText(
                        text = context.getString(
                            com.netflix.nfgsdk.R.string.label_help_game_build_version,
                            game.gameBuildVersion
                        ),
                        modifier = Modifier.wrapContentWidth(Alignment.Start).withTestTag("AboutGame_app_build_number"),
                        style = Token.Typography.Body,
                        color = Token.Color.Text,
                    )
                    HawkinsText(
                        text = context.getString(
                            com.netflix.nfgsdk.R.string.label_help_esn,
                            game.esn
                        ),
                        modifier = Modifier.wrapContentWidth(Alignment.Start).withTestTag("AboutGame_esn"),
                        style = Token.Typography.Body,
                        color = Token.Color.Text,
                    )
                    // This value is shown as it is, with no resource template, both here and in
                    // the clipboard text.
                    HawkinsText(
                        text = game.messagingOnboardingInfo,
                        modifier = Modifier.wrapContentWidth(Alignment.Start).withTestTag("AboutGame_messaging_info"),
                        style = Token.Typography.Body,
                        color = Token.Color.Text,
                    )
                }
            }
        } else {
            // In the collapsed view the caller's modifier gets the press handler, so the long
            // press covers the whole full-width padded column. Because the handler exists only in
            // this branch, its toggle always goes from false to true.
            Column(
                modifier = modifier
                    .combinedClickable(
                        // A long press expands the details and copies them to the clipboard
                        onLongClick = {
                            showAllText = !showAllText
                            clipboardManager.setText(
                                AnnotatedString(
                                    context.getString(
                                        com.netflix.nfgsdk.R.string.label_help_sdk_version,
                                        game.sdkVersion
                                    )
                                            + "\n"
                                            + context.getString(
                                        com.netflix.nfgsdk.R.string.label_help_game_app_version,
                                        game.gameVersion
                                    )
                                            + "\n"
                                            + context.getString(
                                        com.netflix.nfgsdk.R.string.label_help_game_build_version,
                                        game.gameBuildVersion
                                    )
                                            + "\n"
                                            + context.getString(
                                        com.netflix.nfgsdk.R.string.label_help_esn,
                                        game.esn
                                    )
                                            + "\n"
                                            + game.messagingOnboardingInfo
                                )
                            )
                        },
                        onClick = {},
                    )
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            ) {
                // Only the first two details show here, each cut to one line, while the clipboard
                // still receives all five.
                HawkinsText(
                    text = context.getString(
                        com.netflix.nfgsdk.R.string.label_help_sdk_version,
                        game.sdkVersion
                    ),
                    modifier = Modifier.wrapContentWidth(Alignment.Start).withTestTag("AboutGame_ngp_version"),
                    style = Token.Typography.Body,
                    color = Token.Color.Text,
                    maxLines = 1,
                )
                // Puts a 4 dp gap between the two collapsed lines; the expanded view has no such
                // gap.
                Spacer(modifier = Modifier.height(4.dp))
                HawkinsText(
                    text = context.getString(
                        com.netflix.nfgsdk.R.string.label_help_game_app_version,
                        game.gameVersion
                    ),
                    modifier = Modifier.wrapContentWidth(Alignment.Start).withTestTag("AboutGame_app_version"),
                    style = Token.Typography.Body,
                    color = Token.Color.Text,
                    maxLines = 1,
                )
            }
        }
    }
}
