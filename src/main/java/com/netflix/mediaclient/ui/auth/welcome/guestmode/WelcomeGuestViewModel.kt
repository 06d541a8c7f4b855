/*
 * Drives a welcome screen that offers guest play or sign-in. UI events come in through
 * uiEventHandler and either start guest account creation on the IO dispatcher or post a navigation
 * event. Logging events go through clEventHandler to welcomeGuestCl. Guest creation sets a
 * progress flag, calls the auth repository, and then either posts FinishWithSuccessAsGuest or
 * raises an error state; closing the error dialog clears that state and the flag.
 * fetchWelcomeGuestAssets loads screen text and a logo URL in parallel and publishes them together
 * as one WelcomeGuestAssets value.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.AppHolder as AppContextProvider
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.welcome.guestmode.model.WelcomeGuestAssets
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.PreferenceUtils.getString as readCachedString
import com.netflix.mediaclient.util.PreferenceUtils.putString as writeCachedString
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every repository call launched here runs on ioDispatcher, and every logging call made by this
 * class goes to welcomeGuestCl. Both have defaults and can be replaced through the constructor.
 */
class WelcomeGuestViewModel(
    private val sdkAuthRepository: AuthRepository,
    private val welcomeGuestCl: WelcomeGuestCl = WelcomeGuestClImpl(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * One-shot navigation output, written with postValue so the background coroutine in
     * createGuestUser can set it.
     */
    val navigateTo = SingleLiveEvent<Event>()

    private val _inProgressCreatingGuest = MutableStateFlow(false)
    /**
     * Becomes true when guest creation starts and is set back to false only in
     * handleCloseErrorDialog, so it stays true after a successful creation.
     */
    val inProgressCreatingGuest get() = _inProgressCreatingGuest.asStateFlow()

    /**
     * ShowError(false) means no dialog. A failed creation replaces it with one that carries the
     * numeric status code.
     */
    private val _showErrorState = MutableStateFlow(ShowError(false))
    val showErrorState get() = _showErrorState.asStateFlow()

    /**
     * Stays null until the first fetchWelcomeGuestAssets call finishes both of its lookups.
     */
    private val _welcomeGuestAssets = MutableStateFlow<WelcomeGuestAssets?>(null)
    val welcomeGuestAssets: StateFlow<WelcomeGuestAssets?> get() = _welcomeGuestAssets

    val uiEventHandler = object : UiEventHandler {
        override fun onUiEvent(uiEvent: UiEvent) {
            // Routes screen events: the two WelcomeGuestUiEvent cases map to guest creation or
            // sign-in, and CloseErrorDialog resets the error state.
            when (uiEvent) {
                is WelcomeGuestUiEvent -> when (uiEvent) {
                    WelcomeGuestUiEvent.OnPlayAsGuestClicked -> createGuestUser()
                    WelcomeGuestUiEvent.OnSignInClicked -> goToSignIn()
                }

                is BaseUiEvent.CloseErrorDialog -> handleCloseErrorDialog(uiEvent)

            }
        }
    }

    /**
     * Created on first access. Only the billboard impression event is handled; any other ClEvent
     * passes through with no effect.
     */
    val clEventHandler by lazy {
        object : ClEventHandler {
            override fun onClEvent(clEvent: ClEvent) {
                when (clEvent) {
                    WelcomeGuestClEvent.OnBillboardImpression -> {
                        welcomeGuestCl.logBillboardImpression()
                    }
                }
            }
        }
    }

    private fun createGuestUser() {
        // The session value from the start log is passed to the success or failure log, so both
        // ends are tied to the same session.
        val session = welcomeGuestCl.logPlayAsGuestSessionStart()
        _inProgressCreatingGuest.value = true
        viewModelScope.launch(ioDispatcher) {
            val result = sdkAuthRepository.signupCreateGuestAccount()

            val userCreationFlowState = result.flowState
            val userCreationErrorFields = userCreationFlowState?.mode?.modeFields?.onNGPSignupMembershipActiveMode

            // All three checks must pass. An OK status with no flow state, or without the
            // onNGPSignupMembershipActiveMode field, takes the failure branch and logs the OK
            // status code.
            if (result.status == CommonStatus.OK &&
                userCreationFlowState != null &&
                userCreationErrorFields != null
            ) {
                welcomeGuestCl.logPlayAsGuestCSessionSuccessful(session)
                navigateTo.postValue(Event.FinishWithSuccessAsGuest)
            } else {
                welcomeGuestCl.logPlayAsGuestCSessionFailed(
                    session = session,
                    errorCode = result.status.statusCode.value.toString()
                )
                // The same status code value is logged as a string above and kept here as a number
                // for the dialog.
                _showErrorState.value = ShowError(true, result.status.statusCode.value)
            }
        }
    }


    private fun goToSignIn() {
        welcomeGuestCl.logSignIn()
        // Changes no state. It only logs and posts the navigation event.
        navigateTo.postValue(Event.ShowSignIn)
    }

    private fun handleCloseErrorDialog(event: BaseUiEvent.CloseErrorDialog) {
        // Both flags are reset before the follow-up event is dispatched. A follow-up such as
        // OnPlayAsGuestClicked therefore starts from a cleared state and sets progress back to
        // true.
        _showErrorState.value = ShowError(false)
        _inProgressCreatingGuest.value = false

        event.uiEventOnClose?.let {
            uiEventHandler.onUiEvent(it)
        }
    }

    sealed interface Event {
        data object ShowSignIn : Event
        data object FinishWithSuccessAsGuest : Event
    }

    /**
     * Reads the key that fetchWelcomeGuestAssets writes, returning null if nothing has been cached
     * yet.
     */
    private fun getCachedNetflixGamesLogoUrl(): String? {
        return readCachedString(
            AppContextProvider.context,
            "netflixGameLogoUrlForDiscoveryMenu",
            null
        )
    }


    fun fetchWelcomeGuestAssets(context: Context) {
        viewModelScope.launch(ioDispatcher) {
            val loginConfigDeferred = async {
                val clientId = sdkAuthRepository.getCurrentClientId(context)
                // Picks a billboard by client ID. Each named check accepts two IDs, and any other
                // ID gets the default billboard.
                val billboardRes = when {
                    isKraken(clientId) -> R.drawable.welcome_billboard_kraken
                    isPuzzled(clientId) -> R.drawable.welcome_billboard_puzzled
                    else -> R.drawable.welcome_billboard
                }
                val loginConfig = sdkAuthRepository.fetchLoginConfig()
                val config = loginConfig.config?.ngpLoginConfiguration
                // Each of the three texts falls back to its bundled string on its own when the
                // server value is missing. For example, a config with only a sign-in label still
                // gets the local description and play button text.
                val welcomeDescription =
                    config?.welcomeDescription?.value
                        ?: context.getString(R.string.guest_mode_welcome_description)
                val playAsGuestCta = config?.startGuestMode?.label?.value
                    ?: context.getString(R.string.guest_mode_play_as_guest_cta)
                val signInCta = config?.signIn?.text
                    ?.value
                    ?: context.getString(R.string.guest_mode_sign_in_cta)

                // The logo URL starts as null here and is filled in with copy once the second
                // lookup finishes.
                WelcomeGuestAssets(
                    descriptionMarkdown = welcomeDescription,
                    playButtonText = playAsGuestCta,
                    signInButtonText = signInCta,
                    netflixGamesLogoUrl = null,
                    gamePreviewImageId = billboardRes
                )
            }

            // A usable fresh logo URL is cached; otherwise the last cached one is used
            val netflixGamesLogoUrlDeferred = async {
                val url = sdkAuthRepository.getLocalizedNetflixGamesLogo()
                // A null or blank URL is never cached, so an earlier good value is kept and
                // returned instead.
                if (!url.isNullOrBlank()) {
                    writeCachedString(
                        AppContextProvider.context,
                        "netflixGameLogoUrlForDiscoveryMenu",
                        url
                    )
                    url
                } else {
                    getCachedNetflixGamesLogoUrl()
                }
            }

            // Both lookups run concurrently, and the assets are published only once, after both
            // have finished.
            val welcomeGuestAssets = loginConfigDeferred.await()
            val netflixGamesLogoUrl = netflixGamesLogoUrlDeferred.await()
            _welcomeGuestAssets.value = welcomeGuestAssets.copy(netflixGamesLogoUrl = netflixGamesLogoUrl)
        }
    }

    companion object {
        const val PUZZLED_CLIENT_ID =
            "b77bccd3-f9fc-5e00-adf4-f0237a19247c"
        const val PUZZLED_CLIENT_ID_INTEGRATION =
            "4af400f0-930b-54e0-956e-7a4ed80d6f04"
        const val KRAKEN_CLIENT_ID = "b37fd50f-e74a-5b81-9a45-779db41aebf4"
        const val KRAKEN_CLIENT_ID_INTEGRATION =
            "6c056477-605b-5e44-9a4d-1dbff631c756"


        /**
         * Matches either of two fixed client IDs; isKraken below does the same with its own pair.
         */
        private fun isPuzzled(clientId: String) =
            clientId == PUZZLED_CLIENT_ID || clientId == PUZZLED_CLIENT_ID_INTEGRATION

        private fun isKraken(clientId: String) =
            clientId == KRAKEN_CLIENT_ID || clientId == KRAKEN_CLIENT_ID_INTEGRATION
    }
}
