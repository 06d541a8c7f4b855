/*
 * Drives the screen that moves a guest game account's data into a member profile, or merges the
 * two. fetchUserData loads guest and member details on the IO dispatcher into transferInfoFlow. UI
 * events routed through uiEventHandler then open a confirmation dialog, claim the guest account
 * through the repository, or merge. They publish results through the state flows and the one-shot
 * navigateTo event, and report each step to cl. The choice and merge handlers do nothing until
 * fetchUserData has succeeded, and OnTransferConfirmed needs the confirmation dialog state set
 * first.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.GuestModeMetrics
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.GuestData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MemberData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MergeState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update

/**
 * The collaborators are constructor parameters, so the defaults for cl and the dispatcher can be
 * replaced, for example with a test dispatcher in place of Dispatchers.IO.
 */
class AccountTransferViewModel(
    private val repository: AuthRepository,
    private val cl: AccountTransferCl = AccountTransferClImpl(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Close carries success = true after the transfer or merge animation finishes, and false when
     * the user navigates back.
     */
    sealed interface Event {
        data class Close(val success: Boolean) : Event
    }

    /**
     * Starts hidden and becomes visible on a load or claim failure; its event is replayed through
     * uiEventHandler when the error dialog is closed.
     */
    private val showErrorFlow = MutableStateFlow(ShowError(visible = false))
    /**
     * Null means no confirmation dialog is shown; a non-null value holds the pending choice and
     * its transfer progress.
     */
    private val confirmationDialogFlow = MutableStateFlow<ConfirmationDialogState?>(null)
    /**
     * Stays null until fetchUserData succeeds; showConfirmation and OnMerge return early while it
     * is null.
     */
    private val transferInfoFlow = MutableStateFlow<TransferInfoData?>(null)
    private val mergeFlow = MutableStateFlow(MergeState())

    val confirmationDialogState: StateFlow<ConfirmationDialogState?>
        get() = confirmationDialogFlow

    val mergeState: StateFlow<MergeState>
        get() = mergeFlow

    /**
     * Navigation goes through a single-delivery event rather than state, so a Close is handled
     * once and is not replayed to a new observer.
     */
    val navigateTo = SingleLiveEvent<Event>()

    val showErrorState: StateFlow<ShowError>
        get() = showErrorFlow.asStateFlow()

    val transferInfoData: StateFlow<TransferInfoData?>
        get() = transferInfoFlow

    /**
     * The repository calls run one after another on ioDispatcher inside viewModelScope, so they
     * are cancelled with the ViewModel.
     */
    fun fetchUserData(context: Context) {
        viewModelScope.launch(ioDispatcher) {
            val transferType = repository.fetchGuestTransferType()

            val profilesResult = repository.getProfilesList()
            // The value from GuestModeMetrics is used when it is non-null; only a null result
            // falls back to asking the repository through hasPlayedGame.
            val profileHasProgress =
                GuestModeMetrics.isMemberPlayedBefore(context) ?: repository.hasPlayedGame()
            val guestAccountData = repository.getGuestAccountData()
            val currentProfile = profilesResult.currentProfile
            val memberProfileName = currentProfile?.profileName
            val memberProfileAvatarUrl = currentProfile?.avatarUrl

            // A missing guest account is treated as a failure even when profiles loaded, and the
            // error code then still comes from the profiles status. NavigationBack as the close
            // event means dismissing the error leaves the screen.
            if (!profilesResult.status.isSuccess() || guestAccountData == null) {
                showErrorFlow.value = ShowError(
                    visible = true,
                    errorCode = profilesResult.status.statusCode.value,
                    event = BaseUiEvent.NavigationBack,
                )
            } else {
                // The member name and avatar stay null when there is no current profile; the guest
                // fields are always filled here.
                transferInfoFlow.value = TransferInfoData(
                    guestData = GuestData(
                        guestAccountData.playerId,
                        guestAccountData.profileName,
                        guestAccountData.avatarUrl
                    ),
                    memberData = MemberData(
                        memberProfileName = memberProfileName,
                        memberProfileAvatarUrl = memberProfileAvatarUrl,
                        memberProfileHasProgress = profileHasProgress
                    ),
                    transferType = transferType,
                )
            }
        }
    }

    /**
     * Does nothing when transfer info has not loaded, so neither logAction nor the dialog runs.
     * The dialog always opens with isTransferring and hasTransferredGuestData false.
     */
    private fun showConfirmation(
        isUsingGuestProgress: Boolean,
        logAction: () -> Unit,
    ) {
        val transferData = transferInfoFlow.value ?: return
        logAction()

        confirmationDialogFlow.value = ConfirmationDialogState(
            guestPlayerId = transferData.guestData.guestPlayerId,
            guestProfileName = transferData.guestData.guestProfileName,
            memberProfileName = transferData.memberData.memberProfileName,
            memberProfileHasProgress = transferData.memberData.memberProfileHasProgress,
            userChoseKeepGuest = isUsingGuestProgress,
            isTransferring = false,
            hasTransferredGuestData = false,
        )
        cl.logPresentationConfirmationStart()
    }

    val uiEventHandler: UiEventHandler = UiEventHandler { uiEvent ->
        when (uiEvent) {
            is AccountTransferUiEvent -> when (uiEvent) {
                // Keeping the member profile's progress maps to userChoseKeepGuest = false, and
                // keeping guest progress maps to true.
                AccountTransferUiEvent.OnUsingProfileProgress ->
                    showConfirmation(
                        isUsingGuestProgress = false,
                        logAction = cl::logSelectedMemberProgress
                    )

                AccountTransferUiEvent.OnUsingGuestProgress ->
                    showConfirmation(
                        isUsingGuestProgress = true,
                        logAction = cl::logSelectedGuestProgress
                    )

                AccountTransferUiEvent.OnTransferConfirmed -> {
                    val metricSession = cl.logNavigateConfirmationContinue()
                    // getAndUpdate sets isTransferring to true atomically and returns the state
                    // from before the update. If the state was null, nothing changes and the
                    // handler returns after logging.
                    val currentTransferData =
                        confirmationDialogFlow.getAndUpdate { it?.copy(isTransferring = true) }
                    if (currentTransferData == null) {
                        Log.e(
                            TAG,
                            "Confirmation dialog state is null"
                        )
                        return@UiEventHandler
                    }

                    // The claim uses the snapshot taken above, so a later change to the dialog
                    // state does not alter which guest id or choice is sent.
                    viewModelScope.launch(ioDispatcher) {
                        val transferResult = repository.claimGuestAccount(
                            guestPlayerId = currentTransferData.guestPlayerId,
                            userChoseKeepGuest = currentTransferData.userChoseKeepGuest,
                        )
                        if (transferResult.error != null) {
                            Log.e(
                                TAG,
                                "Error transferring guest account data: ${transferResult.error}"
                            )
                            cl.logNavigateConfirmationContinueFailure(
                                metricSession,
                                transferResult.error?.code.toString()
                            )
                            // Closing this error replays OnConfirmationBackClicked, which also
                            // removes the confirmation dialog. Until then the dialog stays with
                            // isTransferring = true.
                            showErrorFlow.value = ShowError(
                                visible = true,
                                errorCode = transferResult.error?.code,
                                event = AccountTransferUiEvent.OnConfirmationBackClicked
                            )
                        } else {
                            cl.logNavigateConfirmationContinueSuccess(metricSession)
                            // The snapshot predates the update, so isTransferring is set false
                            // explicitly while marking the transfer done; the UI then plays its
                            // animation and sends OnConfirmAnimationFinish.
                            confirmationDialogFlow.value = currentTransferData.copy(
                                isTransferring = false,
                                hasTransferredGuestData = true,
                            )
                        }
                    }
                }

                AccountTransferUiEvent.OnConfirmAnimationFinish -> {
                    // Closes the confirmation dialog and the account transfer screen at the same time
                    confirmationDialogFlow.value = null
                    cl.logPresentationConfirmationEnd()
                    // success = true tells the observer the transfer completed.
                    navigateTo.value = Event.Close(
                        success = true
                    )
                }

                // Closes only the dialog and leaves the account transfer screen open, so the user
                // can pick the other option. The back metric session is opened before and closed
                // after the dialog is cleared.
                AccountTransferUiEvent.OnConfirmationBackClicked -> {
                    val metricSession = cl.logNavigateConfirmationBackStart()
                    confirmationDialogFlow.value = null
                    cl.logPresentationConfirmationEnd()
                    cl.logNavigateConfirmationBackEnd(metricSession)
                }

                // The metric session is opened before the null check, so it is logged even when
                // transfer info has not loaded and no merge happens.
                AccountTransferUiEvent.OnMerge -> {
                    val metricSession = cl.logNavigateMergeContinue()
                    val currentTransferData = transferInfoFlow.value ?: return@UiEventHandler
                    // isMerging is set before the coroutine starts so the UI can show progress at
                    // once. A merge always keeps guest progress, regardless of the earlier choice.
                    mergeFlow.update { it.copy(isMerging = true) }
                    viewModelScope.launch(ioDispatcher) {
                        val claimResult = repository.claimGuestAccount(
                            guestPlayerId = currentTransferData.guestData.guestPlayerId,
                            userChoseKeepGuest = true
                        )
                        if (claimResult.error != null) {
                            Log.e(
                                TAG,
                                "Error merging guest account data: ${claimResult.error}"
                            )
                            cl.logNavigateMergeContinueFailure(
                                metricSession,
                                claimResult.error?.code.toString()
                            )
                            // Unlike a transfer failure, closing this error navigates back and
                            // closes the screen with success = false.
                            showErrorFlow.value = ShowError(
                                visible = true,
                                errorCode = claimResult.error?.code,
                                event = BaseUiEvent.NavigationBack
                            )
                        } else {
                            cl.logNavigateMergeContinueSuccess(metricSession)
                            mergeFlow.value = MergeState(
                                isMerging = false,
                                hasMerged = true,
                            )
                        }
                    }
                }

                // The merge success path only sets hasMerged; the screen closes once the UI
                // reports that the animation has ended.
                AccountTransferUiEvent.OnMergeAnimationFinish ->
                    navigateTo.value = Event.Close(
                        success = true
                    )
            }

            is BaseUiEvent -> when (uiEvent) {
                is BaseUiEvent.CloseErrorDialog -> {
                    // The error is hidden before the follow-up event is dispatched through this
                    // same handler. For example, a transfer failure replays
                    // OnConfirmationBackClicked, and a load failure replays NavigationBack.
                    showErrorFlow.value = ShowError(visible = false)
                    uiEvent.uiEventOnClose?.let(uiEventHandler::onUiEvent)
                }

                BaseUiEvent.NavigationBack -> {
                    // Every back navigation from this screen reports a failed close with success =
                    // false.
                    cl.logNavigateBack()
                    navigateTo.value = Event.Close(
                        success = false
                    )
                }

                else -> Unit
            }
        }
    }

    companion object {
        /**
         * The log tag is shared by both claim-error messages and the null dialog-state message.
         */
        private const val TAG = "AccountTransferViewModel"
    }
}
