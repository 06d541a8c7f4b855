/*
 * Renders an expanded, scrollable card for a game in progress: the game icon and name across the
 * top, then one control per server-supplied action, in list order. LiveData and StateFlow inputs
 * become Compose state at the top of the composable. An achievement count with a zero total
 * becomes null, so the formatted unlock text and accessibility label are also null. Every click,
 * and the play-button impression, is sent to the event handler as an event. The game name uses a
 * private layout that measures the text twice, so its box is no wider than its widest line.
 */
package unnamed

import android.content.Context
import android.icu.text.MessageFormat
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.component.text.LocalHawkinsTextStyle
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.AchievementsExtraInfo
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.BillboardActionButton
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.FriendsExtraInfo
import com.netflix.mediaclient.util.getIconResource as gameIconResId
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.HawkinsButton as ActionFragment
import kotlin.math.ceil
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ContinuePlayingExpanded(
    gameName: String,
    playButtonTextRes: Int,
    showAchievements: Boolean,
    actions: List<ActionFragment>,
    achievementCount: LiveData<AchievementCount>,
    socialFeatureFlags: SocialFeatureFlags,
    friendsUnlockedCount: StateFlow<Int>,
    friendsTotalCount: StateFlow<Int>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val context = LocalContext.current
    // Collected with lifecycle awareness, so the friends counts stop collecting while the
    // lifecycle is below STARTED and resume afterwards.
    val friendsUnlocked = friendsUnlockedCount.collectAsStateWithLifecycle()
    val friendsTotal = friendsTotalCount.collectAsStateWithLifecycle()
    // Remembered with no keys, so the icon resource is resolved once and not looked up again on
    // recomposition.
    val iconRes = remember { gameIconResId(context) }
    // Counts without any achievements are treated as absent.
    val achievementCountState = remember(achievementCount) {
        // Keyed on the LiveData instance, so passing a new LiveData rebuilds the chain. Repeated
        // equal emissions are dropped before mapping; for example, total 0 maps to null, while
        // unlocked 3 of total 10 passes through.
        achievementCount
            .distinctUntilChanged()
            .map { count -> if (count.total > 0) count else null }
    }.observeAsState()
    // The derived state recomputes whenever the observed count changes; with unlocked 3 and total
    // 10, the resource pattern is filled with unlocked=3 and total=10.
    val unlockedOverTotal = remember(achievementCountState.value) {
        derivedStateOf { unlockedOverTotalText(achievementCountState, context) }
    }
    val achievementsA11yLabel = remember(achievementCountState.value) {
        derivedStateOf { achievementCountA11yText(achievementCountState, context) }
    }

    Box(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        val scrollState = rememberScrollState()
        // The content area is capped at 500dp, with 28dp of padding on each side, and centred in
        // the full-width box; vertical scroll lets it scroll when it is taller than the space
        // given.
        Column(
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .wrapContentHeight()
                .widthIn(max = 500.dp)
                .align(Alignment.Center)
                .verticalScroll(scrollState)
                .withTestTag("ContinuePlayingExpanded"),
        ) {
            // Top content padding is a spacer inside the scrolling column, so it scrolls away with
            // the content instead of staying fixed.
            Spacer(Modifier.height(contentPadding.calculateTopPadding()))
            Row(modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally)) {
                // The factory sets the image when the view is created, and the update block
                // applies iconRes again on each recomposition.
                AndroidView(
                    factory = { viewContext ->
                        ImageView(viewContext).apply { setImageResource(iconRes) }
                    },
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(60.dp)
                        .aspectRatio(1.0f)
                        .align(Alignment.CenterVertically)
                        .withTestTag("ContinuePlayingExpanded_game_icon"),
                    update = { view -> view.setImageResource(iconRes) },
                )
                // A long name wraps to at most two lines and ends with an ellipsis, and the text
                // box shrinks to its widest line instead of filling the row.
                ShrinkWrappedText(
                    text = gameName,
                    color = resolveColor(HawkinsTokens.ColorToken.Text),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterVertically)
                        .withTestTag("ContinuePlayingExpanded_game_name"),
                    style = HawkinsTokens.Typography.Title,
                    maxLines = 2,
                )
            }
            // Each action is drawn in list order; a typename that matches no branch draws nothing.
            for (action in actions) {
                when (action.onPress.typename) {
                    "PinotStartGameAction" -> {
                        // Keyed on Unit, so the impression is sent once while this branch stays in
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
                        }
                        val buttonModifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .withTestTag("ContinuePlayingExpanded_play_game_button")
                        // A null or blank displayString falls back to the caller's play-button
                        // string resource.
                        val label = action.displayString.takeUnless { it.isNullOrBlank() }
                            ?: stringResource(playButtonTextRes)
                        HawkinsButton(
                            HawkinsButtonType.Primary,
                            label,
                            { eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(true)) },
                            buttonModifier,
                            size = HawkinsButtonSize.Large,
                        )
                    }
                    "PinotResumeGameAction" -> {
                        // Matches the start branch except for the test tag; clicking sends the
                        // same OpenContinueToPlay(true) event.
                        LaunchedEffect(Unit) {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
                        }
                        val buttonModifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .withTestTag("ContinuePlayingExpanded_resume_game_button")
                        val label = action.displayString.takeUnless { it.isNullOrBlank() }
                            ?: stringResource(playButtonTextRes)
                        HawkinsButton(
                            HawkinsButtonType.Primary,
                            label,
                            { eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(true)) },
                            buttonModifier,
                            size = HawkinsButtonSize.Large,
                        )
                    }
                    "PinotNavigateToFriendsAction" -> {
                        // The friends button animates in and out with the friends feature flag
                        // instead of appearing or vanishing at once.
                        AnimatedVisibility(visible = socialFeatureFlags.friends.enabled) {
                            val text = action.displayString.takeUnless { it.isNullOrBlank() }
                                ?: stringResource(R.string.social_menu_friends_button)
                            // The content description uses the same displayString, with the same
                            // fallback as the visible text.
                            val contentDescription = action.displayString.takeUnless { it.isNullOrBlank() }
                                ?: stringResource(R.string.social_menu_friends_button)
                            BillboardActionButton(
                                text,
                                contentDescription,
                                "ContinuePlayingExpanded_friends_button",
                                { eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenFriends) },
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp)
                                    .withTestTag("ContinuePlayingExpanded_friends_button"),
                                HawkinsIcon.Friends,
                            ) {
                                // Shows the latest unlocked and total friends counts collected
                                // from the two flows.
                                FriendsExtraInfo(friendsUnlocked.value, friendsTotal.value)
                            }
                        }
                    }
                    "PinotNavigateToAchievementsAction" -> {
                        // When achievements are hidden, the whole entry is skipped, including its
                        // 8dp spacer.
                        if (showAchievements) {
                            Spacer(Modifier.height(8.dp))
                            val text = action.displayString.takeUnless { it.isNullOrBlank() }
                                ?: stringResource(R.string.g2g_discovery_achievements_button)
                            // When the count is absent or has a zero total, the label is null and
                            // the generic achievements button string is read out instead.
                            val contentDescription = achievementsA11yLabel.value.takeUnless { it.isNullOrBlank() }
                                ?: stringResource(R.string.g2g_discovery_achievements_button)
                            BillboardActionButton(
                                text,
                                contentDescription,
                                "ContinuePlayingExpanded_achievements_button",
                                { eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenAchievements) },
                                Modifier.fillMaxWidth(),
                                HawkinsIcon.Achievements,
                            ) {
                                // Receives null when there is no usable achievement count.
                                AchievementsExtraInfo(unlockedOverTotal.value)
                            }
                        }
                    }
                }
            }
            // Bottom content padding, like the top, sits inside the scrolling column.
            Spacer(Modifier.height(contentPadding.calculateBottomPadding()))
            // A 1dp tagged spacer marks the end of the column so tests can find it.
            Spacer(Modifier.height(1.dp).withTestTag("ContinuePlayingExpanded_bottom_spacer"))
        }
    }
}

/**
 * Reads the state at call time and returns null when there is no count; otherwise it fills the
 * named {unlocked} and {total} arguments of the resource pattern through ICU MessageFormat.
 */
private fun unlockedOverTotalText(state: State<AchievementCount?>, context: Context): String? {
    val count = state.value ?: return null
    return MessageFormat.format(
        context.getString(R.string.achievement_count_unlock_over_total),
        mapOf("unlocked" to count.unlocked, "total" to count.total),
    )
}

/**
 * Same lookup and argument map as the unlock text, but with the accessibility pattern.
 */
private fun achievementCountA11yText(state: State<AchievementCount?>, context: Context): String? {
    val count = state.value ?: return null
    return MessageFormat.format(
        context.getString(R.string.achievement_count_label_with_count_a11y),
        mapOf("unlocked" to count.unlocked, "total" to count.total),
    )
}

/**
 * Text whose width is shrunk to its widest laid-out line: the text is measured once to find
 * that width, then laid out again with exactly that width.
 */
@Composable
private fun ShrinkWrappedText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    style: HawkinsTokens.Typography = LocalHawkinsTextStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Two subcompositions with separate slot ids hold the measuring pass and the drawn pass, so
    // neither replaces the other.
    SubcomposeLayout(modifier = modifier) { constraints ->
        val textContent: @Composable ((TextLayoutResult) -> Unit) -> Unit = { layoutCallback ->
            HawkinsText(
                text,
                color,
                Modifier,
                style,
                fontSize,
                textDecoration,
                textAlign,
                lineHeight,
                overflow,
                softWrap,
                minLines,
                maxLines,
                layoutCallback,
            )
        }
        // Set from inside the layout callback, which runs while the first subcomposition is
        // measured below.
        var maxLineWidth: Int? = null
        // The first pass is measured with the incoming constraints only to collect line widths;
        // its placeable is never placed. For line widths 120.3 and 87.0, rounding up gives 121 and
        // 87, so the maximum is 121.
        subcompose("measureView") {
            textContent { result ->
                maxLineWidth = (0 until result.lineCount).maxOf { line ->
                    ceil(result.getLineRight(line) - result.getLineLeft(line)).toInt()
                }
            }
        }[0].measure(constraints)
        // The assertion relies on the layout callback having run during the measure call just
        // above.
        val width = maxLineWidth!!
        // The second pass has its width fixed to the widest line; only this pass forwards the
        // caller's onTextLayout, so callers see the final layout, not the measuring pass.
        val placeable = subcompose("content") {
            textContent(onTextLayout)
        }[0].measure(constraints.copy(minWidth = width, maxWidth = width))
        // The layout takes the shrunk width and the height of the second pass, and the text is
        // placed at its top-left corner.
        layout(width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
