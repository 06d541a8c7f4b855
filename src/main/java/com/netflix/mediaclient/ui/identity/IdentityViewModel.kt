/*
 * Backs the public handle screen: it checks whether a handle is available, submits a chosen
 * handle, fetches or reuses a suggested handle and loads the current profile's handle rules, all
 * through the repository. Each action runs as a coroutine in viewModelScope. Its Job is kept so
 * that a new call cancels the previous one. Results reach the UI through LiveData, with one-off
 * outcomes posted on uiEvents. Availability checks and submissions are each wrapped in a logging
 * session that opens just before the repository call and is then ended, rejected or cancelled.
 * fetchProfilesList needs to run before setHandle, since the edit-profile session opens only once
 * a profile is loaded.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusConstants
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus as HandleStatus
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus as SuggestHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandleRequest
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class IdentityViewModel(
    private val repository: IdentityRepository,
) :
    ViewModel() {

    /**
     * Wait before the suggest-handle tooltip appears; showSuggestHandleTooltipIfNeeded turns these
     * 3 seconds into 3000 ms.
     */
    private val tooltipDelay = 3.seconds
    /**
     * Handle rules for the view to read; they start at the companion defaults and handleResponse
     * replaces them once a profile arrives.
     */
    var regex = FALLBACK_REGEX.toRegex()
    var minLength = MIN_LENGTH
    var maxLength = MAX_LENGTH

    /**
     * Carries one-off outcomes such as errors and check or submit results; as LiveData it hands
     * its latest value to an observer that subscribes later.
     */
    private val uiEventsData = MutableLiveData<Event>()
    private val profileData = MutableLiveData<UserProfile?>()
    /**
     * Starts as NOT_AVAILABLE, so the suggest control stays off until enableSuggestHandle or a
     * successful suggestion changes it.
     */
    private val suggestHandleStateData = MutableLiveData(SuggestHandleState.NOT_AVAILABLE)
    private val showSuggestHandleTooltipData = MutableLiveData(false)
    private val suggestedHandleData = MutableLiveData("")

    /**
     * An open logging session is the id from Logger.startSession plus the action object needed to
     * end it as failed or rejected; both are null when no session is open.
     */
    private var editProfileSessionId: Long? = null
    private var editProfileAction: EditProfile? = null
    private var validateInputSessionId: Long? = null
    private var validateInput: ValidateInput? = null

    /**
     * One Job per kind of work, so each new request can cancel the one still pending.
     */
    private var setHandleJob: Job? = null
    private var handleAvailabilityJob: Job? = null
    private var tooltipJob: Job? = null
    private var suggestHandleJob: Job? = null
    private var suggestHandleAutoJob: Job? = null

    val profile: LiveData<UserProfile?>
        get() = profileData

    val showSuggestHandleTooltip: LiveData<Boolean>
        get() = showSuggestHandleTooltipData

    val suggestHandleState: LiveData<SuggestHandleState>
        get() = suggestHandleStateData

    val suggestedHandle: LiveData<String>
        get() = suggestedHandleData

    val uiEvents: LiveData<Event>
        get() = uiEventsData

    sealed class Event {
        object Loading : Event()
        object Finish : Event()
        object Error : Event()
        data class HandleAvailabilityResult(
            val handle: String,
            val status: CheckHandleAvailabilityRequest.Result?,
        ) : Event()

        data class SetHandleResult(val handle: String, val status: SetHandleRequest.Result?) :
            Event()
    }

    /**
     * Each call cancels the pending check, so only a handle left unchanged for 300 ms reaches the
     * repository; typing a, ab, abc in quick succession sends one check, for abc.
     */
    fun checkHandleAvailability(handle: String) {
        cancelHandleAvailabilityCheck()
        handleAvailabilityJob = viewModelScope.launch {
            // apply debounce
            delay(300L)
            // The session opens only after the wait, so checks cancelled while waiting log
            // nothing.
            startValidateInputCLSession()
            val status: CheckHandleAvailabilityRequest.Result = repository.checkHandleAvailability(handle)
            endValidateInputCLSession(status)
            // A job cancelled during the repository call must not post a result for a handle that
            // has since changed.
            if (isActive) {
                uiEventsData.setValue(Event.HandleAvailabilityResult(handle, status))
            }
        }
    }

    /**
     * The open validation session is ended as cancelled before the job is dropped, so it is not
     * left open.
     */
    fun cancelHandleAvailabilityCheck() {
        endValidateInputCLSession(cancelled = true)
        handleAvailabilityJob?.cancel()
    }

    fun cancelSuggestHandleJob() {
        suggestHandleJob?.cancel()
    }

    fun enableSuggestHandle() {
        suggestHandleStateData.setValue(SuggestHandleState.ENABLED)
        showSuggestHandleTooltipIfNeeded()
    }

    /**
     * isUserInitiated chooses between a fresh fetch, logged as a Selected event, and the handle
     * the repository prefetched; isCreate only picks which screen the log names.
     */
    fun suggestHandle(isUserInitiated: Boolean, isCreate: Boolean) {
        cancelSuggestHandleJob()
        if (isUserInitiated) {
            tooltipJob?.cancel()
            // A tap counts as having seen the tooltip, so the pending tooltip is dropped and the
            // repository is told it was shown.
            repository.suggestHandleTooltipShown()
        }
        suggestHandleJob = viewModelScope.launch {
            // The control reports DISABLED while the request runs, so the UI can hold off further
            // requests.
            suggestHandleStateData.setValue(SuggestHandleState.DISABLED)
            val result: AutoHandleRequest.Response = if (isUserInitiated) {
                Log.d(TAG, "user initiated suggest handle")
                Logger.logEvent(
                    Selected(
                        AppView.requestAutoGenHandleButton,
                        if (isCreate) {
                            AppView.createPublicHandle
                        } else {
                            AppView.editPublicHandle
                        },
                        CommandValue.RefreshCommand,
                        null,
                    )
                )
                repository.fetchSuggestedHandle()
            } else {
                Log.d(TAG, "use prefetched suggested handle")
                repository.usePrefetchedSuggestedHandle()
            }
            if (isActive) {
                when (result.status) {
                    SuggestHandleStatus.Ok -> {
                        Log.d(TAG, "suggest handle success with handle: " + result.handle)
                        // Re-enabling runs in its own job, so the suggested handle is posted at
                        // once while, after a tap, the control stays disabled for delayMs; a
                        // retryAfter of 2000 keeps it disabled for 2 s.
                        suggestHandleAutoJob = this@IdentityViewModel.viewModelScope.launch {
                            // delay a bit if the user started the action
                            if (isUserInitiated) {
                                val delay = result.delayMs
                                delay(delay)
                            }
                            suggestHandleStateData.setValue(SuggestHandleState.ENABLED)
                            showSuggestHandleTooltipIfNeeded()
                        }
                        suggestedHandleData.setValue(result.handle.orEmpty())
                    }
                    SuggestHandleStatus.NetworkError,
                    SuggestHandleStatus.ServerInternalError,
                    SuggestHandleStatus.ThrottledError, SuggestHandleStatus.Unknown,
                    SuggestHandleStatus.NoMoreSuggestHandlesError -> {
                        Log.d(TAG, "suggest handle failed, with status: " + result.status)
                        // for user initiated case, enable the view after 3 more seconds
                        // for initial case, show `not available` indefinitely
                        if (isUserInitiated) {
                            Log.d(TAG, "user initiated suggest handle failed, with status: " + result.status)
                            suggestHandleAutoJob = this@IdentityViewModel.viewModelScope.launch {
                                delay(3_000)
                                suggestHandleStateData.setValue(SuggestHandleState.ENABLED)
                            }
                        } else {
                            Log.d(TAG, "initial suggest handle failed, with status: " + result.status)
                            suggestHandleStateData.setValue(SuggestHandleState.NOT_AVAILABLE)
                        }
                    }
                }
            }
        }
    }

    fun suggestHandleTooltipShown() {
        showSuggestHandleTooltipData.setValue(false)
    }

    /**
     * Loads profiles asynchronously; the callback passes its status and profile to handleResponse.
     */
    fun fetchProfilesList() {
        repository.getProfilesList { status, profiles, profile ->
            handleResponse(status, profiles, profile)
        }
    }

    // applies the handle rules of the current profile, falling back to the defaults
    private fun handleResponse(status: Status?, profiles: List<*>?, profile: UserProfile?) {
        // On failure only Error is posted, and the current rules and profile stay as they were.
        if (StatusConstants.FAILURE == status) {
            uiEventsData.setValue(Event.Error)
            return
        }
        // A null profile with no failure changes nothing.
        if (profile != null) {
            val handleConfiguration = profile.getHandleConfiguration()
            // Each limit falls back on its own, so a configuration with only a pattern still gets
            // lengths 3 and 16.
            minLength = handleConfiguration?.minLength ?: MIN_LENGTH
            maxLength = handleConfiguration?.maxLength ?: MAX_LENGTH
            // If the pattern does not compile, regex keeps its previous value, which is the
            // fallback unless an earlier profile set another.
            try {
                regex = Regex(handleConfiguration?.pattern ?: FALLBACK_REGEX)
            } catch (e: Exception) {
                Log.e(TAG, "Exception compiling the regex pattern " + handleConfiguration?.pattern)
            }
            // The profile is posted after the rules are updated, so observers that read regex,
            // minLength or maxLength at that point see the new values.
            profileData.setValue(profile)
        }
    }

    /**
     * Builds alert fields for logging that carry only the error code, with every other field null.
     */
    fun createAlertFieldsWithErrorCodeForCL(errorCode: String) : AlertFields {
        return AlertFields(null, null, errorCode, null, null)
    }

    /**
     * Ends any session still open as cancelled; the framework cancels the viewModelScope jobs on
     * its own.
     */
    override fun onCleared() {
        super.onCleared()
        endValidateInputCLSession(cancelled = true)
        endEditProfileCLSession(cancelled = true)
    }

    /**
     * Submits with the same 300 ms wait; a repeat call cancels the earlier submit and its session,
     * so only the last handle is sent.
     */
    fun setHandle(handle: String, isCreate: Boolean) {
        endEditProfileCLSession(cancelled = true)
        setHandleJob?.cancel()
        setHandleJob = viewModelScope.launch {
            delay(300L)
            // A session opens only if a profile is loaded; otherwise the end call below finds no
            // session to close.
            startEditProfileCLSession(handle, isCreate)
            val status: SetHandleRequest.Result = repository.setHandle(handle)
            endEditProfileCLSession(status)
            if (isActive) {
                uiEventsData.setValue(Event.SetHandleResult(handle, status))
            }
        }
    }

    /**
     * Reuses suggestedHandle to carry text restored after recreation, so its observers receive it
     * the way they receive a suggestion.
     */
    fun updateEditTextFieldForStateRestore(handleText: String) {
        suggestedHandleData.setValue(handleText)
    }

    /**
     * Cancelling first means repeated calls schedule at most one tooltip. It shows after 3000 ms
     * and is then reported to the repository as shown.
     */
    private fun showSuggestHandleTooltipIfNeeded() {
        tooltipJob?.cancel()
        if (repository.shouldShowSuggestHandleTooltip()) {
            val delayMs = (tooltipDelay.inWholeMilliseconds)
            tooltipJob = viewModelScope.launch {
                delay(delayMs)
                showSuggestHandleTooltipData.setValue(true)
                repository.suggestHandleTooltipShown()
            }
        }
    }

    /**
     * cancelled takes precedence over result. Otherwise, Ok ends the session normally. Any other
     * status, a null result included, ends it as ActionFailed with the alert's error code, which
     * may be null.
     */
    private fun endEditProfileCLSession(
        result: SetHandleRequest.Result? = null,
        cancelled: Boolean = false,
    ) {
        editProfileSessionId?.let { sessionId ->
            if (cancelled) {
                Logger.cancelSession(sessionId)
                Log.d(TAG, "endEditProfileCLSession: cancelled")
            } else {
                if (result?.status == HandleStatus.Ok) {
                    Logger.endSession(sessionId)
                    Log.d(TAG, "endEditProfileCLSession: OK")
                } else {
                    editProfileAction?.let {
                        Logger.endSession(
                            ActionFailed(
                                it,
                                result?.alert?.errorCode
                            )
                        )
                        Log.d(
                            TAG, "endEditProfileCLSession: action failed " +
                                "${result?.alert?.errorCode}"
                        )
                    }
                }
            }
            // Cleared only when a session existed, so a second call does nothing.
            editProfileSessionId = null
            editProfileAction = null
        }
    }

    /**
     * A session still open is cancelled first, so at most one edit-profile session is live.
     */
    private fun startEditProfileCLSession(newProfileHandle: String, isCreate: Boolean) {
        if (editProfileSessionId != null) {
            endEditProfileCLSession(cancelled = true)
        }
        profile.value?.let { userProfile ->
            val profileSettings =
                ProfileSettings(null, null, newProfileHandle, null, null, null, null, null)
            // Only the new handle is set in the profile settings; isCreate picks whether the
            // create or the edit screen is logged.
            val action = EditProfile(
                AppView.submitButton,
                userProfile.getProfileGuid(),
                if (isCreate) {
                    AppView.createPublicHandle
                } else {
                    AppView.editPublicHandle
                },
                profileSettings,
                null,
                null,
            )
            editProfileAction = action
            editProfileSessionId = Logger.startSession(action)
            Log.d(TAG, "startEditProfileCLSession: $editProfileSessionId")
        }
    }

    /**
     * Cancels any open validation session first, so at most one is live.
     */
    fun startValidateInputCLSession() {
        if (validateInputSessionId != null) {
            endValidateInputCLSession(cancelled = true)
        }
        val input = ValidateInput(null, InputKind.publicHandle, null, null, null)
        validateInput = input
        validateInputSessionId = Logger.startSession(input)
        Log.d(TAG, "startValidateInputCLSession $validateInputSessionId")
    }

    /**
     * Follows the same outcome rules as the edit-profile session, but a failure ends as
     * ValidateInputRejected with a reason that is never null: the alert's error code, or
     * PUBLIC_HANDLE_UNAVAILABLE_ERROR as text when there is none.
     */
    fun endValidateInputCLSession(
        status: CheckHandleAvailabilityRequest.Result? = null,
        cancelled: Boolean = false,
    ) {
        validateInputSessionId?.let { sessionId ->
            if (cancelled) {
                Logger.cancelSession(sessionId)
                Log.d(TAG, "endValidateInputCLSession: cancelled")
            } else {
                if (status?.status == HandleStatus.Ok) {
                    Logger.endSession(sessionId)
                    Log.d(TAG, "endValidateInputCLSession: OK")
                } else {
                    validateInput?.let {
                        val reason = status?.alert?.errorCode
                            ?: StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.value.toString()
                        Logger.endSession(
                            ValidateInputRejected(it, reason)
                        )
                        Log.d(TAG, "endValidateInputCLSession: rejected $reason")
                    }
                }
            }
        }
        // Reset even when no session was open, unlike in endEditProfileCLSession.
        validateInputSessionId = null
        validateInput = null
    }

    /**
     * NOT_AVAILABLE is the starting state and the state after a failed prefetch; ENABLED and
     * DISABLED alternate around requests.
     */
    enum class SuggestHandleState { ENABLED, DISABLED, NOT_AVAILABLE }

    enum class HandleCheckError {
        NOT_AVAILABLE, INVALID_CHAR, MAX_COUNT_EXCEEDED, TOO_SHORT_COUNT, HIDE_ERROR
    }

    companion object {
        /**
         * Latin-script letters and digits, 3 to 16 in all, in line with MIN_LENGTH and MAX_LENGTH;
         * used before a profile loads or when its configuration gives no pattern.
         */
        const val FALLBACK_REGEX = "^[\\p{script=latin}0-9]{3,16}\$"
        const val TAG = "nf_IdentityViewModel_TAG"
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 16
    }
}

/** The handle results' parts under the names this view model reads them by. */
private val SetHandleRequest.Result.status get() = metric
private val SetHandleRequest.Result.alert get() = moderation
private val CheckHandleAvailabilityRequest.Result.alert get() = fields
/**
 * delay takes a Long in milliseconds, so retryAfter is converted here; a value of 1500 waits 1.5
 * s.
 */
private val AutoHandleRequest.Response.delayMs get() = retryAfter.toLong()
private val AlertFields.errorCode get() = text
