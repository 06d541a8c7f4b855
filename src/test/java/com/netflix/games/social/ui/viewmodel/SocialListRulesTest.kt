/*
 * Checks the social list rules through a PlayerActionViewModel whose repository and CL logger are
 * built by SocialPlatform.proxy from name-based lambdas: a block that fails, the friends'
 * comparator and the metrics events logged. The repository answers only two methods and throws for
 * the rest, so a test that reaches any other repository call fails at once. The CL logger records
 * every call as text in logged, which the last test compares line for line. Tests drive the view
 * model through its UI and CL event handlers and, where the work runs later, pump the main looper
 * with idle.
 */
package com.netflix.games.social.ui.viewmodel

import android.os.Looper
import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.GamePlayerList
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialPlatform
import com.netflix.games.social.cl.SocialCl
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.ActionState
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.playerlist.PlayerListType
import com.netflix.games.social.ui.logging.events.MetricsEvent
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.models.Presence
import com.netflix.games.social.ui.screen.events.SocialEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules the social lists rest on: an action's state per player (a failure shown as an error whose closing clears
 * it), the friends' order (friends playing this game first), and the CL events logged for the profile.
 */
@RunWith(RobolectricTestRunner::class)
class SocialListRulesTest {
    /**
     * Each CL call lands here as "name [args]", in call order, shared by every test of one
     * instance.
     */
    private val logged = mutableListOf<String>()
    /**
     * Answers repository calls by method name: blocking fails with error code -6113, the current
     * player is "me", and any other method throws UnsupportedOperationException naming the method.
     */
    private val repo = SocialPlatform.proxy<SocialRepo> { name, _ ->
        when (name) {
            "blockPlayer" -> NetflixResult.withError<SocialOperationResult>(-6113)
            "getCurrentPlayerId" -> "me"
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * args is asserted non-null, so this logger expects each logged call to carry arguments; it
     * returns Unit for all of them.
     */
    private val cl = SocialPlatform.proxy<SocialCl> { name, args -> logged += "$name ${args!!.toList()}"; Unit }
    private val viewModel = PlayerActionViewModel(repo, AppView.gameSocialBlockedPlayersList, cl)

    /**
     * Pumps the main looper every 10 ms until done holds or 5 seconds pass; on timeout it returns
     * quietly and the assertions that follow report the failure.
     */
    private fun idle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFailedActionShowsItsErrorAndClosingTheErrorClearsItsState() {
        // The block goes to repo.blockPlayer, which returns error -6113, so the test waits until
        // the error dialog state turns visible.
        viewModel.uiEventHandler.onUiEvent(SocialEvent.BlockPlayer("kim"))
        idle { viewModel.error.value.visible }
        // Action states are kept per player id, then per action, so the failure sits under kim's
        // BLOCK entry.
        assertTrue(viewModel.actionStates().value["kim"]!![SocialAction.BLOCK] is ActionState.Failure)
        val error = viewModel.error.value
        assertEquals(-6113, error.errorCode)

        // Closing the dialog with the event the error carries both hides it and removes kim's
        // BLOCK state, leaving null rather than another state.
        viewModel.uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(error.event))
        assertEquals(false, viewModel.error.value.visible)
        assertEquals(null, viewModel.actionStates().value["kim"]!![SocialAction.BLOCK])
    }

    @Test
    fun friendsPlayingThisGameComeFirstThenOnlineFriendsThenTheRestByName() {
        // Builds a connected friend whose id is also its name, with the game passed as count (null
        // for none).
        fun friend(id: String, presence: Presence, game: Int? = null) =
            SocialPlayer(id, id, presence = presence, relationship = SocialRelationship.CONNECTED, count = game)
        val friends = listOf(friend("zoe", Presence.Away), friend("yan", Presence.Available, 3), friend("ann", Presence.Away),
            friend("xia", Presence.Available, 7), friend("bea", Presence.Available, 7))
        // With game 7: bea and xia play 7 and come first, by name; yan is available but plays 3,
        // so comes next; ann and zoe are away and follow by name.
        assertEquals(listOf("bea", "xia", "yan", "ann", "zoe"), friends.sortedWith(PlayerComparator(7)).map { it.id })
    }

    @Test
    fun theCardAndRowEventsAreLoggedForTheCurrentProfile() {
        // The events carry kim whole, so the logged strings embed kim's toString.
        val kim = SocialPlayer("kim", "Kim", relationship = SocialRelationship.BLOCKED)
        viewModel.clEventHandler.onClEvent(MetricsEvent.Snapshot(kim, AppView.gameSocialBlockedPlayersList, AppView.blockPlayer))
        // The BlockedPlayer list type is logged as GamePlayerList.blockedPlayerList, with the row
        // position 2 and the player id "me" from the repository.
        viewModel.clEventHandler.onClEvent(MetricsEvent.Indexed(kim, AppView.gameSocialBlockedPlayersList, PlayerListType.BlockedPlayer, 2))
        assertEquals(
            listOf(
                "logSocialPlayerCardPresented [me, gameSocialBlockedPlayersList, blockPlayer, $kim]",
                "logSocialPlayerRowPresented [me, gameSocialBlockedPlayersList, ${GamePlayerList.blockedPlayerList}, 2, $kim]",
            ),
            logged,
        )
    }
}
