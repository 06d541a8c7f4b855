/*
 * Builds the add-friends screen by collecting the search view model's flows into Compose state and
 * handing them to the shared SocialListScreen. The view model's uiState yields at most one
 * section, which is wrapped into a list, while stateFlow drives the AddFriendsSearch content
 * placed in the header. Event handlers and appView pass straight through, so interactions with the
 * list and the search reach the same view model. The header's vertical padding depends on
 * overWidthThreshold of the BoxWithConstraints scope.
 */
package com.netflix.games.social.ui.friends

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.search.AddFriendsSearch as AddFriendsContent
import com.netflix.games.social.ui.components.friends.FriendListState as FriendsSection
import com.netflix.games.social.ui.components.playerlist.PlayerListType as FriendsSectionType
import com.netflix.games.social.ui.models.SocialListItem
import com.netflix.games.social.ui.models.Presence
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.screens.SocialListScreen
import com.netflix.games.social.ui.c.SocialSearchViewModel as AddFriendsViewModel
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.persistentListOf

// Sample section with a single suggested friend.
private val suggestedFriendsMetrics = listOf(
    FriendsSection(
        FriendsSectionType.SuggestedFriend,
        R.string.social_add_friends_screen_suggested_friends_section_header,
        options = persistentListOf(
            SocialListItem.Update(
                SocialPlayer(
                    "1",
                    "name",
                    "handle",
                    Presence.Away,
                    emptyList(),
                    SocialRelationship.NONE
                )
            )
        )
    )
)

/**
 * Every flow is read through a by delegate, so any new value causes recomposition; all state comes
 * from the given view model and none is created here.
 */
@Composable
fun AddFriendsScreen(
    viewModel: AddFriendsViewModel,
    modifier: Modifier = Modifier
) {
    // The two handlers and appView are plain properties read on each composition, not flows, so
    // changing them does not by itself trigger recomposition.
    val uiEventHandler = viewModel.uiEventHandler
    val clEventHandler = viewModel.clEventHandler
    val appView = viewModel.appView
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so values
    // emitted while the screen is stopped are not collected then.
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val isOffline by viewModel.isOffline.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isOnline.collectAsStateWithLifecycle()
    val showError by viewModel.error.collectAsStateWithLifecycle()
    val screenState by viewModel.profileState().collectAsStateWithLifecycle()
    val toastMessage by viewModel.blockConfirmationState().collectAsStateWithLifecycle()
    val dialogMessage by viewModel.reportConfirmationState().collectAsStateWithLifecycle()
    val dataState by viewModel.actionStates().collectAsStateWithLifecycle()
    // This flow needs an explicit initial value, and null means no section has arrived yet.
    val suggestedFriendsSection by viewModel.uiState.collectAsStateWithLifecycle(initialValue = null)
    val addFriendState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // No section yet means an empty list.
    val sections = suggestedFriendsSection?.let { persistentListOf(it) } ?: persistentListOf()
    // Arguments up to modifier are positional, so two values of the same type could be swapped
    // without a compile error; sections is empty while the section is null and holds exactly one
    // entry once it arrives.
    SocialListScreen(
        stringResource(R.string.social_add_friends_screen_title),
        isLoading,
        isRefreshing,
        showError,
        isOffline,
        sections,
        uiEventHandler,
        clEventHandler,
        appView,
        screenState,
        toastMessage,
        dialogMessage,
        dataState,
        modifier,
        "test_tag_add_friends_screen",
        headerContent = { val scope: BoxWithConstraintsScope = this
            val contentModifier = Modifier.padding(
                vertical = (
                    if (scope.overWidthThreshold()) {
                        // Past the width threshold the search content gets 10 dp above and below,
                        // 20 dp in total; otherwise 20 dp on each side, 40 dp in total.
                        10
                    } else {
                        20
                    }
                ).dp
            ).fillMaxWidth()

            AddFriendsContent(
                uiEventHandler,
                addFriendState,
                contentModifier
            )
        }
    )
}
