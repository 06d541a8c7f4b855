/*
 * Drives a sign-in and sign-up flow. Handle* methods and repository requests end in navigation or
 * error Events emitted on a shared flow, and most navigations also store the destination AuthFlow
 * in the SavedStateHandle. Repository calls run on ioDispatcher, and their Status and
 * SignupFlowState become the next AuthFlow back on mainDispatcher. The latest SignupFlowState is
 * kept in the SavedStateHandle as Gson JSON and re-read by flowKey, orderConfirm and
 * getReturningAccount. Profiles, login config, registration config and the country code reach the
 * UI through LiveData. Init starts config loading and login-status collection, and
 * populateAuthFlowStatus picks the first screen.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusConstants
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserPreferences
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.DebugUtils as BuildUtils
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.SystemMetricsLogger
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.parcelize.Parcelize

/**
 * The dispatcher parameters default to Dispatchers.IO and Dispatchers.Main. Every launch and
 * withContext in this class goes through them, except the flowOn in init, which names
 * Dispatchers.Main directly.
 */
class SdkAuthViewModel(
    sdkAuthRepository: AuthRepository,
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * One-shot UI commands sent through navigateTo. Unlike AuthFlow they are not Parcelable and
     * are never written to the SavedStateHandle. The destination carried by the error events is
     * the flow screen that made the failed request, such as LOGIN or REGISTER.
     */
    sealed class Event {
        object ShowLoading : Event()
        data class ShowError(val status: Status, val destination: AuthFlow) : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        object FinishWithSuccess : Event()
        data class NavigateTo(val destination: AuthFlow) : Event()
        data class ShowServerError(
            val title: String?,
            val message: String?,
            val errorCode: String?,
            val destination: AuthFlow
        ) : Event()
        /**
         * Used only for the ACCOUNT_ALREADY_EXISTS case in handleRegisterSubmitResponse, which
         * fills emailToPass and pwdToPass from the submitted registration fields.
         */
        data class ShowServerErrorWithChoice(
            val title: String?,
            val message: String?,
            val errorCode: String?,
            val dismissAction: String?,
            val secondaryAction: String?,
            val emailToPass: String?,
            val pwdToPass: String?,
            val destination: AuthFlow
        ) : Event()
    }

    /**
     * Screens of the flow. They are Parcelable so a value can be stored under KEY_STATE_AUTH_FLOW
     * and restored with the saved state. LOGIN, REGISTER and SIGN_UP are plain classes, so two
     * instances with the same fields are not equal, whereas WEB_BROWSER is a data class and
     * compares by url.
     */
    @Parcelize
    sealed class AuthFlow : Parcelable {
        @Parcelize
        object WELCOME : AuthFlow()
        @Parcelize
        class LOGIN(
            val loginBackPressFlow: LoginBackPressFlow,
            val upsellSourceType: SdkAuthActivity.Companion.UpsellSourceType? = null
        ) : AuthFlow()
        @Parcelize
        class REGISTER(val registerBackPressFlow: RegisterBackPressFlow) : AuthFlow()
        @Parcelize
        class SIGN_UP(
            val upsellSourceType: SdkAuthActivity.Companion.UpsellSourceType
        ) : AuthFlow()
        @Parcelize
        data class WEB_BROWSER(val url: String? = null) : AuthFlow()
        @Parcelize
        object HANDLE_CREATION : AuthFlow()
        @Parcelize
        object END_TRIAL : AuthFlow()
        @Parcelize
        object ACCOUNT_FOUND : AuthFlow()
        @Parcelize
        object CONFIRM_TRIAL : AuthFlow()
        @Parcelize
        object PROFILES_GATE: AuthFlow()
    }

    private val repository: AuthRepository = sdkAuthRepository

    /**
     * Built with default arguments, so it has no replay and no buffer. Emit suspends until current
     * subscribers take the event, and an event emitted while nothing collects navigateTo is
     * dropped, not queued.
     */
    private val navigateFlow = MutableSharedFlow<Event>()
    /**
     * Holds only the non-kids profiles, as filtered in handleResponse.
     */
    private val profilesLiveData = MutableLiveData<List<UserProfile>>()
    private val countriesLiveData = MutableLiveData<AuthRepository.FetchLoginConfigResult>()
    private val currentCountryCodeLiveData = MutableLiveData<PhoneCode>()
    private val registrationConfigLiveData = MutableLiveData<AuthRepository.FetchRegistrationConfigResult>()

    private val gson = GsonProvider.getGson()
    /**
     * Lazy caches whatever the lookup returns, including null. If the platform or its registry is
     * missing on first access, configAgent stays null for the life of this object and the
     * config-backed flags below read as false.
     */
    private val configAgent: ConfigAgent? by lazy {
        getConfigAgent()
    }

    private val deviceAuthAgent: DeviceAuthAgent? by lazy {
        getDeviceAuthAgent()
    }

    /**
     * Neither field is saved in the SavedStateHandle, so a recreated view model starts from these
     * defaults, while LOGIN and REGISTER values already saved keep the copy they were built with.
     * They are set by handleLoginFromWelcomeGuest and populateAuthFlowStatus and read whenever a
     * LOGIN or REGISTER flow is built.
     */
    private var loginBackPressFlow: LoginBackPressFlow = LoginBackPressFlow.NONE
    private var registerBackPressFlow: RegisterBackPressFlow = RegisterBackPressFlow.BACK_TO_LOGIN

    @JvmName("findConfigAgent") // the lazy property above has the getter name
    private fun getConfigAgent(): ConfigAgent? {
        val netflixPlatform = NetflixPlatformProvider.netflixPlatformProperty
        // Returns null when the platform or its agent registry is not available. A registry that
        // exists but has no ConfigAgent makes requireNotNull throw IllegalArgumentException
        // instead.
        val agentRegistry = netflixPlatform?.getAgentRegistry() ?: return null
        return requireNotNull(agentRegistry.getAgent(ConfigAgent::class.java)) as ConfigAgent
    }

    @JvmName("findDeviceAuthAgent") // the lazy property above has the getter name
    private fun getDeviceAuthAgent(): DeviceAuthAgent? {
        val netflixPlatform = NetflixPlatformProvider.netflixPlatformProperty
        // Same null and exception rules as getConfigAgent, applied to DeviceAuthAgent.
        val agentRegistry = netflixPlatform?.getAgentRegistry() ?: return null
        return requireNotNull(agentRegistry.getAgent(DeviceAuthAgent::class.java)) as DeviceAuthAgent
    }

    /**
     * Deserializes the stored JSON on every call and returns null before any response was saved.
     * The text "null", written when a handler saves a null flow state, also parses back to null.
     */
    private fun getSavedFlowState(): SignupFlowState? =
        savedStateHandle.get<String>(KEY_STATE_FLOW_STATE)?.let {
            gson.fromJson(it, SignupFlowState::class.java)
        }

    /**
     * Launches a separate coroutine per event so callers never suspend, and any exception thrown
     * while emitting goes to the SystemMetricsLogger handler.
     */
    private fun navigateEmit(event: Event) {
        viewModelScope.launch(
            mainDispatcher + SystemMetricsLogger.exceptionHandler()
        ) {
            navigateFlow.emit(
                event
            )
        }
    }

    /**
     * Only a status equal to StatusConstants.FAILED counts as an error here; any other status
     * posts the profile list.
     */
    private fun handleResponse(status: Status, profiles: List<UserProfile>) {
        if (StatusConstants.FAILED == status) {
            navigateEmit(Event.ShowError(status, AuthFlow.PROFILES_GATE))
            return
        }
        profilesLiveData.postValue(profiles.filter { !it.isKidsProfile() })
    }

    /**
     * A successful status ends the whole flow with FinishWithSuccess, and every other status shows
     * an error tied to PROFILES_GATE.
     */
    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.isSuccess()) {
            navigateEmit(Event.FinishWithSuccess)
            return
        }
        navigateEmit(Event.ShowError(status, AuthFlow.PROFILES_GATE))
    }

    /**
     * Handles the result of register. A non-null option on the flow state counts as a server-side
     * error and stops here. Only when it is null does control pass to handleRegisterResponse with
     * the same status and flow state.
     */
    private fun handleRegisterSubmitResponse(
        status: Status?,
        fields: NGPSignupRegistrationInputFields,
        flowState: SignupFlowState?
    ) {
        // Saved before any branching so the error paths also leave the latest flow state readable;
        // handleRegisterResponse then saves the same value again.
        savedStateHandle[KEY_STATE_FLOW_STATE] = gson.toJson(flowState)
        val error = flowState?.option
        if (error != null) {
            val title = error.metric?.validity?.file?.value
            val message = error.metric?.tagged?.file?.value
            // The code from option.set() is compared ignoring case, so "account_already_exists"
            // also takes this branch. It reports the code name of
            // StatusConstants.ACCOUNT_ALREADY_EXISTS and offers back the submitted fields.metric
            // and fields.secondMetric values, each null when absent.
            if (error.option.set().equals("ACCOUNT_ALREADY_EXISTS", ignoreCase = true)) {
                navigateEmit(
                    Event.ShowServerErrorWithChoice(
                        title,
                        message,
                        StatusConstants.ACCOUNT_ALREADY_EXISTS.getStatusCode().name,
                        error.metric?.wrap?.entry?.file?.value,
                        error.metric?.holder?.named?.file?.value,
                        fields.metric.getOrNull() as String?,
                        fields.secondMetric.getOrNull() as String?,
                        AuthFlow.REGISTER(registerBackPressFlow)
                    )
                )
                return
            }
            // Any other code becomes a plain server error whose errorCode is the option's metric
            // label.
            navigateEmit(
                Event.ShowServerError(
                    title,
                    message,
                    error.metric?.label,
                    AuthFlow.REGISTER(registerBackPressFlow)
                )
            )
            return
        }
        handleRegisterResponse(status, flowState)
    }

    /**
     * Public so the UI can refresh, and init also calls it once. The result is assigned on
     * mainDispatcher because LiveData.value must be set on the main thread.
     */
    fun fetchLoginConfig() {
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            val countriesListResult = repository.fetchLoginConfig()
            withContext(mainDispatcher) {
                countriesLiveData.value = countriesListResult
            }
        }
    }

    /**
     * The repository call runs on ioDispatcher, and the list and status go to handleResponse back
     * on mainDispatcher.
     */
    fun fetchProfilesList() {
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            val profilesListResult = repository.getProfilesList()
            withContext(mainDispatcher) {
                handleResponse(profilesListResult.status, profilesListResult.profiles)
            }
        }
    }

    val countries: LiveData<AuthRepository.FetchLoginConfigResult> get() = countriesLiveData

    fun getCurrentAppLocale(context: Context): UserLocale =
        UserPreferences.from(context).userLocale()


    val currentCountryCode: LiveData<PhoneCode> get() = currentCountryCodeLiveData

    /**
     * Read once on first access and cached. It is true only when the game trial status is ACTIVE,
     * so a null config agent gives false.
     */
    val enableRegistration: Boolean by lazy {
        configAgent?.getGameTrialStatus() == NGP_GameTrialStatus.ACTIVE
    }

    /**
     * For example, enableRegistration true with isGuestModeEnabled true gives false.
     */
    fun getEnableRegistrationInLoginFlow() = enableRegistration && !isGuestModeEnabled

    /**
     * Computed once on first access, and null when the device auth agent or its ESN provider is
     * unavailable at that moment.
     */
    val esn: String? by lazy {
        deviceAuthAgent?.getEsnProvider()?.getEsn()
    }

    /**
     * A getter, not a cached value: each access re-parses the saved flow state, so it follows the
     * latest response stored by the handlers. The same holds for orderConfirm and
     * getReturningAccount.
     */
    val flowKey: String? get() = getSavedFlowState()?.typename

    val navigateTo: SharedFlow<Event>
        get() = navigateFlow

    val orderConfirm: ModeFields.OnNGPSignupAccountConfirmMode? get() = getSavedFlowState()?.mode?.modeFields?.onNGPSignupAccountConfirmMode

    fun getProfiles(): LiveData<List<UserProfile>> = profilesLiveData
    val registrationConfig: LiveData<AuthRepository.FetchRegistrationConfigResult> get() = registrationConfigLiveData

    /**
     * Both flags are cached on first access and are false when no config agent is available.
     */
    val isOAuth2LoginEnabled: Boolean by lazy {
        configAgent?.isOAuth2LoginEnabled() ?: false
    }
    val isGuestModeEnabled: Boolean by lazy {
        configAgent?.hasFatalError() ?: false
    }


    fun getReturningAccount(): ModeFields.OnNGPSignupReturningAccountMode? =
        getSavedFlowState()?.mode?.modeFields?.onNGPSignupReturningAccountMode

    fun handleAccountFound() {
        TODO("handle account found")
    }

    /**
     * Raised by login, register, handleConfirmAccountFound and handleConfirmTrial before their
     * repository call starts, and lowered by handleLoginResponse and handleRegisterResponse as
     * their last step.
     */
    private val isProcessing = AtomicBoolean(false)

    // Runs after every property above is initialized.
    init {
        // Three independent loads start here: login config, registration config and the logged-in
        // status flow. Their coroutines belong to viewModelScope and are cancelled when the view
        // model is cleared.
        fetchLoginConfig()
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            val registrationConfigResult = repository.fetchRegistrationConfig()
            withContext(mainDispatcher) {
                registrationConfigLiveData.value = registrationConfigResult
            }
        }
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            // flowOn moves only the upstream of loggedInsStatusFlow to Dispatchers.Main. The
            // collector itself runs in this launch's ioDispatcher context until the flow completes
            // or the scope is cancelled.
            repository.loggedInsStatusFlow().flowOn(Dispatchers.Main)
                .collect(LoggedInStatusCollector(this@SdkAuthViewModel))
        }
    }

    /**
     * Continues a returning-account signup with the given token and routes the returned flow state
     * like any registration response.
     */
    fun handleConfirmAccountFound(token: String) {
        // Cleared at the end of handleRegisterResponse. That handler is called here on
        // mainDispatcher.
        isProcessing.set(true)
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            val flowState = repository.signupReturningAccountContinue(token)
            withContext(mainDispatcher) {
                handleRegisterResponse(flowState.status, flowState.flowState)
            }
        }
    }

    /**
     * Submits the account confirmation through handleRegisterResponse, so a success can lead to
     * REGISTER, PROFILES_GATE, ACCOUNT_FOUND or CONFIRM_TRIAL depending on its mode.
     */
    fun handleConfirmTrial(token: String, inputFields: NGPSignupAccountConfirmInputFields) {
        isProcessing.set(true)
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            val flowState = repository.signupAccountConfirm(token, inputFields)
            withContext(mainDispatcher) {
                handleRegisterResponse(flowState.status, flowState.flowState)
            }
        }
    }

    /**
     * PostValue may be called from any thread, and the LiveData updates later on the main thread.
     * If several posts happen before that, only the last is delivered.
     */
    fun handleCountryCodeSelected(code: PhoneCode) {
        currentCountryCodeLiveData.postValue(code)
    }
    /**
     * The back-press behaviour is captured in the LOGIN value when it is built, so later changes
     * to loginBackPressFlow do not alter an already saved LOGIN.
     */
    fun handleLogin(
        upsellSourceType: SdkAuthActivity.Companion.UpsellSourceType? = null
    ) {
        navigateEmit(
            Event.NavigateTo(
                AuthFlow.LOGIN(
                    loginBackPressFlow, upsellSourceType
                )
            )
        )
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow, upsellSourceType)
    }

    /**
     * Uses the argument, not the field of the same name. BACK_TO_FINISH clears the saved flow, so
     * a later populateAuthFlowStatus with no flags starts over. NONE and BACK_TO_DISMISS neither
     * emit nor save.
     */
    fun handleLoginBack(loginBackPressFlow: LoginBackPressFlow) {
        when (loginBackPressFlow) {
            LoginBackPressFlow.BACK_TO_WELCOME_GUEST -> {
                navigateEmit(Event.NavigateTo(AuthFlow.WELCOME))
                savedStateHandle[KEY_STATE_AUTH_FLOW] =
                    AuthFlow.WELCOME
            }
            LoginBackPressFlow.BACK_TO_FINISH -> {
                navigateEmit(Event.FinishWithSuccess)
                savedStateHandle[KEY_STATE_AUTH_FLOW] = null
            }
            LoginBackPressFlow.NONE,
            LoginBackPressFlow.BACK_TO_DISMISS -> {
            } // Do nothing
        }
    }

    /**
     * Changing the field here also affects every LOGIN built afterwards, for example by
     * handleRegisterBack or handleTrialOverContinue, until something sets it again.
     */
    fun handleLoginFromWelcomeGuest() {
        loginBackPressFlow = LoginBackPressFlow.BACK_TO_WELCOME_GUEST
        navigateEmit(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow)
    }

    /**
     * A returning-account mode with a failed status goes to ACCOUNT_FOUND. A success with a
     * non-null option shows that server error on LOGIN. A success without an option goes to
     * ACCOUNT_FOUND for a returning-account mode and to PROFILES_GATE otherwise. Any other failure
     * shows the Status as an error on LOGIN.
     */
    fun handleLoginResponse(status: Status, flowState: SignupFlowState?) {
        // Saved first so flowKey and getReturningAccount see this response whichever branch runs.
        savedStateHandle[KEY_STATE_FLOW_STATE] = gson.toJson(flowState)
        val accountMode = flowState?.mode?.modeFields?.onNGPSignupReturningAccountMode

        if ((accountMode != null && !status.isSuccess())) {
            val destination = AuthFlow.ACCOUNT_FOUND
            navigateEmit(Event.NavigateTo(destination))
            savedStateHandle[KEY_STATE_AUTH_FLOW] =
                destination
            return
        } else if (status.isSuccess()) {
            // The error branches save no new auth flow; only the two navigation branches below
            // update KEY_STATE_AUTH_FLOW.
            if (flowState?.option != null){
                navigateEmit(
                    Event.ShowServerError(
                        flowState.option?.metric?.validity?.file?.value,
                        flowState.option?.metric?.tagged?.file?.value,
                        flowState.option?.metric?.label,
                        AuthFlow.LOGIN(loginBackPressFlow)
                    )
                )
            } else {
                when (accountMode) {
                    null -> {
                        val destination = AuthFlow.PROFILES_GATE
                        navigateEmit(Event.NavigateTo(destination))
                        savedStateHandle[KEY_STATE_AUTH_FLOW] = destination
                    }
                    else -> {
                        val destination = AuthFlow.ACCOUNT_FOUND
                        navigateEmit(Event.NavigateTo(destination))
                        savedStateHandle[KEY_STATE_AUTH_FLOW] =
                            destination
                    }
                }
            }
        } else {
            Log.d(TAG, "nf_login handleLoginResponse flowState: $flowState")
            navigateEmit(
                Event.ShowError(
                    status,
                    AuthFlow.LOGIN(loginBackPressFlow)
                )
            )
        }
        isProcessing.set(false)
    }
    /**
     * Privacy and terms both open WEB_BROWSER with the given url, which may be null.
     */
    fun handlePrivacy(url: String?) {
        navigateEmit(Event.NavigateTo(AuthFlow.WEB_BROWSER(url)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] =
            AuthFlow.WEB_BROWSER(url)
    }

    /**
     * BACK_TO_LOGIN builds LOGIN with the current loginBackPressFlow, so a session that came from
     * the welcome guest screen still returns there from login.
     */
    fun handleRegisterBack(registerBackPressFlow: RegisterBackPressFlow) {
        when (registerBackPressFlow) {
            RegisterBackPressFlow.BACK_TO_LOGIN -> {
                navigateEmit(
                    Event.NavigateTo(
                        AuthFlow.LOGIN(loginBackPressFlow)
                    )
                )
                savedStateHandle[KEY_STATE_AUTH_FLOW] =
                    AuthFlow.LOGIN(loginBackPressFlow)
            }
            RegisterBackPressFlow.BACK_TO_FINISH -> {
                navigateEmit(Event.FinishWithSuccess)
                savedStateHandle[KEY_STATE_AUTH_FLOW] = null
            }
        }
    }

    /**
     * Clears the saved flow and starts the logout on ioDispatcher without waiting for it. No
     * navigation event is emitted here.
     */
    fun handleSignOut() {
        savedStateHandle[KEY_STATE_AUTH_FLOW] = null
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            repository.logout()
        }
    }

    fun handleSignUp(upsellSignUpSourceType: SdkAuthActivity.Companion.UpsellSourceType) {
        navigateEmit(Event.NavigateTo(AuthFlow.SIGN_UP(upsellSignUpSourceType)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.SIGN_UP(upsellSignUpSourceType)
    }

    fun handleTerms(url: String?) {
        navigateEmit(Event.NavigateTo(AuthFlow.WEB_BROWSER(url)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.WEB_BROWSER(url)
    }

    /**
     * REGISTER carries registerBackPressFlow, which is BACK_TO_LOGIN unless populateAuthFlowStatus
     * set BACK_TO_FINISH for an upsell register launch.
     */
    fun handleTrial() {
        navigateEmit(Event.NavigateTo(AuthFlow.REGISTER(registerBackPressFlow)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.REGISTER(registerBackPressFlow)
    }


    fun handleTrialOverContinue(context: Context) {
        // Runs on the caller's thread before navigating, and the repository receives the
        // application context rather than the context passed in.
        repository.endOfTrialAccepted(context.applicationContext)
        navigateEmit(Event.NavigateTo(AuthFlow.LOGIN(loginBackPressFlow)))
        savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.LOGIN(loginBackPressFlow)
    }

    /**
     * The check starts on ioDispatcher and the repository gets both the callback and this view
     * model, so this method makes no promise about which thread invokes the callback.
     */
    fun isProfileReadyToUse(callback: (Boolean) -> Unit) {
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            repository.checkProfileReadyToUse(callback, this@SdkAuthViewModel)
        }
    }

    fun login(loginParams: LoginParams) {
        isProcessing.set(true)
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            // The result is destructured in order, status first and flow state second.
            val (status, flowState) = repository.login(loginParams)
            withContext(mainDispatcher) {
                handleLoginResponse(status, flowState)
            }
        }
    }

    /**
     * Chooses the first screen, and at most one flag should be set. If several are set, debug
     * builds throw and others only log; then the first true flag in order wins: profile gate,
     * sign-in upsell, sign-up upsell, upsell register, confirm trial. For example, goToProfileGate
     * and goToUpsellRegister both true gives PROFILES_GATE when BuildUtils.isEnabled() is false.
     * With no flags, a screen is chosen only when no AuthFlow is saved yet.
     */
    fun populateAuthFlowStatus(
        context: Context,
        goToProfileGate: Boolean,
        upsellSignInSourceType: SdkAuthActivity.Companion.UpsellSourceType?,
        upsellSignUpSourceType: SdkAuthActivity.Companion.UpsellSourceType?,
        goToUpsellRegister: Boolean,
        goToConfirmTrial: Boolean
    ) {
        Log.d(TAG, "populateAuthFlowStatus goToProfileGate: $goToProfileGate, " +
                "upsellSignInSourceType: $upsellSignInSourceType, " +
                "upsellSignUpSourceType: $upsellSignUpSourceType, " +
                "goToUpsellRegister: $goToUpsellRegister, " +
                "goToConfirmTrial: $goToConfirmTrial, " +
                "savedStateHandle: $savedStateHandle")

        // The two source types count as flags when they are non-null.
        val booleanFlags = listOf(
            goToProfileGate,
            upsellSignInSourceType != null,
            upsellSignUpSourceType != null,
            goToUpsellRegister,
            goToConfirmTrial
        )

        if (booleanFlags.count { it } > 1) {
            if (BuildUtils.isEnabled()) {
                throw IllegalArgumentException("Only one of the boolean flags should be true.")
            } else {
                Log.e(TAG, "Only one of the boolean flags should be true.")
            }
        }

        if (goToProfileGate) {
            val destination = AuthFlow.PROFILES_GATE
            navigateEmit(Event.NavigateTo(destination))
            savedStateHandle[KEY_STATE_AUTH_FLOW] = destination
        } else if (upsellSignInSourceType != null) {
            // Both upsell entries make back from login finish the flow instead of returning to an
            // earlier screen.
            loginBackPressFlow = LoginBackPressFlow.BACK_TO_FINISH
            handleLogin(upsellSignInSourceType)
        } else if (upsellSignUpSourceType != null) {
            loginBackPressFlow = LoginBackPressFlow.BACK_TO_FINISH
            handleSignUp(upsellSignUpSourceType)
        } else if (goToUpsellRegister) {
            registerBackPressFlow = RegisterBackPressFlow.BACK_TO_FINISH
            handleTrial()
        } else if (goToConfirmTrial) {
            // FetchLastSignupFlowState runs on the caller's thread. When it returns null, nothing
            // is emitted or saved for this launch.
            val flowState = repository.fetchLastSignupFlowState()
            Log.d(TAG, "goToConfirmTrial is true, flowState: $flowState")
            if (flowState != null) {
                handleRegisterResponse(StatusConstants.OK, flowState)
                return
            }
        } else if ((savedStateHandle.get<AuthFlow>(KEY_STATE_AUTH_FLOW) == null)) {
            // A stored signup flow state takes priority over the welcome and end-of-trial screens
            // and is routed as if it had just succeeded with StatusConstants.OK.
            repository.fetchLastSignupFlowState()?.let {
                handleRegisterResponse(StatusConstants.OK, it)
                return
            }
            // IsEndOfTrial is evaluated on the caller's thread: true gives END_TRIAL and false
            // gives WELCOME.
            val destination = when (repository.isEndOfTrial(context)) {
                true -> AuthFlow.END_TRIAL
                false -> AuthFlow.WELCOME
            }
            navigateEmit(Event.NavigateTo(destination))
            savedStateHandle[KEY_STATE_AUTH_FLOW] = destination
        }
    }

    /**
     * Only the Status of the refresh matters; a success finishes the whole flow through
     * handleRefreshProfilesResponse.
     */
    fun refreshProfilesList() {
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            val res = repository.refreshProfiles()
            withContext(mainDispatcher) {
                handleRefreshProfilesResponse(res)
            }
        }
    }

    /**
     * The repository returns the submitted fields along with status and flow state, so the
     * already-exists error can offer them back.
     */
    fun register(email: String, fields: NGPSignupRegistrationInputFields) {
        isProcessing.set(true)
        viewModelScope.launch(ioDispatcher + SystemMetricsLogger.exceptionHandler()) {
            val registrationResult = repository.signupRegistrationSubmit(email, fields)
            withContext(mainDispatcher) {
                handleRegisterSubmitResponse(
                    registrationResult.status,
                    registrationResult.fields,
                    registrationResult.flowState
                )
            }
        }
    }

    /**
     * Delegates straight to the repository on the caller's thread.
     */
    fun shouldShowAccountTransfer(): Boolean = repository.shouldShowAccountTransfer()

    /**
     * Routes a signup response by the first mode present on the flow state. Registration goes to
     * REGISTER, order confirm only logs, membership active goes to PROFILES_GATE, returning
     * account goes to ACCOUNT_FOUND, account confirm goes to CONFIRM_TRIAL, and no mode logs the
     * mode name. The log-only cases emit nothing and keep the saved auth flow. A failed status
     * shows the error on REGISTER.
     */
    private fun handleRegisterResponse(status: Status?, flowState: SignupFlowState?) {
        // Saved before routing, so orderConfirm and getReturningAccount, which read the same modes
        // that select CONFIRM_TRIAL and ACCOUNT_FOUND, see this response.
        savedStateHandle[KEY_STATE_FLOW_STATE] = gson.toJson(flowState)
        if (status != null && status.isSuccess()) {
            val accountMode = flowState?.mode?.modeFields?.onNGPSignupRegistrationMode
            val orderConfirmMode = flowState?.mode?.modeFields
                ?.onNGPSignupOrderConfirmMode
            if (accountMode != null) {
                navigateEmit(Event.NavigateTo(AuthFlow.REGISTER(registerBackPressFlow)))
                savedStateHandle[KEY_STATE_AUTH_FLOW] = AuthFlow.REGISTER(registerBackPressFlow)

            } else if (orderConfirmMode != null) {
                Log.e(TAG, "handleRegisterResponse: onNGPSignupOrderConfirmMode not null, should never happen")
            } else {
                val profilesMode =
                    flowState?.mode?.modeFields?.onNGPSignupMembershipActiveMode
                if (profilesMode != null) {

                    val destination = AuthFlow.PROFILES_GATE
                    navigateEmit(Event.NavigateTo(destination))
                    savedStateHandle[KEY_STATE_AUTH_FLOW] = destination
                } else {
                    val accountFoundMode =
                        flowState?.mode?.modeFields?.onNGPSignupReturningAccountMode
                    val confirmTrialMode =
                        flowState?.mode?.modeFields
                            ?.onNGPSignupAccountConfirmMode
                    if (accountFoundMode != null) {
                        val destination = AuthFlow.ACCOUNT_FOUND
                        navigateEmit(
                            Event.NavigateTo(destination)
                        )
                        savedStateHandle[KEY_STATE_AUTH_FLOW] =
                            destination
                    } else if (confirmTrialMode != null) {
                        val destination = AuthFlow.CONFIRM_TRIAL
                        navigateEmit(
                            Event.NavigateTo(destination)
                        )
                        savedStateHandle[KEY_STATE_AUTH_FLOW] =
                            destination
                    } else {
                        val errorMode = flowState?.mode?.name
                        Log.e(TAG, "handleRegisterResponse: $errorMode, should never happen")
                    }
                }
            }
        } else {
            navigateEmit(
                Event.ShowError(
                    status!!,
                    AuthFlow.REGISTER(registerBackPressFlow)
                )
            )
        }
        isProcessing.set(false)
    }

    /**
     * Keys for the two SavedStateHandle entries: the JSON text of the last SignupFlowState and the
     * current AuthFlow.
     */
    companion object {
        private const val TAG = "SdkAuthViewModel"
        private const val KEY_STATE_FLOW_STATE = "KEY_STATE_FLOW_STATE"
        private const val KEY_STATE_AUTH_FLOW = "KEY_STATE_AUTH_FLOW"
    }
}
