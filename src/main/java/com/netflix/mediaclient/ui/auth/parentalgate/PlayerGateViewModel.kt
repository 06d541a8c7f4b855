/*
 * Runs a birth-year gate dialog: it takes typed input, checks entries of four or more characters
 * against an age gate, counts failed checks, and closes the dialog on success or once no attempts
 * remain. Input state is published through viewState, and one-shot close requests are posted
 * through uiEvent; the listener hears the outcome before that event is posted.
 * startNavigationLevel and endNavigationLevel bracket the dialog. The end call passes on the
 * completionReason and dismissed values set by onBirthYearValidated or onDismiss, so it belongs
 * after those.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netflix.cl.model.AppView
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PlayerGateViewModel(
    private val config: PlayerGateConfig,
    private val cl: PlayerGateCl,
    private val appView: AppView? = null,
    private val location: PlayerGateLocation? = null,
    private val listener: Listener? = null
) : ViewModel() {

    interface Listener {
        fun onBirthYearValidated(playerGateBirthYearValidated: Int)
        fun onDialogCancelled()
    }

    /**
     * A null Bundle or a missing key leaves appView or location null, and they are passed on as
     * null to the cl calls.
     */
    class Factory(
        private val cl: PlayerGateCl,
        private val argument: Bundle?,
        private val config: PlayerGateConfig,
        private val listener: Listener? = null
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and a PlayerGateViewModel is always built, so the cast to T is
         * unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PlayerGateViewModel(
                config = config,
                cl = cl,
                appView = argument?.getSerializable("PlayerGateDialog_app_view", AppView::class.java),
                location = argument?.getSerializable("PlayerGateDialog_player_gate_location", PlayerGateLocation::class.java),
                listener = listener
            ) as T
    }

    sealed interface Event {
        data class OnDismiss(val isSuccess: Boolean) : Event
    }

    /**
     * LiveData carries the dismissal, and setValue requires the main thread.
     */
    private val uiEventFlow = MutableLiveData<Event>()
    val uiEvent: LiveData<Event> get() = uiEventFlow

    val birthYearValidator = BirthYearValidator(config.ageGate)

    /**
     * Starts with config.limit as the failure limit, an empty year, Default validation and zero
     * failures.
     */
    private val state: MutableStateFlow<PlayerGateViewState> = MutableStateFlow(PlayerGateViewState(config.limit, ""))
    val viewState: StateFlow<PlayerGateViewState> get() = state.asStateFlow()

    /**
     * Stays Canceled unless one of the two outcome methods runs first, so ending the level early
     * reports a cancel.
     */
    private var completionReason: RenderCompletionReason = RenderCompletionReason.Canceled
    /**
     * Only onDismiss sets this, so a successful validation still reports false.
     */
    private var dismissed = false

    fun startNavigationLevel(activity: FragmentActivity) {
        cl.startNavigationLevel(activity, appView, location)
    }

    fun endNavigationLevel(activity: FragmentActivity) {
        cl.endNavigationLevel(activity, appView, completionReason, dismissed)
    }

    fun updateBirthYear(birthYear: String, invalidYearErrorText: String) {
        // An empty entry leaves the previous validation in place, so an earlier error stays
        // visible.
        if (birthYear.isEmpty()) {
            state.value = (
                state.value.copy(birthYear = birthYear)
            )
        } else if (birthYear.length < 4) {
            state.value = (
                state.value.copy(
                    birthYear = birthYear,
                    validation = HawkinsInputPinCodeValidation.Default
                )
            )
        } else if (birthYear.length >= 4) {
            state.value = (
                state.value.copy(birthYear = birthYear)
            )
            // Text that is not a number becomes 0 before it reaches the validator.
            val birthYearInt = birthYear.toIntOrNull() ?: 0
            when (birthYearValidator.validate(birthYearInt)) {
                BirthYearValidator.Result.Valid -> {
                    state.value = (
                        state.value.copy(
                            validation = HawkinsInputPinCodeValidation.Success("")
                        )
                    )
                    cl.logSubmitBirthdate(true, location, state.value.failedAttempts)
                    onBirthYearValidated(birthYearInt)
                }
                BirthYearValidator.Result.Invalid.FutureYear, BirthYearValidator.Result.Invalid.TooYoung, BirthYearValidator.Result.Invalid.TooOld  -> {
                    // The count goes up before logging, so the log sees the new total.
                    state.value = (
                        state.value.copy(
                            validation = HawkinsInputPinCodeValidation.Error(invalidYearErrorText),
                            failedAttempts = state.value.failedAttempts + 1
                        )
                    )
                    cl.logSubmitBirthdate(false, location, state.value.failedAttempts)
                    // With a limit of 3, the third invalid year makes remainingAttempts 0 and
                    // closes the dialog.
                    if (state.value.remainingAttempts <= 0) onDismiss(RenderCompletionReason.Canceled)
                }
            }
        }
    }

    fun onBirthYearValidated(birthYear: Int) {
        // The reason is set before the listener and the event run, so a later endNavigationLevel
        // reports Success.
        completionReason = RenderCompletionReason.Success
        listener?.onBirthYearValidated(birthYear)
        uiEventFlow.setValue(Event.OnDismiss(true))
    }

    /**
     * Used both for user cancellation and for running out of attempts.
     */
    fun onDismiss(reason: RenderCompletionReason = RenderCompletionReason.Canceled) {
        completionReason = reason
        dismissed = true
        listener?.onDialogCancelled()
        uiEventFlow.setValue(Event.OnDismiss(false))
    }
}
