/*
 * Builds the friends screen from FriendsViewModel the same way the add-friends screen does,
 * feeding collected flows into SocialListScreen, but its sections come from latestDiffAndReset and
 * its header holds a single button. Pressing the button first sends a navigation UI event and then
 * a CL event tagged with the screen's appView and the addFriendsButton view. The button's vertical
 * padding switches on overWidthThreshold of the BoxWithConstraints scope, the same rule the
 * add-friends header uses.
 */
package com.netflix.games.social.ui.friends

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.friends.FriendListState as FriendsSection
import com.netflix.games.social.ui.components.playerlist.PlayerListType as FriendsSectionType
import com.netflix.games.social.ui.models.SocialListItem
import com.netflix.games.social.ui.models.Presence
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.screens.SocialListScreen
import com.netflix.games.social.ui.friends.FriendsViewModel as FriendsListViewModel
import com.netflix.games.social.ui.logging.events.MetricsEvent as SocialClEvent
import com.netflix.games.social.ui.screen.events.SocialEvent as SocialUiEvent
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.util.taggedModifier as withTestTag
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.persistentListOf

// Sample sections with a single friend and with no friends.
private val myFriendsMetrics = listOf(
    FriendsSection(
        FriendsSectionType.MyFriend,
        R.string.social_friends_screen_my_friends_section_header,
        options = persistentListOf(
            SocialListItem.Detail(
                SocialPlayer(
                    "1",
                    "name",
                    "handle",
                    Presence.Away,
                    emptyList(),
                    SocialRelationship.CONNECTED
                )
            )
        )
    )
)

/**
 * Same type and header as the single-friend sample, but the options list is empty, so the section
 * has a header and no rows.
 */
private val myFriendsMetricsEmpty = listOf(
    FriendsSection(
        FriendsSectionType.MyFriend,
        R.string.social_friends_screen_my_friends_section_header,
        options = persistentListOf()
    )
)

/**
 * Friends list screen. It reads every state flow from the view model and passes it to
 * SocialListScreen, adding an "add friends" button to the section content.
 */
@Composable
fun FriendsListScreen(
    viewModel: FriendsListViewModel,
    modifier: Modifier = Modifier
) {
    // Handlers and appView are plain values captured by the header lambda and by onAddFriends, so
    // a click uses the instances read at the last composition.
    val uiEventHandler = viewModel.uiEventHandler
    val clEventHandler = viewModel.clEventHandler
    val appView = viewModel.appView
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    // The isOnline flow fills the argument slot named isRefreshing below, ahead of showError and
    // isOffline.
    val isRefreshing by viewModel.isOnline.collectAsStateWithLifecycle()
    val showError by viewModel.error.collectAsStateWithLifecycle()
    val isOffline by viewModel.isOffline.collectAsStateWithLifecycle()
    val screenState by viewModel.profileState().collectAsStateWithLifecycle()
    val toastMessage by viewModel.blockConfirmationState().collectAsStateWithLifecycle()
    val dialogMessage by viewModel.reportConfirmationState().collectAsStateWithLifecycle()
    val dataState by viewModel.actionStates().collectAsStateWithLifecycle()
    // latestDiffAndReset needs an explicit initial value; an empty persistent list keeps sections
    // non-null, so no sections render until the first emission.
    val sections by viewModel.latestDiffAndReset.collectAsStateWithLifecycle(initialValue = persistentListOf())
    // Arguments are positional up to modifier, so their order must match SocialListScreen's
    // parameters; values of the same type could be swapped without a compile error.
    SocialListScreen(
        stringResource(R.string.social_friends_screen_title),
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
        "test_tag_friends_list_screen",
        headerContent = { val scope: BoxWithConstraintsScope = this
            fun onAddFriends() {
                // Navigation goes out before logging, and both calls run on every click; the CL
                // event pairs this screen's appView with AppView.addFriendsButton as the clicked
                // element.
                uiEventHandler.onUiEvent(SocialUiEvent.NavigateToAddFriends)
                clEventHandler.onClEvent(SocialClEvent.Partial(appView, AppView.addFriendsButton))
            }

            val overWidthThreshold = scope.overWidthThreshold()
            HawkinsButton(
                HawkinsButtonType.Secondary,
                stringResource(R.string.social_friends_screen_add_friends_cta_button),
                ::onAddFriends,
                HawkinsIcon.Utilities,
                withTestTag(
                    Modifier.fillMaxWidth().padding(
                        vertical = (
                            if (overWidthThreshold) {
                                // Past the width threshold the button gets 10 dp above and below;
                                // otherwise it gets 20 dp on each side, so a narrow layout adds 40
                                // dp of vertical space around the button.
                                10
                            } else {
                                20
                            }
                        ).dp
                    ),
                    "test_tag_add_friends_button"
                ),
                size = HawkinsButtonSize.Large
            )
        }
    )
}
