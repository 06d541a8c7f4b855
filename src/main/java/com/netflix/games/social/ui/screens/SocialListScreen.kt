/*
 * Renders a social player list screen, choosing one main view in priority order: an offline
 * screen, an optional empty state, the sectioned list, or a loading view. A fading top header is
 * laid over the main view, and it reports its measured pixel height. That height is stored in dp
 * in topSectionHeightDp and used as top padding for the list, the loading view and the header
 * content, so they start below the header. The list's scroll position drives isScrolledDown, which
 * TopSection receives. An offline hint, three bottom sheets and an error dialog sit on top, and
 * wide layouts cap the width of both the content and the sheets.
 */
package com.netflix.games.social.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ActionState as SocialSheetState
import com.netflix.games.social.ui.components.common.ErrorDialog
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.friends.FriendListState as SocialListSection
import com.netflix.games.social.ui.components.c.SocialPlayersList as SocialSectionList
import com.netflix.games.social.ui.components.playerlist.PlayerListType as SocialSectionType
import com.netflix.games.social.ui.components.playeractions.BlockPlayerMetrics as ProfileActionsBottomSheet
import com.netflix.games.social.ui.components.sheet.MetricsContent as ProfileBottomSheet
import com.netflix.games.social.ui.components.playeractions.ReportPlayerMetrics as ProfileConfirmationBottomSheet
import com.netflix.games.social.ui.components.header.FadeSurface as TopSection
import com.netflix.games.social.ui.components.header.TitleTopBar as TopSectionHeader
import com.netflix.games.social.ui.models.Presence as PresenceStatus
import com.netflix.games.social.ui.models.SocialListItem
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.common.compose.AnimatedOfflineHint
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.LoadingScreen
import com.netflix.mediaclient.ui.common.compose.OfflineHintFullScreen
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.width_narrowed_bottom_sheet_content
import com.netflix.mediaclient.ui.common.compose.width_narrowed_content
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

// Sample friends section.
private val previewSections = listOf(
    SocialListSection(
        SocialSectionType.MyFriend,
        R.string.social_friends_screen_my_friends_section_header,
        options = persistentListOf(
            SocialListItem.Detail(
                SocialPlayer("1", "name", "handle", PresenceStatus.Away, emptyList(), SocialRelationship.CONNECTED)
            )
        )
    )
)

/**
 * A section only reaches SocialSectionList when isLoading is false and the sections list is not
 * empty. Every other case, including a finished load with no sections at all, falls through to the
 * loading branch.
 */
@Composable
fun SocialListScreen(
    screenName: String,
    isLoading: Boolean,
    isOnline: Boolean,
    showError: ShowError,
    showOfflineScreen: Boolean,
    sections: List<SocialListSection>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    screenAppView: AppView,
    profileSheetState: SocialSheetState<SocialPlayer>,
    actionsSheet: Pair<AppView, SocialSheetState<SocialPlayer>>,
    confirmationSheet: Pair<AppView, SocialSheetState<SocialPlayer>>,
    socialData: ImmutableMap<String, ImmutableMap<SocialAction, SocialSheetState<Unit>>>,
    modifier: Modifier = Modifier,
    testTag: String = "",
    showBackButton: Boolean = true,
    showHeaderWhileLoading: Boolean = false,
    showHeaderWhenEmpty: Boolean = false,
    headerContent: (@Composable BoxWithConstraintsScope.() -> Unit)? = null,
    emptyStateContent: (@Composable BoxScope.(Modifier) -> Unit)? = null,
) {
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // Starts at 0.dp until TopSection reports its first measurement, so the first frame lays out
    // content with no top offset.
    var topSectionHeightDp by remember { mutableStateOf(0.dp) }
    val sectionsListState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // pixel. For example, index 0 with offset 15 gives false, index 0 with offset 25 gives true,
    // and any index of 1 or more gives true whatever the offset.
    val isScrolledDown by remember {
        derivedStateOf {
            sectionsListState.firstVisibleItemIndex > 0 || sectionsListState.firstVisibleItemScrollOffset > 20
        }
    }

    val filledModifier = modifier
        .fillMaxWidth()
        .withTestTag(testTag)

    BoxWithConstraints(modifier = filledModifier) {
        // Both flags come from separate calls to overWidthThreshold. isNarrow is always the
        // negation of isWide and is used only by AnimatedOfflineHint.
        val isWide = overWidthThreshold()
        val isNarrow = !overWidthThreshold()

        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // The offline screen takes precedence, so when showOfflineScreen is true no list or
            // loading view is drawn, even if sections are loaded.
            if (showOfflineScreen) {
                OfflineHintFullScreen(
                    (if (isWide) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .align(Alignment.Center)
                )
            } else if (!isLoading && sections.isNotEmpty()) {
                // The empty state needs both a non-null emptyStateContent and every section to
                // have no items. If emptyStateContent is null, all-empty sections still go to
                // SocialSectionList.
                if (emptyStateContent != null && sections.all { it.items.isEmpty() }) {
                    if (showHeaderWhenEmpty && headerContent != null) {
                        ContentBox(this, isWide, topSectionHeightDp, headerContent)
                    }
                    emptyStateContent(
                        this,
                        (if (isWide) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                            .padding(horizontal = 12.dp)
                            .align(Alignment.Center)
                    )
                } else {
                    // Passing the shared sectionsListState lets scrolling this list feed
                    // isScrolledDown. topContentPadding keeps the first item below the measured
                    // header.
                    SocialSectionList(
                        sections,
                        socialData,
                        uiEventHandler,
                        clEventHandler,
                        screenAppView,
                        isWide,
                        Modifier.padding(horizontal = 12.dp),
                        lazyListState = sectionsListState,
                        topContentPadding = topSectionHeightDp
                    ) {
                        // Any header content is drawn inside the list through the trailing lambda,
                        // so it scrolls with the items.
                        headerContent?.invoke(this@BoxWithConstraints)
                    }
                }
            } else {
                // Header content appears during loading only when the caller opts in with
                // showHeaderWhileLoading.
                if (showHeaderWhileLoading && headerContent != null) {
                    ContentBox(this, isWide, topSectionHeightDp, headerContent)
                }
                // The top padding pushes the loading indicator down by the header height, so it is
                // centred in the area below the header.
                LoadingScreen(
                    (if (isWide) Modifier.widthIn(max = width_narrowed_content) else Modifier)
                        .padding(horizontal = 12.dp)
                        .padding(top = topSectionHeightDp)
                        .align(Alignment.Center)
                )
            }
        }

        // The measured header height pushes the content below it.
        val onTopSectionHeightChanged: (Int) -> Unit = remember(density) {
            { height -> topSectionHeightDp = with(density) { height.toDp() } }
        }
        // TopSection is placed after the content box, so the enclosing Box draws it above the
        // list.
        TopSection(isScrolledDown, onTopSectionHeightChanged) {
            TopSectionHeader(screenName, uiEventHandler, showBackToGame = showBackButton)
        }

        // The hint is shown only while offline and when the full-screen offline view is not up, so
        // the two offline messages never appear together. Navigation bar insets keep it clear of
        // the system bar.
        AnimatedOfflineHint(
            !isOnline && !showOfflineScreen,
            stringResource(R.string.social_offline_screen_body),
            isNarrow,
            contentPadding = WindowInsets.navigationBars.asPaddingValues()
        )

        // All three sheets share the coroutineScope remembered for this composition and the same
        // socialData map. They are drawn last inside the box, so they cover the other content.
        ProfileBottomSheet(
            profileSheetState,
            uiEventHandler,
            clEventHandler,
            screenAppView,
            socialData,
            coroutineScope,
            if (isWide) Modifier.widthIn(max = width_narrowed_bottom_sheet_content) else Modifier
        )
        ProfileActionsBottomSheet(
            actionsSheet,
            uiEventHandler,
            clEventHandler,
            socialData,
            coroutineScope,
            if (isWide) Modifier.widthIn(max = width_narrowed_bottom_sheet_content) else Modifier
        )
        ProfileConfirmationBottomSheet(
            confirmationSheet,
            uiEventHandler,
            clEventHandler,
            socialData,
            coroutineScope,
            if (isWide) Modifier.widthIn(max = width_narrowed_bottom_sheet_content) else Modifier
        )
    }

    // The dialog sits outside the BoxWithConstraints, so it is unaffected by its width handling.
    // Dismissing it sends CloseErrorDialog with showError.errorKey, and whether it closes is left
    // to uiEventHandler.
    if (showError.isShown) {
        val errorDialogModifier = Modifier.withTestTag("test_tag_social_list_error_dialog")

        ErrorDialog(
            { uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(showError.errorKey)) },
            errorDialogModifier,
            showError.messageResId
        )
    }
}

/**
 * Places header content at the top centre, below the measured header. Both callers pass isWide as
 * isNarrowContent, so the width_narrowed_content cap applies when that flag is true.
 */
@Composable
private fun ContentBox(
    composeContentLayoutScope: BoxWithConstraintsScope,
    isNarrowContent: Boolean,
    topSectionHeightDp: Dp,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    // align is only available inside a BoxScope, so the modifier is built with the passed scope as
    // receiver.
    val boxModifier = with(composeContentLayoutScope) {
        Modifier
            .align(Alignment.TopCenter)
            .padding(horizontal = 12.dp)
            .padding(top = topSectionHeightDp)
    }
    Box(
        modifier = if (isNarrowContent) boxModifier.widthIn(max = width_narrowed_content) else boxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The content runs with the caller's BoxWithConstraintsScope as receiver, so any
        // constraints it reads come from that scope rather than from this inner Box.
        composeContentLayoutScope.content()
    }
}
