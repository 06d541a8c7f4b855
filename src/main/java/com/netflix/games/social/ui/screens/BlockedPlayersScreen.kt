/*
 * Shows the blocked-players list by collecting the view model's state flows and passing them to
 * the shared SocialListScreen. BlockedPlayersScreen collects each flow with lifecycle awareness
 * and wraps the single optional section into a list. It then hands everything to the private
 * SetContent, which adds the title and fixed layout choices. SetContentPreview goes through the
 * same SetContent path with pinned status flags, and the two sample section lists give it
 * one-player and empty inputs.
 */
package com.netflix.games.social.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.ContentState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.components.friends.FriendListState as FriendSection
import com.netflix.games.social.ui.components.playerlist.PlayerListType as FriendSectionType
import com.netflix.games.social.ui.models.SocialListItem
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.models.Presence as PresenceStatus
import com.netflix.games.social.ui.viewmodel.BlockedPlayersViewModel
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

// Sample data: a single "my friend" section holding one player
val previewFriendSections: ImmutableList<FriendSection> = persistentListOf(
  FriendSection(
    FriendSectionType.MyFriend,
    options = persistentListOf(
      SocialListItem.Summary(
        SocialPlayer(
          "1",
          "name",
          "handle",
          PresenceStatus.Away,
          emptyList(),
          SocialRelationship.CONNECTED,
        )
      )
    )
  )
)

// Sample data: a "my friend" section without any players
val previewEmptySections: ImmutableList<FriendSection> = persistentListOf(
  FriendSection(
    FriendSectionType.MyFriend,
    options = persistentListOf()
  )
)

/**
 * Entry point where the view model is the only source of data and handlers; nothing is kept in
 * remembered local state, so every value is read again on recomposition.
 */
@Composable
fun BlockedPlayersScreen(
  viewModel: BlockedPlayersViewModel,
  modifier: Modifier = Modifier,
) {
  val uiHandler = viewModel.uiEventHandler
  val clHandler = viewModel.clEventHandler
  val view = viewModel.appView
  // The offline flag is named isRefreshing here and becomes showOfflineScreen further down, so
  // true means the offline screen is shown.
  val isRefreshing by viewModel.isOffline.collectAsStateWithLifecycle()
  val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
  // The online flag becomes isEnabled here and then isOnline on the list screen.
  val isEnabled by viewModel.isOnline.collectAsStateWithLifecycle()
  val error by viewModel.error.collectAsStateWithLifecycle()
  // The null initial value lets the screen compose before uiState first emits, and section stays
  // null until that emission.
  val section: FriendSection? by viewModel.uiState.collectAsStateWithLifecycle(null)
  val playersState by viewModel.profileState().collectAsStateWithLifecycle()
  // The block and report confirmation states reach the list screen as actionsSheet and
  // confirmationSheet, each pairing an AppView with player content.
  val primaryDialog by viewModel.blockConfirmationState().collectAsStateWithLifecycle()
  val secondaryDialog by viewModel.reportConfirmationState().collectAsStateWithLifecycle()
  // Action states keyed first by a string and then by SocialAction, forwarded unchanged as
  // socialData.
  val selectedItems by viewModel.actionStates().collectAsStateWithLifecycle()
  // A null section maps to the persistentListOf() fallback, so sections is never null before the first
  // emission.
  val sections: ImmutableList<FriendSection> = section?.let { persistentListOf(it) } ?: persistentListOf()
  SetContent(
    isLoading = isLoading,
    isRefreshing = isRefreshing,
    isEnabled = isEnabled,
    error = error,
    sections = sections,
    uiHandler = uiHandler,
    clHandler = clHandler,
    view = view,
    playersState = playersState,
    primaryDialog = primaryDialog,
    secondaryDialog = secondaryDialog,
    selectedItems = selectedItems,
    modifier = modifier,
  )
}

/**
 * Takes plain values instead of the view model, so both the real screen and the preview can drive
 * the same layout.
 */
@Composable
private fun SetContent(
  isLoading: Boolean,
  isRefreshing: Boolean,
  isEnabled: Boolean,
  error: ShowError,
  sections: ImmutableList<FriendSection>,
  uiHandler: UiEventHandler,
  clHandler: ClEventHandler,
  view: AppView,
  playersState: ContentState<SocialPlayer>,
  primaryDialog: Pair<AppView, ContentState<SocialPlayer>>,
  secondaryDialog: Pair<AppView, ContentState<SocialPlayer>>,
  selectedItems: ImmutableMap<String, ImmutableMap<SocialAction, ContentState<Unit>>>,
  modifier: Modifier = Modifier,
) {
  // Resolved from resources at composition time, so the title follows the current locale.
  val title = stringResource(R.string.social_blocked_players_screen_title)
  // Hides the header while loading, shows a back button, and passes empty lambdas to the
  // empty-state and header slots, so this screen adds no content of its own there.
  SocialListScreen(
    screenName = title,
    showOfflineScreen = isRefreshing,
    isOnline = isEnabled,
    showError = error,
    isLoading = isLoading,
    sections = sections,
    uiEventHandler = uiHandler,
    clEventHandler = clHandler,
    screenAppView = view,
    profileSheetState = playersState,
    actionsSheet = primaryDialog,
    confirmationSheet = secondaryDialog,
    socialData = selectedItems,
    modifier = modifier,
    showHeaderWhileLoading = false,
    showBackButton = true,
    emptyStateContent = {},
    headerContent = {},
  )
}

// Renders the content with fixed flags; the passed flags are not used
@Composable
fun SetContentPreview(
  isLoading: Boolean,
  isRefreshing: Boolean,
  isEnabled: Boolean,
  error: ShowError,
  sections: ImmutableList<FriendSection>,
  uiHandler: UiEventHandler,
  clHandler: ClEventHandler,
  view: AppView,
  playersState: ContentState<SocialPlayer>,
  primaryDialog: Pair<AppView, ContentState<SocialPlayer>>,
  secondaryDialog: Pair<AppView, ContentState<SocialPlayer>>,
  selectedItems: ImmutableMap<String, ImmutableMap<SocialAction, ContentState<Unit>>>,
  modifier: Modifier,
) {
  // Every argument other than the three flags passes through unchanged, so previewEmptySections
  // shows how the list screen handles a section with no players.
  SetContent(
    isLoading = false,
    isRefreshing = false,
    isEnabled = true,
    error = error,
    sections = sections,
    uiHandler = uiHandler,
    clHandler = clHandler,
    view = view,
    playersState = playersState,
    primaryDialog = primaryDialog,
    secondaryDialog = secondaryDialog,
    selectedItems = selectedItems,
    modifier = modifier,
  )
}
