/*
 * Runs the social player list screens: each SocialUiEvent reaching uiEventHandler is routed to a
 * method that loads a player's profile, opens or dismisses the block and report confirmation
 * sheets, or sends a friend, block, unblock or report request through SocialRepo. Each of these
 * states lives in a MutableStateFlow that the UI reads only through the StateFlow getters,
 * including a per-player, per-action map of LoadState. The profile load and each confirmation
 * sheet keep their own Job, which a newer request or a dismissal cancels, so a superseded fetch
 * cannot write its result. Failures go to showError together with a SocialUiEvent, which
 * onCloseErrorDialog feeds back into the handler when the dialog closes. Analytics events take a
 * separate path, through clEventHandler to SocialCl.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.cl.SocialCl as SocialLogger
import com.netflix.games.social.cl.playerList
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.ActionState as LoadState
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.c.BaseGameViewModel as SocialViewModel
import com.netflix.games.social.ui.c.GameNavigationEvent as NavigationEvent
import com.netflix.games.social.ui.logging.events.MetricsEvent as SocialClEvent
import com.netflix.games.social.ui.screen.events.SocialEvent as SocialUiEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap

abstract class SocialListViewModel(
    private val repo: SocialRepo,
    view: AppView,
    private val metricSource: SocialLogger,
) : SocialViewModel(view) {
    /**
     * Job of the profile fetch behind the report confirmation sheet; showing, refetching or
     * dismissing that sheet cancels it.
     */
    private var metricsJob: Job? = null

    /**
     * Job of the fetch started by loadProfile; a new load or dismissProfile cancels it, so an
     * older response cannot overwrite the profile.
     */
    private var validJob: Job? = null

    /**
     * Job of the profile fetch behind the block confirmation sheet; cancelled the same way as
     * metricsJob.
     */
    private var confirmJob: Job? = null

    /**
     * Empty while the profile sheet is closed, Pending while loading, Success once fetched. After
     * an action, invokeSocialActionWithStateUpdate can replace the shown profile with a refreshed
     * one.
     */
    protected val mutableProfileState = MutableStateFlow<LoadState<SocialPlayer>>(LoadState.Empty)
    /**
     * Block sheet state paired with the AppView it was opened from; AppView.UNKNOWN with Empty
     * means the sheet is closed.
     */
    private val blockConfirmation =
        MutableStateFlow<Pair<AppView, LoadState<SocialPlayer>>>(AppView.UNKNOWN to LoadState.Empty)
    /**
     * Same pairing for the report sheet, reset to UNKNOWN with Empty on dismissal.
     */
    private val reportConfirmation =
        MutableStateFlow<Pair<AppView, LoadState<SocialPlayer>>>(AppView.UNKNOWN to LoadState.Empty)

    /**
     * Built on first access; gets this view model so it can reach the private repo and
     * metricSource.
     */
    val clEventHandler: ClEventHandler by lazy { EventRouter(this, view) }

    override val uiEventHandler: UiEventHandler =
        object : UiEventHandler {
            // Every SocialUiEvent is handled here and the method returns; any other event goes to
            // the inherited handler.
            override fun onUiEvent(event: UiEvent) {
                if (event is SocialUiEvent) {
                    when (event) {
                        is SocialUiEvent.AcceptInvite -> acceptIncomingInvite(event.playerId, event.resetOnSuccess)
                        is SocialUiEvent.DeclineInvite -> declineIncomingInvite(event.playerId, event.resetOnSuccess)
                        // Close changes no state; it only posts BackToGame on the navigation sink.
                        SocialUiEvent.Close -> closeScreen()
                        is SocialUiEvent.SendInvite -> sendFriendInvite(event.playerId, event.resetOnSuccess)
                        is SocialUiEvent.RemoveFriend -> removeFriend(event.playerId)
                        is SocialUiEvent.OpenProfile -> loadProfile(event.playerId)
                        is SocialUiEvent.ReloadProfile -> loadProfile(event.playerId)
                        is SocialUiEvent.DismissProfile -> dismissProfile(event.hideSheet, event.next)
                        is SocialUiEvent.ClearActionState -> clearActionState(event.playerId, event.action)
                        is SocialUiEvent.ShowBlockConfirmation -> showBlockConfirmationBottomSheet(event.playerId, event.view)
                        is SocialUiEvent.BlockPlayer -> blockPlayer(event.playerId)
                        is SocialUiEvent.DismissBlockConfirmation -> dismissBlockConfirmation(event.hideSheet, event.next)
                        is SocialUiEvent.UnblockPlayer -> unblockPlayer(event.playerId, event.resetOnSuccess)
                        is SocialUiEvent.ShowReportConfirmation -> showReportConfirmationBottomSheet(event.playerId, event.view)
                        is SocialUiEvent.ReportPlayer -> reportPlayer(event.report)
                        is SocialUiEvent.DismissReportConfirmation -> dismissReportConfirmation(event.hideSheet, event.next)
                        // Like Close, this only posts a navigation event.
                        SocialUiEvent.NavigateToAddFriends -> navigationEventSink().postValue(NavigationEvent.OpenAddFriends)
                    }
                    return
                }
                // The label selects the superclass's handler, not this anonymous object, so the
                // event is not routed back into this method.
                super@SocialListViewModel.uiEventHandler.onUiEvent(event)
            }
        }

    // Per player id, the state of each social action that was started for that player.
    private val pendingByServer =
        MutableStateFlow<ImmutableMap<String, ImmutableMap<SocialAction, LoadState<Unit>>>>(persistentMapOf())

    /**
     * For example, after sending an invite to p1 the map holds p1 -> {INVITE -> Pending}, and
     * later Success, Empty or Failure.
     */
    fun actionStates(): StateFlow<ImmutableMap<String, ImmutableMap<SocialAction, LoadState<Unit>>>> = pendingByServer.asStateFlow()

    fun blockConfirmationState(): StateFlow<Pair<AppView, LoadState<SocialPlayer>>> = blockConfirmation.asStateFlow()

    fun profileState(): StateFlow<LoadState<SocialPlayer>> = mutableProfileState.asStateFlow()

    fun reportConfirmationState(): StateFlow<Pair<AppView, LoadState<SocialPlayer>>> = reportConfirmation.asStateFlow()

    /**
     * Overload that takes an already fetched player: it cancels any pending fetch and opens the
     * report sheet with Success. The String overload calls it when its fetch returns data.
     */
    fun showReportConfirmationBottomSheet(
        snapshot: SocialPlayer,
        view: AppView,
    ) {
        metricsJob?.cancel()
        reportConfirmation.value = view to LoadState.Success(snapshot)
    }

    /**
     * Replaces any running load with Pending, then stores Success with the fetched player. With no
     * data, the error dialog replays DismissProfile(true) when closed, which resets the state to
     * Empty.
     */
    fun loadProfile(serverId: String) {
        validJob?.cancel()
        mutableProfileState.value = LoadState.Pending
        validJob =
            viewModelScope.launch {
                val result = repo.getProfile(serverId)
                // Data takes priority: if data is present it is shown even when an error is also
                // set.
                result.data?.let {
                    mutableProfileState.value = LoadState.Success(it)
                } ?: run {
                    // error can be null as well, and its code then reaches ShowError as null.
                    val error = result.error
                    showError(ShowError(true, error?.code, SocialUiEvent.DismissProfile(true)))
                }
            }
    }

    /**
     * Fetches the player named by eligibility, then opens the sheet through the SocialPlayer
     * overload.
     */
    fun showReportConfirmationBottomSheet(
        eligibility: String,
        view: AppView,
    ) {
        Log.d(TAG, "showReportConfirmationBottomSheet: $eligibility")
        metricsJob?.cancel()
        viewModelScope.launch {
            reportConfirmation.value = view to LoadState.Pending
        }
        // When offline, no fetch starts. The dialog shows code -7, and closing it replays
        // DismissReportConfirmation(true), which closes the sheet.
        if (!isOnline.value) {
            showError(ShowError(true, -7, SocialUiEvent.DismissReportConfirmation(true)))
            return
        }
        // Kept so that a later call or a dismissal can cancel this fetch.
        metricsJob =
            viewModelScope.launch {
                val result = repo.getProfile(eligibility)
                result.data?.let {
                    showReportConfirmationBottomSheet(it, view)
                } ?: run {
                    val error = result.error
                    showError(ShowError(true, error?.code, SocialUiEvent.DismissReportConfirmation(true)))
                }
            }
    }

    /**
     * Cancels any profile load so it cannot reopen the sheet, clears the profile, then forwards
     * uiEventOnClose so a caller can chain a follow-up event.
     */
    protected open fun dismissProfile(
        hideSheet: Boolean,
        uiEventOnClose: UiEvent?,
    ) {
        validJob?.cancel()
        mutableProfileState.value = LoadState.Empty
        // Runs after the reset, so the chained event already sees Empty.
        uiEventOnClose?.let { uiEventHandler.onUiEvent(it) }
    }

    /**
     * Final, so every subclass gets the replay: after the base handling, a SocialUiEvent attached
     * to the dialog, such as ClearActionState or a Dismiss event, goes back through
     * uiEventHandler.
     */
    final override fun onCloseErrorDialog(dialog: BaseUiEvent.CloseErrorDialog) {
        super.onCloseErrorDialog(dialog)
        (dialog.uiEventOnClose as? SocialUiEvent)?.let { uiEventHandler.onUiEvent(it) }
    }

    /**
     * Cancels the report fetch, closes the report sheet, then forwards the follow-up event.
     */
    protected open fun dismissReportConfirmation(
        hideSheet: Boolean,
        uiEventOnClose: SocialUiEvent?,
    ) {
        metricsJob?.cancel()
        reportConfirmation.value = AppView.UNKNOWN to LoadState.Empty
        uiEventOnClose?.let { uiEventHandler.onUiEvent(it) }
    }

    /**
     * With resetOnSuccess, a successful decline sets DECLINE_INVITE back to Empty instead of
     * Success.
     */
    private fun declineIncomingInvite(
        playerId: String,
        resetOnSuccess: Boolean,
    ) {
        Log.d(TAG, "declineIncomingInvite: $playerId")
        invokeSocialActionWithStateUpdate(
            playerId,
            SocialAction.DECLINE_INVITE,
            { repo.declineFriendRequest(playerId) },
            resetOnSuccess = resetOnSuccess,
        )
    }

    /**
     * Block counterpart of the String report overload: Pending, offline check with code -7, then a
     * fetch that opens the sheet or shows an error whose close replays
     * DismissBlockConfirmation(true).
     */
    fun showBlockConfirmationBottomSheet(
        playerId: String,
        view: AppView,
    ) {
        Log.d(TAG, "showBlockConfirmationBottomSheet: $playerId")
        confirmJob?.cancel()
        viewModelScope.launch {
            blockConfirmation.value = view to LoadState.Pending
        }
        if (!isOnline.value) {
            showError(ShowError(true, -7, SocialUiEvent.DismissBlockConfirmation(true)))
            return
        }
        confirmJob =
            viewModelScope.launch {
                val result = repo.getProfile(playerId)
                result.data?.let {
                    showBlockConfirmationBottomSheet(it, view)
                } ?: run {
                    val error = result.error
                    showError(ShowError(true, error?.code, SocialUiEvent.DismissBlockConfirmation(true)))
                }
            }
    }

    /**
     * Uses the defaults: refresh the profile, keep Success, show the error dialog on failure.
     */
    private fun removeFriend(playerId: String) {
        Log.d(TAG, "removeFriend: $playerId")
        invokeSocialActionWithStateUpdate(playerId, SocialAction.REMOVE_FRIEND, { repo.removeFriend(playerId) })
    }

    /**
     * Copy-on-write: it builds new immutable maps, so every change emits a new value. update
     * retries the lambda if another write raced it, so parallel actions keep each other's entries.
     * For example, {p1:{INVITE:Pending}} plus (p1, BLOCK, Pending) gives {p1:{INVITE:Pending,
     * BLOCK:Pending}}.
     */
    private fun updateActionState(
        playerId: String,
        action: SocialAction,
        state: LoadState<Unit>,
    ) {
        pendingByServer.update { current ->
            val players = current.toMutableMap()
            // A player with no entry starts from an empty action map.
            val actions = players.getOrDefault(playerId, persistentMapOf()).toMutableMap()
            actions[action] = state
            players[playerId] = actions.toImmutableMap()
            players.toImmutableMap()
        }
    }

    /**
     * report.id serves as the player key in the action map and for the profile refetch.
     */
    private fun reportPlayer(report: PlayerReport) {
        Log.d(TAG, "reportPlayer: ${report.id}")
        invokeSocialActionWithStateUpdate(report.id, SocialAction.REPORT, { repo.performAction(report) })
    }

    /**
     * Cancels the block fetch, closes the block sheet, then forwards the follow-up event.
     */
    protected open fun dismissBlockConfirmation(
        hideSheet: Boolean,
        uiEventOnClose: UiEvent?,
    ) {
        confirmJob?.cancel()
        blockConfirmation.value = AppView.UNKNOWN to LoadState.Empty
        uiEventOnClose?.let { uiEventHandler.onUiEvent(it) }
    }

    /**
     * With resetOnSuccess, a successful unblock leaves UNBLOCK as Empty.
     */
    private fun unblockPlayer(
        playerId: String,
        resetOnSuccess: Boolean,
    ) {
        Log.d(TAG, "unblockPlayer: $playerId")
        invokeSocialActionWithStateUpdate(
            playerId,
            SocialAction.UNBLOCK,
            { repo.unblockPlayer(playerId) },
            resetOnSuccess = resetOnSuccess,
        )
    }

    /**
     * Opens the block sheet with a player that is already fetched, cancelling any fetch still
     * running.
     */
    fun showBlockConfirmationBottomSheet(
        snapshot: SocialPlayer,
        view: AppView,
    ) {
        confirmJob?.cancel()
        blockConfirmation.value = view to LoadState.Success(snapshot)
    }

    // Marks the action as loading, runs the request and stores the outcome for the player.
    private fun invokeSocialActionWithStateUpdate(
        playerId: String,
        action: SocialAction,
        request: suspend (String) -> NetflixResult<SocialOperationResult>,
        refreshProfile: Boolean = true,
        resetOnSuccess: Boolean = false,
        showErrorDialog: Boolean = true,
    ) {
        // Set synchronously before the coroutine starts, so loading shows at once.
        updateActionState(playerId, action, LoadState.Pending)
        viewModelScope.launch {
            // The request gets the same playerId that keys the action map.
            val result = request(playerId)
            val error = result.error
            // The error is checked first, so a failure gives Failure whatever resetOnSuccess says;
            // without an error, resetOnSuccess chooses Empty over Success.
            val state: LoadState<Unit> =
                if (error != null) {
                    Log.e(TAG, "invokeSocialActionWithStateUpdate: " + error.code + " " + error.message)
                    if (showErrorDialog) {
                        // Closing this dialog sends ClearActionState, which removes the action's
                        // entry for this player.
                        showError(ShowError(true, error.code, SocialUiEvent.ClearActionState(playerId, action)))
                    }
                    LoadState.Failure(error)
                } else if (resetOnSuccess) {
                    LoadState.Empty
                } else {
                    LoadState.Success(Unit)
                }
            // The profile refetch runs before the final state is stored, so the action stays
            // Loading until the refetch returns. It only runs when the request returned data, and
            // the refetched profile replaces the shown one when that is this player's.
            if (refreshProfile && result.data != null) {
                // If the refetch returns no data, the profile already shown stays as it was.
                repo.getProfile(playerId).data?.let { refreshed ->
                    mutableProfileState.update { if (it is LoadState.Success && it.value.id == playerId) LoadState.Success(refreshed) else it }
                }
            }
            // Written last, so the outcome replaces the Pending set before the request.
            updateActionState(playerId, action, state)
        }
    }

    /**
     * With resetOnSuccess, a successful invite leaves INVITE as Empty.
     */
    private fun sendFriendInvite(
        playerId: String,
        resetOnSuccess: Boolean,
    ) {
        Log.d(TAG, "sendFriendInvite: $playerId")
        invokeSocialActionWithStateUpdate(
            playerId,
            SocialAction.INVITE,
            { repo.sendFriendRequest(playerId) },
            resetOnSuccess = resetOnSuccess,
        )
    }

    /**
     * Same flow as the invite, tracked under ACCEPT_INVITE.
     */
    private fun acceptIncomingInvite(
        playerId: String,
        resetOnSuccess: Boolean,
    ) {
        Log.d(TAG, "acceptIncomingInvite: $playerId")
        invokeSocialActionWithStateUpdate(
            playerId,
            SocialAction.ACCEPT_INVITE,
            { repo.acceptFriendRequest(playerId) },
            resetOnSuccess = resetOnSuccess,
        )
    }

    /**
     * Uses the defaults, so a successful block keeps Success and refreshes a profile that belongs
     * to this player.
     */
    private fun blockPlayer(playerId: String) {
        Log.d(TAG, "blockPlayer: $playerId")
        invokeSocialActionWithStateUpdate(playerId, SocialAction.BLOCK, { repo.blockPlayer(playerId) })
    }

    /**
     * Posts BackToGame and leaves all state unchanged.
     */
    private fun closeScreen() {
        navigationEventSink().postValue(NavigationEvent.BackToGame)
    }

    /**
     * Removes one action's entry, but the player's key stays even when its map becomes empty. For
     * example, {p1:{REPORT:Failure}} becomes {p1:{}}.
     */
    private fun clearActionState(
        playerId: String,
        action: SocialAction,
    ) {
        pendingByServer.update { current ->
            val players = current.toMutableMap()
            val actions = players.getOrDefault(playerId, persistentMapOf()).toMutableMap()
            actions.remove(action)
            players[playerId] = actions.toImmutableMap()
            players.toImmutableMap()
        }
    }

    /**
     * Nested class, so it can read the private repo and metricSource of the view model passed in.
     */
    private class EventRouter(
        private val vm: SocialListViewModel,
        private val view: AppView,
    ) : ClEventHandler {
        override fun onClEvent(event: ClEvent) {
            // Events that are not SocialClEvent are ignored. Each is logged for the current profile (read at each
            // event), which SocialCl needs to log anything tied to a player.
            if (event is SocialClEvent) {
                val profile = vm.repo.getCurrentPlayerId()
                // Each event kind maps to one SocialCl call; Partial is the only one that doesn't
                // pass the profile id.
                when (event) {
                    is SocialClEvent.Composite ->
                        vm.metricSource.logSocialActionSelected(profile, event.sourceView, event.targetView, event.metrics, event.action)
                    is SocialClEvent.Snapshot ->
                        vm.metricSource.logSocialPlayerCardPresented(profile, event.firstView, event.secondView, event.metrics)
                    is SocialClEvent.Grouped ->
                        vm.metricSource.logSocialActionSelectedClosed(profile, event.view, event.otherView, event.metrics)
                    is SocialClEvent.Diff ->
                        vm.metricSource.logSocialActionSelectedCancelled(profile, event.before, event.after, event.metrics)
                    is SocialClEvent.Indexed ->
                        vm.metricSource.logSocialPlayerRowPresented(profile, event.view, event.component.playerList(), event.index, event.metrics)
                    is SocialClEvent.Partial -> vm.metricSource.logSelectedEvent(event.previous, event.current)
                }
            }
        }
    }

    companion object {
        /**
         * Tag used by every Log call in this class.
         */
        private const val TAG = "SocialListViewModel"
    }
}
