/*
 * Runs the signed-in user's session for the SDK. At start-up it picks an initialization handler
 * from the stored profile id and the MSL credentials. It carries out login, SSO, signup,
 * guest-account, profile-switch and handle flows by building helper workflow objects, and it tears
 * local state down on logout. setHost must run first, because it creates userStore,
 * profileGateConfig and collector; initAgent then creates ssoTokenManager and starts the handler,
 * which reports back through onInitialized. Both logout routes that go ahead pass through
 * prepareLogout and then performLogoutSideEffects, and flows that finish a sign-in tell listeners
 * through UserStatusNotifier.notifyLoggedIn.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import android.os.Looper
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.TimeProvider
import com.netflix.games.player.access.AccessState as PlayerAccessAction
import com.netflix.games.player.access.CheckAccessResult as PlayerAccessResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.identity.DeviceIdentity
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.ErrorReportingState
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.config.ConfigAgent as ConfigurationAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.initialization.InitializationCallback as InitListener
import com.netflix.mediaclient.service.user.initialization.InitializationHandler as InitManager
import com.netflix.mediaclient.service.user.initialization.LastKnownUserIsValidHandler as KnownToMslInitManager
import com.netflix.mediaclient.service.user.initialization.UserNotSignedInHandler as NonMemberInitManager
import com.netflix.mediaclient.service.user.initialization.LastKnownUserIsNotValidHandler as UnknownToMslInitManager
import com.netflix.mediaclient.service.user.graphql.PlayerTransfer as ClaimGuestAccountRequest
import com.netflix.mediaclient.service.user.request.SignupNavigateBackRequest
import com.netflix.mediaclient.service.user.requests.LogoutRequest
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindow
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus as SetHandleResultCode
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.netflix.mediaclient.service.user.GuestAccountManager as GameDataCache
import com.netflix.mediaclient.service.user.GuestAccountSignup as GuestAccountCreator
import com.netflix.mediaclient.service.user.GuestModeMetrics as TransferLogger
import com.netflix.mediaclient.service.user.LoginWorkflow as LoginHandler
import com.netflix.mediaclient.service.user.NgpConfigCache as NgpConfigurationProvider
import com.netflix.mediaclient.service.user.NgpSsoLoginWorkflow as SsoLoginHandler
import com.netflix.mediaclient.service.user.ProfileSwitcherFactory as ProfileSelector
import com.netflix.mediaclient.service.user.RefreshProfilesFlow as ProfilesRefresher
import com.netflix.mediaclient.service.user.RegisteredGuestAccountDataManager as UserDataCache
import com.netflix.mediaclient.service.user.ReturningAccountConfirmWorkflow as ReturningAccountHandler
import com.netflix.mediaclient.service.user.SignupAccountConfirmWorkflow as SignupAccountConfirmHandler
import com.netflix.mediaclient.service.user.SignupStepHandler as SignupRegistrationHandler
import com.netflix.mediaclient.service.user.UserCredentialRegistry as MslCredentialsCleaner
import com.netflix.mediaclient.service.user.UserIdOnlyCredentialRegistry as ProfileCredentialRegistry
import com.netflix.mediaclient.service.user.UserManager as UserDataStore
import com.netflix.mediaclient.service.user.request.AccountRefresher
import com.netflix.mediaclient.service.user.UserPreferences as LanguagePreferences

/**
 * Implements InitListener so that the handler started in initAgent can call back into
 * onInitialized when start-up ends.
 */
class UserAgentImpl(netflixPlatform: PlatformClientContext, supportedLanguages: List<String>, logger: ClLogger) :
    ServiceAgent(
        netflixPlatform,
        supportedLanguages,
        logger
    ),
    UserAgent,
    InitListener {

    /**
     * Resolved from the host on first read; being a var, a different Lazy can be assigned before
     * that first read.
     */
    var deviceAuthLazy: Lazy<DeviceAuthAgent> = lazy { deviceAuthAgent() }
    /**
     * A concurrent key set, so listeners can be added or removed on any thread while the notify
     * loops iterate; adding the same listener twice keeps one entry.
     */
    private val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()
    /**
     * Looks up the MslAgent on first access, so the host must already be set; setHost itself reads
     * it when building collector.
     */
    var mslLazy: Lazy<MslAgent> = lazy { mslAgent() }
    /**
     * Created in setHost. The three getNgp...Configuration methods dereference it with !!, so they
     * throw a NullPointerException if called before setHost, while logout only clears it when
     * present.
     */
    private var collector: NgpConfigurationProvider? = null

    /**
     * Armed by setPendingDataDelete and consumed once by oneTimeDeleteUserData.
     */
    private var pendingDataDelete = false

    /**
     * Assigned in setHost, like profileGateConfig, while ssoTokenManager is assigned in initAgent;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userStore: UserDataStore
    private lateinit var ssoTokenManager: SsoTokenManager
    private lateinit var profileGateConfig: ProfileGateConfig
    private val tag = "UserAgent"
    /**
     * Bound to the main looper and handed to the user store and to every UserStatusNotifier call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val loggingAgentLazy: Lazy<LoggingAgent> = lazy { loggingAgent() }
    /**
     * Set to true by prepareLogout when a logout starts. It is cleared after performClientLogout's
     * backend request and at the start of loginUser, signupCreateGuestAccount and
     * signupRegistrationSubmit, so that the next session can log out again.
     */
    private val logoutInProgress: AtomicBoolean = AtomicBoolean(false)
    /**
     * Lets only one performClientLogout body run at a time; a second caller waits and then sees
     * the flag or signed-out state left by the first.
     */
    private val logoutMutex = Mutex()

    /**
     * Decides whether a logout may go ahead. A true shouldLogout means the caller must stop and
     * return the attached status; false with a null status means proceed. The checks run in order:
     * agent ready, user signed in, no logout already running. Only the last check claims
     * logoutInProgress, so the first two return without touching it.
     */
    @Synchronized
    private fun prepareLogout(): ShouldLogoutWithStatus {
        if (!isReady()) {
            Log.w(
                "nf_userAgent",
                "Can't log user out because agent has not been initialized!"
            )

            // log cl error
            val uiError = CommonStatus.NOT_INITIALIZED
            // Reports the failure as an identity ErrorOccurred event, using the status code's name
            // and numeric value as details and tying it to the current game play session id.
            getLogger().logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        uiError.getStatusCode().name,
                        uiError.getStatusCode().getValue().toString(),
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                    null
                )
            )
            // performClientLogout hands NOT_INITIALIZED back to its caller unchanged.
            return ShouldLogoutWithStatus(true, uiError)
        }
        if (!isUserLoggedIn()) {
            Log.e(
                "nf_userAgent",
                "User %s is already signed out",
                userStore.userState
            )
            // Logging out a user who is already signed out counts as success, so the caller gets
            // OK and no backend request is made.
            return ShouldLogoutWithStatus(true, CommonStatus.OK)
        }
        // getAndSet claims the flag atomically. A concurrent second caller reads true and gets OK
        // without sending a second backend logout.
        if (logoutInProgress.getAndSet(true)) {
            Log.w(
                "nf_userAgent",
                "Logout is in progress... No need to try new one before we complete current request"
            )
            return ShouldLogoutWithStatus(true, CommonStatus.OK)
        }
        return ShouldLogoutWithStatus(false, null)
    }

    /**
     * Needs setHost to have run, since userStore is read below. The SSO token manager and
     * DeviceIdentity are set up before the previous user is restored and before the handler is
     * chosen.
     */
    override fun initAgent() {
        ssoTokenManager =
            SsoTokenManager(getContext(), super.getHost())
        DeviceIdentity.initialize(
            getContext(), deviceAuthLazy.value.getDeviceCredentials()
        )

        // Runs before savedProfileId is read below, and the choice of handler depends on that id.
        userStore.restorePreviousUser()

        val host = super.getHost()

        // Select the init manager depending on whether a profile was stored and whether MSL knows it
        val currentProfileGuid = userStore.savedProfileId
        // True when no profile id is stored (empty or missing), which selects the non-member path.
        val needsDelete = StringUtils.isEmpty(currentProfileGuid)
        Log.w(
            "nf_userAgent_init_factory",
            "Last know user: %s, user was signed in: %b",
            currentProfileGuid,
            !needsDelete
        )
        // There are three outcomes, each also recorded in ErrorReportingState. With no saved id,
        // nonMember is chosen. With a saved id that MSL holds credentials for, knownToMsl is
        // chosen. With a saved id that MSL does not know, notKnownToMsl is chosen and the id is
        // passed along.
        val manager: InitManager

        // Profile GUID is not stored, this is NON member
        if (needsDelete) {
            Log.i(
                "nf_userAgent_init_factory",
                "No profile ID, user is not logged in."
            )
            ErrorReportingState.setInitState("nonMember")
            manager = NonMemberInitManager(host)
        } else {
            Log.i(
                "nf_userAgent_init_factory",
                "User is most likely logged in."
            )
            Log.w(
                "nf_userAgent_init_factory",
                "Current profile ID: %s, user is logged in if it is not null.",
                currentProfileGuid
            )
            // Asks the host directly instead of using mslLazy; !! throws if no MslAgent is
            // registered.
            val hasCredentials = host.getAgent(MslAgent::class.java)!!
                .hasUserCredentials(currentProfileGuid)
            manager = if (hasCredentials) {
                ErrorReportingState.setInitState("knownToMsl")
                KnownToMslInitManager(host)
            } else {
                ErrorReportingState.setInitState("notKnownToMsl")
                // The id is non-null here because a null or empty id took the non-member branch
                // above.
                UnknownToMslInitManager(host, currentProfileGuid!!)
            }
        }
        // Start-up is not complete when this returns; the handler later calls onInitialized, which
        // forwards to onInitComplete.
        manager.start(this)
    }

    fun getUserStore(): UserDataStore = userStore

    /** The account refresh over this agent's client (the init handlers and the login flows). */
    fun accountRefresher(): AccountRefresher = AccountRefresher(getGraphQLClient())

    /**
     * Rebuilds the user store and clears the registered-guest and guest-account caches from the
     * app context; performLogoutSideEffects calls this near its end.
     */
    fun clearUserCaches() {
        userStore.build()
        UserDataCache.getInstance().clear(getContext())
        GameDataCache.instance.clear(getContext())
    }

    override fun addListener(listener: UserStatusListener) {
        listeners.add(listener)
    }

    /**
     * Narrows the host with a cast, which throws ClassCastException if the host given to setHost
     * is not an AgentRegistry.
     */
    override fun getHost(): AgentRegistry = super.getHost() as AgentRegistry

    fun getSsoTokenManager(): SsoTokenManager = ssoTokenManager

    fun getListeners(): Set<UserStatusListener> = listeners

    /**
     * Logs the transfer type, runs the claim request and, only when the request returns data,
     * updates the guest flag, logs the end of the transfer and notifies listeners. Example: a
     * guest whose handle is missing claims an account and ends up SignedIn with a handle, so
     * listeners get onPlayerTransfer and then one notifyLoggedIn on Main. A guest who was already
     * ready gets only onPlayerTransfer.
     */
    override suspend fun claimGuestAccount(
        claimCode: String,
        confirmed: Boolean
    ): NetflixResult<String> {
        val transferType = TransferLogger.transferTypeOf(confirmed)
        TransferLogger.logTransfer(transferType)
        // Read before the request, so that the check after it can detect a change from not ready
        // to ready.
        val wasProfileReadyToUse = isProfileReadyToUse()

        val result = ClaimGuestAccountRequest(
            getContext(),
            getGraphQLClient(),
            claimCode,
            transferType
        ).transfer()

        // Success is judged only by non-null data; on failure the result is returned untouched,
        // with no store change and no listener call.
        if (result.data != null) {
            userStore.setGuestAccountFlag(confirmed)
            // Empty strings stand in when there is no guest data or no current profile, so the
            // end-of-transfer log always receives two strings.
            val guestProfileGuid = getGuestAccountData()?.profileGuid ?: ""
            val guestPlayerId = userStore.currentProfile?.getUcid() ?: ""
            TransferLogger.logTransferEnd(
                guestProfileGuid,
                guestPlayerId,
                transferType,
                CommonStatus.OK
            )

            // Called on the coroutine's current dispatcher, unlike the notifyLoggedIn call below,
            // which switches to Main.
            for (l in listeners) {
                l.onPlayerTransfer()
            }

            // do follow up flow for claim guest account
            if (!wasProfileReadyToUse && isProfileReadyToUse()) {
                withContext(Dispatchers.Main) {
                    UserStatusNotifier.notifyLoggedIn(mainHandler, listeners)
                }
            }
        }
        return result
    }

    /**
     * Returns "unknown" instead of null when no user is stored.
     */
    override fun getAccountGuid(): String = userStore.user?.getUserGuid() ?: "unknown"

    /**
     * Copies the stored list into a new array; returns null when the store holds no list, which is
     * different from an empty array.
     */
    override fun getAllProfiles(): Array<UserProfile>? =
        if (userStore.profiles != null) userStore.profiles!!.toTypedArray() else null

    /**
     * Uses the profile's primary language when it is non-empty, and otherwise the device locale's
     * language. Example: with a profile language of "" and a device locale of French, the result
     * is "fr". The !! throws if the locale has no language.
     */
    override fun getCurrentAppLanguage(): String = getCurrentProfile()?.getPrimaryLanguage()
        .takeIf { StringUtils.isNotEmpty(it) }
        ?: LanguagePreferences.getInstance(getContext()).getDeviceLocale().getLanguage()!!

    override fun getCurrentPlayerId(): String? = userStore.currentProfile?.getUcid()

    override fun getCurrentProfile(): UserProfile? = userStore.currentProfile

    override fun getCurrentProfileGuid(): String? = userStore.currentProfile?.getProfileGuid()

    override fun getGuestAccountData(): GuestAccountData? = userStore.guestAccountData

    /**
     * Returns null for an empty id and for an id the MSL store has no credentials for; otherwise
     * returns a registry that carries only the id. mslLazy is resolved before the empty check, so
     * MslAgent must be registered even for an empty id.
     */
    override fun getMSLUserCredentialRegistry(currentGuid: String?): MSLUserCredentialRegistry? {
        val mslStore = mslLazy.value
        if (StringUtils.isEmpty(currentGuid)) {
            return null
        } else if (!mslStore.hasUserCredentials(currentGuid)) {
            Log.e(
                "CredentialsHelper",
                "MSL store does not know for profile %s",
                currentGuid
            )
            return null
        }
        Log.w("CredentialsHelper", "MSL store know for profile %s", currentGuid)
        return ProfileCredentialRegistry(currentGuid)
    }

    override fun getNgpAccountUpgradeConfiguration(callback: UserAgent.NgpAccountUpgradeConfigCallback) {
        collector!!.fetchAccountUpgradeConfig(callback)
    }

    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        collector!!.fetchLoginConfig(callback)
    }

    override fun getNgpRegistrationConfiguration(callback: UserAgent.NgpRegistrationConfigCallback) {
        collector!!.fetchRegistrationConfig(callback)
    }

    override fun getUserState(): UserAgent.UserState = userStore.userState

    override fun getUserType(): UserType? = userStore.userType

    override fun isCurrentProfileActivated(): Boolean = userStore.isProfileActivated

    override fun isNonMember(): Boolean = userStore.isNonMember

    /**
     * Ready needs both the SignedIn state and a handle on the current profile, so a signed-in
     * profile with no handle is not ready. claimGuestAccount and setHandle compare this before and
     * after their work to detect the moment a profile becomes ready.
     */
    override fun isProfileReadyToUse(): Boolean {
        val ready = userStore.userState == UserAgent.UserState.SignedIn &&
            !UserAgentUtils.isHandleMissing(getCurrentProfile())
        Log.i("nf_userAgent", "isProfileReadyToUse: $ready")
        return ready
    }

    /**
     * Any state other than NotSignedIn counts as logged in, which is wider than
     * isProfileReadyToUse.
     */
    override fun isUserLoggedIn(): Boolean =
        userStore.userState != UserAgent.UserState.NotSignedIn

    @Suppress("ReturnCount")
    override suspend fun loginUser(params: LoginParams): UserAgent.LoginResult {
        Log.i("nf_userAgent", "loginUser activateAccByEmailPassword")
        // Writes the current time under this key and commits it with apply before any network
        // work; the signup and SSO entry points write the same key.
        PreferenceUtils.putLongPref(
            getContext(),
            "pref_ngp_logout_serviced_time",
            TimeProvider.Default.now()
        )
        PreferenceUtils.apply(getContext())
        // Clears a flag left over from an earlier logout, so a logout after this login is not
        // turned away as already in progress.
        logoutInProgress.set(false)

        val nativeCrypto = mslLazy.value
        val logger = getLogger()
        val webrtc = LoginHandler(this, nativeCrypto, logger)
        // The login workflow runs on the IO dispatcher, and this call suspends until it returns a
        // status and flow state.
        var loginResult: StatusWithFlowState =
            withContext(Dispatchers.IO) { webrtc.login(params) }
        Log.i("nf_userAgent", "onPasswordLoginComplete longResponse=$loginResult")

        if (params is LoginParams.Full) {
            // Auto-selection runs only for email/password logins that succeeded, produced a user
            // and opted in; a list with no non-kids profile, or a null list, passes a null
            // GUID.
            if (loginResult.status.isSuccess() && userStore.user != null && params.autoPlay) {
                Log.i("nf_userAgent", "auto selecting profile")

                // pick the first non-kids profile
                val nonKidsProfile: UserProfile? =
                    getAllProfiles()?.firstOrNull {
                        !it.isKidsProfile()
                    }
                val selectProfileCallResult =
                    selectProfile(nonKidsProfile?.getProfileGuid(), null)
                // check if profile has been selected for user
                if (selectProfileCallResult.status.isSuccess()) {
                    val selectedProfile = selectProfileCallResult.profile
                    // A handle is set only when autoLogin is on and the chosen profile lacks one.
                    // The handle comes from the auto-handle agent of the GameFeaturesAgent, and
                    // any missing link in that chain skips setHandle without error.
                    if (params.autoLogin && UserAgentUtils.isHandleMissing(
                            selectedProfile
                        )
                    ) {
                        val suggestedHandle = NetflixPlatformProvider.netflixPlatformProperty
                            ?.getAgentRegistry()
                            ?.getAgent("GameFeaturesAgent")
                            ?.let { it as GameFeaturesAgent }
                            ?.getAutoHandleAgent()
                            ?.prefetchHandle()
                        Log.w("nf_userAgent", "autoSetting handle to %s", suggestedHandle?.handle)
                        if (suggestedHandle != null) {
                            val handle = suggestedHandle.handle
                            if (handle != null) {
                                // setHandle switches to IO and refreshes the profiles before
                                // returning here.
                                setHandle(handle)
                            }
                        }
                    }
                }
            }
        }

        // notify listeners of the successful login
        if (loginResult.status.isSuccess() && userStore.user != null) {
            // Listeners are notified only when the status succeeded and a user is in the store; a
            // successful status with no user notifies no one but still returns success.
            UserStatusNotifier.notifyLoggedIn(mainHandler, listeners)
        }
        // get user data
        return if (loginResult.status.isSuccess()) {
            // check if user was guest before login and mark the transfer
            if (getGuestAccountData() != null) {
                Log.i(
                    "nf_userAgent",
                    "loginUser: Guest account data found, mark transferInProgress: " + getGuestAccountData()!!.profileGuid
                )
                // A successful login made while guest data exists marks the store's guest flag.
                userStore.setGuestFlag(true)
            }
            val user = userStore.user
            UserAgent.LoginResult(
                loginResult.status,
                user?.getUserGuid(),
                user?.getProfileName(),
                loginResult.flowState
            )
        } else {
            // On failure the guid and name are null, but the flow state is still passed through
            // for the caller.
            UserAgent.LoginResult(
                loginResult.status,
                null,
                null,
                loginResult.flowState
            )
        }
    }

    /**
     * A user-requested logout takes the mutex-guarded path and waits for the backend request.
     */
    override suspend fun logoutUser(): Status =
        performClientLogout(UserAgent.LogoutReason.UserInitiated)

    /**
     * A null or empty token is ignored, and so is a call with no current profile. Otherwise the
     * token is set on the profile object and the profile is written back to the store.
     */
    override fun onGamerAccessTokenRenewed(gamerAccessToken: String?) {
        if (StringUtils.isNotEmpty(gamerAccessToken)) {
            getCurrentProfile()?.run {
                Log.d(
                    "nf_userAgent",
                    "onGamerAccessTokenRenewed updating gamerAccessToken"
                )
                setGamerAccessToken(gamerAccessToken)
                userStore.addOrUpdateProfile(this)
            }
        }
    }

    /**
     * Returns true only for the first call after setPendingDataDelete(true), then resets the flag.
     * Example: after set(true), the first call returns true and the next returns false. It is not
     * synchronized.
     */
    override fun oneTimeDeleteUserData(): Boolean = if (pendingDataDelete) {
        // one time delete
        pendingDataDelete = false
        true
    } else {
        false
    }

    /**
     * Returns false at once when shared logout is disabled. Otherwise it suspends until the store
     * read calls onNgpStoreReadDone, which must resume the continuation exactly once; a second
     * resume throws IllegalStateException.
     */
    override suspend fun performSharedLogoutCheck(accountGuid: String): Boolean {
        if (isSharedLogoutDisabled()) {
            Log.d("nf_userAgent", "performSharedLogoutCheck:: disabled")
            return false
        }
        return suspendCoroutine { continuation ->
            getHost().getNgpStore().readLogoutStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob> {
                // only blobs written by another app are of interest
                override fun isResponseValid(ngpStoreBlob: NgpStoreApi.LogoutStoreBlob?): Boolean =
                    ngpStoreBlob != null && getContext().packageName != ngpStoreBlob.getWriter()

                override fun onNgpStoreReadDone(ngpStoreBlob: NgpStoreApi.LogoutStoreBlob?) {
                    // The decision depends on the blob and the given account guid and is made in
                    // UserAgentUtils.isLogoutRequested; any false outcome resumes with false.
                    val shouldLogout = if (UserAgentUtils.isLogoutRequested(getContext(), ngpStoreBlob, accountGuid)) {
                        true
                    } else {
                        Log.d(
                            "nf_userAgent",
                            getContext().packageName + " onNgpStoreReadDone logoutStore is null"
                        )
                        false
                    }
                    continuation.resume(shouldLogout)
                }
            })
        }
    }

    /**
     * Each call builds a new refresher and runs its list refresh on IO; broadcastUpdates is passed
     * through unchanged.
     */
    override suspend fun refreshProfiles(broadcastUpdates: Boolean): UserAgent.AccountDataResult {
        Log.i("nf_userAgent", "refreshProfiles")

        return ProfilesRefresher(
            this
        ).let {
            withContext(Dispatchers.IO) {
                it.refreshProfileList(broadcastUpdates)
            }
        }
    }

    override fun removeListener(listener: UserStatusListener) {
        listeners.remove(listener)
    }

    /**
     * The SSO token is deleted before prepareLogout runs, so it is removed even when the logout
     * itself is skipped. This path does not take logoutMutex.
     */
    override fun requestMslLogout() {
        ssoTokenManager.deleteSsoToken("requestMslLogout")

        Log.i("nf_userAgent", "performMslLogout")
        if (prepareLogout().shouldLogout) {
            return
        }
        val reason = UserAgent.LogoutReason.MSL

        ErrorReportingState.setLogoutReason(reason.getReasonName())
        val userCredentialRegistry =
            getMSLUserCredentialRegistry().getUserId()
        MslCredentialsCleaner(
            userCredentialRegistry,
            null,
            userStore.currentProfileStore
        )

        // The backend logout runs in a separate coroutine. The side effects below do not wait for
        // its result, so local data is cleared whatever the request returns.
        launch {
            LogoutRequest(getGraphQLClient()).logout()
        }
        Log.i("nf_userAgent", "Logout is required by backend, not waiting for logout response")
        performLogoutSideEffects(reason)
    }

    /**
     * A non-member who is SignedIn and whose game trial status is ENDED is not logged out. Instead
     * the end-of-trial pref is set, SdkAuthActivity is opened and OK is returned. Any other user,
     * or any other trial status, goes through performClientLogout with the given reason.
     */
    override suspend fun requestNgpAccessLogout(reason: UserAgent.LogoutReason): Status {
        val isEndOfTrailLogout: Boolean =
            isNonMember() && (getHost().getAgent(
                ConfigurationAgent::class.java
            )!!.getGameTrialStatus()
                    == NGP_GameTrialStatus.ENDED) && (getUserState() == UserAgent.UserState.SignedIn)
        Log.i(
            "nf_userAgent",
            "isEndOfTrailLogout : $isEndOfTrailLogout, isTrailUser:"
        )
        return if (isEndOfTrailLogout) {
            PreferenceUtils.putBooleanPref(getContext(), "nf_user_end_of_trial", true)
            SdkAuthActivity.startSdkAuthActivity(
                getContext(),
                NetflixActivitySessionKeyGenerator.generate("endOfTrialUi")
            )
            CommonStatus.OK
        } else {
            performClientLogout(reason)
        }
    }

    /**
     * When shared logout is disabled, the result is OK and nothing is logged out.
     */
    override suspend fun requestSharedLogout(): Status = if (isSharedLogoutDisabled()) {
        Log.d("nf_userAgent", "requestSharedLogout disabled")
        CommonStatus.OK
    } else {
        performClientLogout(UserAgent.LogoutReason.SharedLogout)
    }

    /**
     * Builds a new switcher for each call from the MSL and logging agents and returns whatever its
     * switch reports.
     */
    override suspend fun selectProfile(profileId: String?, profileName: String?): UserAgent.ProfileSwitchResult {
        Log.i("nf_userAgent", "selectProfile $profileId")
        return ProfileSelector.create(
            this,
            mslLazy.value,
            loggingAgentLazy.value
        ).switchProfile(
            profileId,
            profileName
        )
    }

    /**
     * Must run before initAgent. requireNotNull throws IllegalArgumentException when no
     * ConfigAgent is registered. Building collector reads mslLazy.value, so MslAgent must also be
     * registered by now.
     */
    override fun setHost(netflixPlatformProperty: AgentHost) {
        super.setHost(netflixPlatformProperty)
        profileGateConfig = requireNotNull(netflixPlatformProperty.getAgent(ConfigurationAgent::class.java))
            .getProfileGateConfig()

        userStore = UserDataStore(
            getPlatformClientContext(),
            mainHandler,
            netflixPlatformProperty
        )

        collector = NgpConfigurationProvider(getContext(), mslLazy.value, userStore)
    }

    /**
     * The handle request runs on IO, and the profiles are refreshed whatever the result. Example:
     * a SignedIn profile with no handle sets one with an Ok result. Listeners get onHandleSet on
     * Main, and because the profile has just become ready they also get one notifyLoggedIn.
     */
    override suspend fun setHandle(newHandle: String): SetHandleRequest.Result {
        return withContext(Dispatchers.IO) {
            val wasProfileReadyToUse = isProfileReadyToUse()
            val registerHandle = SetHandleRequest(this@UserAgentImpl, newHandle)
            val result: SetHandleRequest.Result =
                registerHandle.setHandle()

            // Refresh profile values to include new changed handle value
            refreshProfiles()
            // Identity comparison against the Ok enum constant; other codes skip onHandleSet and
            // the guest-id update.
            if (result.metric === SetHandleResultCode.Ok) {
                if (UserType.isTemporary(getUserType())) {
                    // For a temporary user, the new full handle becomes the stored guest profile
                    // id.
                    userStore.setGuestProfileId(getCurrentProfile()?.getFullHandle())
                }

                // do follow up flow for setHandle
                withContext(Dispatchers.Main) {
                    for (listener in listeners) {
                        listener.onHandleSet(result)
                    }
                }
            }

            // continue if the profile just became ready to use
            if (!wasProfileReadyToUse && isProfileReadyToUse()) {
                withContext(Dispatchers.Main) {
                    UserStatusNotifier.notifyLoggedIn(mainHandler, listeners)
                }
            }
            result
        }
    }

    /**
     * Does nothing when there is no current profile.
     */
    override fun setPreferredLanguage(preferredLanguage: String) {
        getCurrentProfile()?.setGamePreferredLanguage(preferredLanguage)
    }

    /**
     * True when the profile is not ready, or when either the profile gate or the profile menu is
     * enabled. Example: a ready profile with both disabled gives false.
     */
    override fun shouldShowProfileGateOrMenu(): Boolean = isProfileReadyToUse().let {
        !it || profileGateConfig.isProfileGateEnabled() || profileGateConfig.isProfileMenuEnabled()
    }

    override fun signupAccountConfirm(
        emailAddress: String,
        credentials: NGPSignupAccountConfirmInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        val collector = SignupAccountConfirmHandler(
            this,
            mslLazy.value,
            getLogger()
        )
        // Runs in a new coroutine and returns at once; the outcome arrives only through the
        // callback.
        launch { collector.confirmAccount(emailAddress, credentials, callback) }
    }

    /**
     * Stamps the serviced time and clears the logout flag, as loginUser does, before creating the
     * guest account; results come back through the callback.
     */
    override fun signupCreateGuestAccount(callback: UserAgent.NgpSignupStepCallback) {
        PreferenceUtils.putLongPref(
            getContext(),
            "pref_ngp_logout_serviced_time",
            TimeProvider.Default.now()
        )
        PreferenceUtils.apply(getContext())
        logoutInProgress.set(false)

        GuestAccountCreator(
            this, mslLazy.value,
            getLogger(), loggingAgentLazy.value
        ).createGuestAccount(callback)
    }

    /**
     * Unlike the other signup steps, this one writes no serviced time and does not touch the
     * logout flag.
     */
    override fun signupNavigateBack(step: String, token: String, callback: UserAgent.NgpSignupStepCallback) {
        SignupNavigateBackRequest(
            getContext(),
            getGraphQLClient(),
            step,
            token,
            callback
        )
            .navigateBack()
    }

    override fun signupRegistrationSubmit(
        emailAddress: String,
        credentials: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        PreferenceUtils.putLongPref(
            getContext(),
            "pref_ngp_logout_serviced_time",
            TimeProvider.Default.now()
        )
        PreferenceUtils.apply(getContext())
        logoutInProgress.set(false)
        SignupRegistrationHandler(
            this,
            mslLazy.value,
            getLogger()
        ).submitRegistration(emailAddress, credentials, callback)
    }

    override fun signupReturningAccountContinue(emailAddress: String, callback: UserAgent.NgpSignupStepCallback) {
        ReturningAccountHandler(
            this,
            mslLazy.value,
            getLogger()
        ).confirmReturningAccount(
            emailAddress,
            callback
        )
    }

    /**
     * Stamps the serviced time, then either returns early because SSO is disabled or runs the SSO
     * workflow and turns its status into a screen decision.
     */
    override suspend fun startSsoFlow(): PlayerAccessResult {
        PreferenceUtils.putLongPref(
            getContext(),
            "pref_ngp_logout_serviced_time",
            TimeProvider.Default.now()
        )
        PreferenceUtils.apply(getContext())

        val putLoggingConfig = getHost().getAgent(
            ConfigurationAgent::class.java
        )!!
        // When SSO is disabled the login screen is returned with OK, and the workflow is never
        // built; the time stamp has already been written.
        if (putLoggingConfig.isSsoDisabled()) {
            Log.d("nf_userAgent", "startSsoFlow sso flow disabled.")
            return PlayerAccessResult(
                PlayerAccessAction.SHOW_LOGIN_SCREEN, CommonStatus.OK, "SSO disabled"
            )
        }

        val status = SsoLoginHandler(
            this@UserAgentImpl,
            mslLazy.value,
            getHost().getNgpStore(),
            getLogger()
        ).execute()
        Log.i("nf_userAgent", "onSsoLoginComplete $status")
        // Success notifies listeners and asks for the profile gate with the ssoTokenSignIn reason.
        return if (status.isSuccess()) {
            UserStatusNotifier.notifyLoggedIn(mainHandler, listeners)
            PlayerAccessResult(
                PlayerAccessAction.SHOW_PROFILE_GATE,
                CommonStatus.OK,
                profileGateReason = ProfileGateReason.ssoTokenSignIn
            )
        } else if (status.getStatusCode() === StatusCode.SIGNIN_NO_SSO_TOKEN ||
            status.getStatusCode() === StatusCode.CONSUME_SSO_TOKEN_FAILURE ||
            status.getStatusCode() === StatusCode.CONSUME_SSO_TOKEN_INVALID
        ) {
            // A missing, failed or invalid SSO token is not treated as an error: the login screen
            // is shown with OK, and the status code name is the message.
            PlayerAccessResult(
                PlayerAccessAction.SHOW_LOGIN_SCREEN, CommonStatus.OK,
                status.getStatusCode().name
            )
        } else {
            // Any other failure passes the original status through with SHOW_ERROR.
            PlayerAccessResult(PlayerAccessAction.SHOW_ERROR, status, "SSO error")
        }
    }

    /**
     * The auth code string is handed to the user store, which builds the guest profile from it.
     */
    override fun storeGuestAuthCode(authCode: String) {
        userStore.setGuestProfileFromString(authCode)
    }

    /**
     * Called by the handler started in initAgent; the status it receives, success or failure, goes
     * straight on to onInitComplete.
     */
    override fun onInitialized(status: Status) {
        Log.i(
            "nf_userAgent",
            "Initialization was success: " + status.isSuccess()
        )
        onInitComplete(status)
    }

    /**
     * Runs under logoutMutex. It deletes the SSO token unless the reason is SharedLogout, returns
     * early when prepareLogout says to stop, waits for the backend logout, resets the flag and
     * always applies the local side effects.
     */
    private suspend fun performClientLogout(logoutReason: UserAgent.LogoutReason): Status = logoutMutex.withLock {
        Log.i("nf_userAgent", "logoutUser: logoutReason=$logoutReason")
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            Log.i(
                "nf_userAgent",
                "${getPackageName2()} performClientLogout: deleteSsoToken"
            )
            ssoTokenManager.deleteSsoToken("performClientLogout")
        }
        prepareLogout().run {
            if (shouldLogout) {
                // Each stop branch of prepareLogout supplies a non-null status, so the throw is
                // not reached through the shown branches.
                return@withLock status ?: throw IllegalStateException()
            }
        }
        ErrorReportingState.setLogoutReason(logoutReason.getReasonName())
        MslCredentialsCleaner(
            getMSLUserCredentialRegistry().getUserId(),
            null,
            userStore.currentProfileStore
        )

        val logoutStatus = LogoutRequest(getGraphQLClient()).logout()
        // The flag is cleared once the backend call returns, before the local data is cleared.
        logoutInProgress.set(false)

        if (logoutStatus.isSuccess()) {
            Log.i(
                "nf_userAgent",
                "Logout was user initiated; successfully registered with backend, clear user data..."
            )
        } else {
            Log.w(
                "nf_userAgent",
                "Logout was user initiated; fail to register with backend, clear user data..."
            )
        }
        performLogoutSideEffects(logoutReason)
        // Returns OK even when the backend logout failed, because the local data has been cleared
        // either way.
        CommonStatus.OK
    }

    /**
     * The current profile store doubles as the MSL credential registry; both logout paths read the
     * user id from it.
     */
    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry =
        userStore.currentProfileStore

    fun setPendingDataDelete(pendingDataDelete: Boolean) {
        this.pendingDataDelete = pendingDataDelete
    }

    override fun getAgentName(): String = tag

    /**
     * The steps run in this order: log a SignedOut event, clear the config cache, re-init logging,
     * clear language prefs, log the store out, clear MSL user data, drop any offline token, clear
     * caches, reset the menu button and notify listeners. The when expression must cover every
     * LogoutReason, so a new reason needs its own label here.
     */
    private fun performLogoutSideEffects(logoutReason: UserAgent.LogoutReason) {
        getLogger().logEvent(
            SignedOut(
                when (logoutReason) {
                    UserAgent.LogoutReason.UserInitiated -> "UserInitiated"
                    UserAgent.LogoutReason.NgpAccessDeniedLogout -> "ngpAccessDeniedLogout"
                    UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested ->
                        "ngpAccessDeniedLogoutSuggested"

                    UserAgent.LogoutReason.MSL -> "msl"
                    UserAgent.LogoutReason.SharedLogout -> "sharedLogout"
                }
            )
        )

        collector?.clearCache()
        flushLogsOnLogout()
        LanguagePreferences.getInstance(getContext()).clear()
        userStore.onLogout(logoutReason)
        mslLazy.value.clearUserData()
        // OfflineTokenAgent is optional; when none is registered this step is skipped.
        getHost().getAgent(OfflineTokenAgent::class.java)?.run {
            Log.i("nf_userAgent", "doLogout clearing offline token")
            clearOfflineToken()
        }
        // Runs after userStore.onLogout, so the store is rebuilt only after its logout handling.
        clearUserCaches()

        // reset the game menu button state
        GameMenuButtonPopupWindow.reset()

        UserStatusNotifier.notifyLoggedOut(
            mainHandler,
            listeners,
            logoutReason
        )
    }

    /**
     * On the main thread, reinit runs directly and any exception reaches the caller. Off the main
     * thread, it is posted to Main, and any throwable is caught and logged.
     */
    private fun flushLogsOnLogout() {
        if (ThreadUtils.isOnMainThread()) {
            loggingAgentLazy.value.reinit()
        } else {
            launch(Dispatchers.Main) {
                try {
                    loggingAgentLazy.value.reinit()
                } catch (e: Throwable) {
                    Log.e("nf_userAgent", e, "Failed log re-init!")
                }
            }
        }
    }

    /**
     * True when the config agent disables shared logout or the user type is GUEST; the !! throws
     * when no ConfigAgent is registered.
     */
    private fun isSharedLogoutDisabled(): Boolean {
        return getHost().getAgent(
            ConfigurationAgent::class.java
        )!!.isSharedLogoutDisabled()
                || getUserType() == UserType.GUEST
    }

    /**
     * Used only through mslLazy, so it runs on first access; !! throws when the agent is not
     * registered. The two lookups below behave the same way.
     */
    private fun mslAgent(): MslAgent =
        getHost().getAgent(MslAgent::class.java)!!

    private fun loggingAgent(): LoggingAgent =
        getHost().getAgent(LoggingAgent::class.java)!!

    private fun deviceAuthAgent(): DeviceAuthAgent =
        getHost().getAgent(DeviceAuthAgent::class.java)!!

    /**
     * The decision that prepareLogout returns; a status is present only when shouldLogout is true.
     */
    private data class ShouldLogoutWithStatus(val shouldLogout: Boolean, val status: Status?)

    companion object
}

/** The agent's application context (ServiceAgent.getContext) in the property form the user flows read. */
val UserAgentImpl.context: android.content.Context
    get() = getContext()
