/*
 * Backs a settings menu screen: it loads profiles, the about-game details, the games logo, the
 * user type and, when those features are enabled, social and achievement data from the
 * repositories, and exposes each result as LiveData or StateFlow. Repository calls run on
 * ioDispatcher, and most results are handed back on mainDispatcher before state is written.
 * Navigation requests go out as one-shot Event values through navigateTo, whether they come from
 * the public open* methods or from Compose UiEvents routed through uiEventHandler. Assigning a
 * non-null currentProfile is the hub: it starts the social, achievement and user-type fetches, and
 * it is reached after a successful profile refresh by way of fetchProfilesList and
 * handleProfilesListResponse.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netflix.games.progression.achievements.AchievementsFeature
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.SocialFeatures
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.menu.menu2.MenuUiEvent
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.PreferenceUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuSettingsViewModel(
    internal val menuRepository: MenuRepository,
    private val authRepo: AuthRepository,
    private val achievementsRepo: AchievementsRepo,
    internal val socialRepo: SocialRepo,
    application: Application,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : AndroidViewModel(application) {

    /**
     * Used only by the launch in fetchAboutGameInfo, so an exception from getEsn there is dropped
     * and the first posted MenuAboutGame, with an empty esn, stays in place.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * One-shot requests posted through navigateTo; everything except ShowLogoutError is a
     * singleton, and ShowLogoutError carries the failing Status and its optional message.
     */
    sealed class Event {
        object Close : Event()
        object OpenHelp : Event()
        object OpenOnlineVisibility : Event()
        object OpenAchievements : Event()
        object OpenFriends : Event()
        object OpenBlockedPlayers : Event()
        object OpenGameHandle : Event()
        object OpenAccountSetting : Event()
        object OpenProfileSelector : Event()
        object OpenCommunityGuidelines : Event()
        object OpenUpsellSignIn : Event()
        object OpenUpsellSignUp : Event()
        object OpenUpsellRegister : Event()
        object SignOut : Event()
        object Loading : Event()
        object ShowRefreshProfilesError : Event()
        data class ShowLogoutError(val status: Status, val message: String?) : Event()
    }

    private val appContext = application
    /**
     * Every assignment also pushes the value into currentProfileState, which drives invitesCount
     * and availableFriendsCount; a non-null value also restarts the feature-gated fetches and
     * fetchUserType, even when the same profile is assigned again, while null only clears the
     * state.
     */
    var currentProfile: UserProfile? = null
        set(value) {
            field = value
            currentProfileMutable.value = value
            value?.let {
                if (SocialFeatures.isEnabled()) {
                    fetchOnlineVisibilitySetting()
                    fetchSocials()
                }
                if (AchievementsFeature.isEnabled()) {
                    fetchAchievementCount()
                }

                fetchUserType()
            }
        }
    /**
     * Read once at construction with an empty default; it must be declared before
     * gamesLogoMutable, which it seeds, so the menu shows the last stored logo before
     * fetchGameLogo returns.
     */
    private val cachedGameLogo =
        PreferenceUtils.getString(application, NETFLIX_GAME_LOGO_KEY_FOR_MENU, "")
    /**
     * Posted values are observed once as navigation requests rather than kept as screen state.
     */
    val navigateTo = SingleLiveEvent<Event>()
    private val currentProfileMutable = MutableStateFlow<UserProfile?>(null)
    val currentProfileState: StateFlow<UserProfile?> = currentProfileMutable.asStateFlow()
    /**
     * Rebuilt by fetchSocials after the social module is refreshed, then copied into
     * socialFeatureFlagsMutable.
     */
    private var socialFeatureFlags = SocialFeatures.createFeatureFlags()
    private val socialFeatureFlagsMutable = MutableStateFlow(
        SocialFeatures.createFeatureFlags()
    )
    val socialFeatureFlagsState: StateFlow<SocialFeatureFlags> = socialFeatureFlagsMutable.asStateFlow()

    private val profilesMutable = MutableLiveData<List<UserProfile>>()
    private val aboutGameMutable = MutableLiveData<MenuAboutGame>()
    private val achievementCountMutable = MutableLiveData<AchievementCount>()
    /**
     * Starts true and is set to false by handleProfilesListResponse or by setLoadingForCompose.
     */
    private val isLoadingMutable = MutableStateFlow(true)
    private val hasNetworkMutable = MutableStateFlow(true)
    private val onlineVisibilitySettingMutable: MutableStateFlow<OnlineVisibilitySettingWrapper?> =
        MutableStateFlow(null)

    /**
     * Returns the number of invites the user has on this profile.
     * [invitesCount] is updated when the current user's profile changes.
     */

    val invitesCount: StateFlow<Int> by lazy {
        // flatMapLatest cancels the repository flow of the previous profile whenever the profile
        // changes, and a null profile yields 0; built lazily, so nothing is collected until the
        // first read.
        currentProfileState.flatMapLatest { profile ->
            if (profile == null) flowOf(0) else socialRepo.observeIncomingRequestCount()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(TIMEOUT_MS),
            initialValue = 0
        )
    }

    /**
     * Returns the number of available friends of the current profile.
     * [availableFriendsCount] is updated when the current user's profile changes.
     */
    val availableFriendsCount: StateFlow<Int> by lazy {
        // Same pattern as invitesCount: switches to socialRepo.observeOnlineFriendCount for a
        // non-null profile, and WhileSubscribed keeps the upstream alive for TIMEOUT_MS after the
        // last subscriber leaves.
        currentProfileState.flatMapLatest { profile ->
            if (profile == null) flowOf(0) else socialRepo.observeOnlineFriendCount()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(TIMEOUT_MS),
            initialValue = 0
        )
    }

    private val gamesLogoMutable = MutableStateFlow(cachedGameLogo)
    private val accountUpgradeConfigMutable =
        MutableLiveData<MenuRepository.FetchAccountUpgradeConfigResult>()
    private val userTypeMutable = MutableStateFlow<UserType?>(null)

    /**
     * Single entry point for Compose events; onUiEvent sends them on to menu or base handlers.
     */
    val uiEventHandler: UiEventHandler = UiEventHandler { event -> onUiEvent(event) }

    val aboutGame: LiveData<MenuAboutGame> = aboutGameMutable
    val accountUpgradeConfig: LiveData<MenuRepository.FetchAccountUpgradeConfigResult> =
        accountUpgradeConfigMutable
    val achievementCount: LiveData<AchievementCount> = achievementCountMutable
    val profiles: LiveData<List<UserProfile>> = profilesMutable
    val gamesLogo: StateFlow<String> = gamesLogoMutable.asStateFlow()
    val hasNetwork: StateFlow<Boolean> = hasNetworkMutable
    val isLoading: StateFlow<Boolean> = isLoadingMutable
    /**
     * Each read wraps the same underlying flow, so collectors see every update written by
     * fetchOnlineVisibilitySetting.
     */
    val onlineVisibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>
        get() = onlineVisibilitySettingMutable.asStateFlow()
    val userType: StateFlow<UserType?>
        get() = userTypeMutable.asStateFlow()

    private var achievementCountJob: Job? = null

    /**
     * The collection lasts until the next call or until viewModelScope is cancelled, so every
     * emission keeps updating achievementCount from the IO dispatcher by way of postValue.
     */
    fun fetchAchievementCount() {
        // Cancelling the previous job first keeps at most one collector alive, because repeated
        // calls from the profile setter or onNetworkChange would otherwise stack collectors.
        achievementCountJob?.cancel()
        achievementCountJob = viewModelScope.launch(ioDispatcher) {
            achievementsRepo.achievementCounts().collect {
                achievementCountMutable.postValue(it)
            }
        }
    }

    /**
     * Publishes in two steps: the locally held setting appears at once, then the fetched one
     * replaces it. If the fetch result has null data, the state becomes null even when the cached
     * value was ONLY_YOU.
     */
    fun fetchOnlineVisibilitySetting() {
        viewModelScope.launch(ioDispatcher) {
            val cachedSetting = socialRepo.getOnlineVisibility()
            onlineVisibilitySettingMutable.value =
                onlineVisibilitySettingToWrapper(cachedSetting)

            val freshSetting = socialRepo.fetchOnlineVisibility()
            onlineVisibilitySettingMutable.value =
                onlineVisibilitySettingToWrapper(freshSetting.data)
        }
    }

    /**
     * Only ONLY_FRIENDS asks menuRepository for the current game title, which the wrapper carries;
     * ONLY_YOU maps to the object, and any other value, including null, gives null.
     */
    private suspend fun onlineVisibilitySettingToWrapper(
        setting: OnlineVisibilitySetting?
    ): OnlineVisibilitySettingWrapper? = when (setting) {
        OnlineVisibilitySetting.ONLY_FRIENDS -> {
            val currentGameTitle = menuRepository.getCurrentGameTitle()
            OnlineVisibilitySettingWrapper.OnlyFriends(currentGameTitle)
        }
        OnlineVisibilitySetting.ONLY_YOU -> OnlineVisibilitySettingWrapper.OnlyYou
        else -> null
    }

    /**
     * Lets Compose callers change the loading flag directly instead of waiting for the profile
     * list.
     */
    fun setLoadingForCompose(isLoading: Boolean) {
        isLoadingMutable.value = isLoading
    }

    fun allowSignUp(): Boolean = menuRepository.isSignUpEnabled()

    fun allowUpsellToRegisteredGuest(): Boolean = menuRepository.isRegisteredGuestModeEnabled()

    /**
     * The version and onboarding values are read synchronously on the caller's thread; the ESN
     * lookup is the only part moved to the IO dispatcher.
     */
    fun fetchAboutGameInfo(context: Context) {
        val version = menuRepository.getNgpUserVersion()
        val gameAppVersion = menuRepository.getGameAppVersion(context)
        val gameAppBuildVersion = menuRepository.getGameAppBuildVersion(context)
        val messagingInfo = menuRepository.getMessagingOnboardingInfo(context)

        // A first value goes out at once with an empty esn, so the screen can render before getEsn
        // completes.
        aboutGameMutable.postValue(
            MenuAboutGame(
                esn = "",
                sdkVersion = version,
                messagingOnboardingInfo = messagingInfo,
                gameVersion = gameAppVersion,
                gameBuildVersion = gameAppBuildVersion
            )
        )

        viewModelScope.launch(ioDispatcher + exceptionHandler) {
            val esn = menuRepository.getEsn()

            // The second value repeats every field and adds the esn; it is set on the main
            // dispatcher because LiveData.value must be written there.
            withContext(mainDispatcher) {
                aboutGameMutable.value =
                    MenuAboutGame(
                        esn = esn,
                        sdkVersion = version,
                        messagingOnboardingInfo = messagingInfo,
                        gameVersion = gameAppVersion,
                        gameBuildVersion = gameAppBuildVersion
                    )
            }
        }
    }

    fun fetchAccountUpgradeConfig() {
        viewModelScope.launch(ioDispatcher) {
            val result: MenuRepository.FetchAccountUpgradeConfigResult =
                menuRepository.fetchAccountUpgradeConfig()
            withContext(mainDispatcher) {
                accountUpgradeConfigMutable.value = result
            }
        }
    }

    /**
     * The token result's metric is used as the URL: non-null opens it, null calls onError, and
     * both callbacks run on mainDispatcher.
     */
    fun fetchAutoLoginTokenAndOpenUrlInApp(openUrlInApp: (url: String) -> Unit, onError: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val result = menuRepository.createAutoLoginToken()
            withContext(mainDispatcher) {
                val url = result.metric
                if (url != null) openUrlInApp(url) else onError()
            }
        }
    }

    fun fetchGameLogo() {
        viewModelScope.launch(ioDispatcher) {
            val logoUrl = menuRepository.getLocalizedNetflixGamesLogo()
            // A null or blank result leaves both the displayed logo and the stored preference
            // unchanged; otherwise the URL is persisted so the next instance starts with it.
            if (!logoUrl.isNullOrBlank()) {
                PreferenceUtils.putString(appContext, NETFLIX_GAME_LOGO_KEY_FOR_MENU, logoUrl)
                gamesLogoMutable.update { logoUrl }
            }
        }
    }

    fun fetchProfilesList() {
        viewModelScope.launch(ioDispatcher) {
            val result = menuRepository.getProfilesList()
            withContext(mainDispatcher) {
                handleProfilesListResponse(result.status, result.profiles, result.currentProfile)
            }
        }
    }

    /**
     * The feature check is repeated inside the coroutine, so a call from outside the gated paths
     * still does nothing when social features are off.
     */
    fun fetchSocials() {
        viewModelScope.launch(ioDispatcher) {
            // No need to fetch if social features are disabled
            if (!SocialFeatures.isEnabled()) return@launch

            // The order matters: flags are pushed to the social module and refreshed before the
            // snapshot is rebuilt, so the published flags reflect the refresh.
            socialRepo.pushFeatureFlagsToSocialModule()
            socialRepo.refreshSocialFeatures()

            socialFeatureFlags = SocialFeatures.createFeatureFlags()
            socialFeatureFlagsMutable.value = socialFeatureFlags
        }
    }

    fun fetchUserType() {
        viewModelScope.launch(ioDispatcher) {
            val type: UserType = authRepo.getUserType()
            userTypeMutable.update { type }
        }
    }

    /**
     * Cold flow: each collection repeats the help URL lookup on the IO dispatcher and emits
     * exactly one value.
     */
    fun getHelpUrl(): Flow<String> = flow {
        val url = withContext(ioDispatcher) {
            menuRepository.getHelpUrl(appContext)
        }
        emit(url)
    }

    /**
     * Only a failed logout produces an event, ShowLogoutError; success posts nothing here.
     */
    fun logout() {
        viewModelScope.launch(ioDispatcher) {
            val result = menuRepository.logout()
            withContext(mainDispatcher) {
                handleLogoutResponse(result, result.message)
            }
        }
    }

    fun onAchievements() {
        navigateTo.postValue(Event.OpenAchievements)
    }

    /**
     * menuRepository.clear runs after the base cleanup, once the view model scope has been
     * cancelled.
     */
    override fun onCleared() {
        super.onCleared()
        menuRepository.clear()
    }

    fun onContinueToPlay() {
        navigateTo.postValue(Event.Close)
    }

    /**
     * Losing connectivity only updates hasNetwork; regaining it repeats the currentProfile
     * setter's fetches and also refreshes the profile list.
     */
    fun onNetworkChange(context: Context) {
        val hasNetwork = ConnectivityUtils.hasRequiredCapabilities(context)
        hasNetworkMutable.value = hasNetwork
        if (hasNetwork) {
            refreshProfilesListAsync()
            if (SocialFeatures.isEnabled()) {
                fetchOnlineVisibilitySetting()
                fetchSocials()
            }
            if (AchievementsFeature.isEnabled()) {
                fetchAchievementCount()
            }
            fetchUserType()
        }
    }

    fun openAccountSetting() {
        navigateTo.postValue(Event.OpenAccountSetting)
    }

    fun openBlockedPlayers() {
        navigateTo.postValue(Event.OpenBlockedPlayers)
    }

    fun openCommunityGuidelines() {
        navigateTo.postValue(Event.OpenCommunityGuidelines)
    }

    fun openFriends() {
        navigateTo.postValue(Event.OpenFriends)
    }

    fun openGameHandle() {
        navigateTo.postValue(Event.OpenGameHandle)
    }

    fun openHelp() {
        navigateTo.postValue(Event.OpenHelp)
    }

    fun openOnlineVisibility() {
        navigateTo.postValue(Event.OpenOnlineVisibility)
    }

    fun openProfileSelector() {
        navigateTo.postValue(Event.OpenProfileSelector)
    }

    fun openSignOut() {
        navigateTo.postValue(Event.SignOut)
    }

    fun openUpsellRegister() {
        navigateTo.postValue(Event.OpenUpsellRegister)
    }

    fun openUpsellSignIn() {
        navigateTo.postValue(Event.OpenUpsellSignIn)
    }

    fun openUpsellSignUp() {
        navigateTo.postValue(Event.OpenUpsellSignUp)
    }

    /**
     * Loading is posted straight away while the refresh is still running, so the UI can show
     * progress until a profile list or ShowRefreshProfilesError arrives.
     */
    fun refreshProfilesList() {
        refreshProfilesListAsync()
        navigateTo.postValue(Event.Loading)
    }

    /**
     * Starts the chain refreshProfiles, then handleRefreshProfilesResponse, then
     * fetchProfilesList, then handleProfilesListResponse, which assigns currentProfile and so
     * triggers the per-profile fetches.
     */
    fun refreshProfilesListAsync() {
        viewModelScope.launch(ioDispatcher) {
            val result = menuRepository.refreshProfiles()
            withContext(mainDispatcher) {
                handleRefreshProfilesResponse(result)
            }
        }
    }

    /**
     * CLOSE_MENU takes priority: the menu is asked to close, and the profile, list and loading
     * flag are left untouched.
     */
    internal fun handleProfilesListResponse(status: Status, profiles: List<UserProfile>, profile: UserProfile?) {
        if (status == CommonStatus.CLOSE_MENU) {
            navigateTo.postValue(Event.Close)
            return
        }
        // Assigning here runs the currentProfile setter, which starts the social, achievement and
        // user-type fetches when the profile is non-null.
        currentProfile = profile
        // Kids profiles are not offered in the menu
        profilesMutable.postValue(profiles.filter { !it.isKidsProfile() })
        isLoadingMutable.value = false
    }

    /**
     * Success does not use the refreshed data directly; it triggers a new fetchProfilesList to
     * load the list and the current profile.
     */
    internal fun handleRefreshProfilesResponse(result: Status) {
        when {
            result.isSuccess -> {
                fetchProfilesList()
            }
            else -> {
                navigateTo.postValue(Event.ShowRefreshProfilesError)
            }
        }
    }

    internal fun handleLogoutResponse(result: Status, message: String?) {
        if (!result.isSuccess) {
            navigateTo.postValue(Event.ShowLogoutError(result, message))
        }
    }

    /**
     * Events that are neither MenuUiEvent nor BaseUiEvent are ignored.
     */
    private fun onUiEvent(event: UiEvent) {
        when (event) {
            is MenuUiEvent -> handleMenuUiEvent(event)
            is BaseUiEvent -> handleBaseUiEvent(event)
            else -> { /* no-op */
            }
        }
    }

    /**
     * Each menu event maps to exactly one public method, so Compose and the older callers post the
     * same navigation Events.
     */
    private fun handleMenuUiEvent(event: MenuUiEvent) {
        when (event) {
            MenuUiEvent.MenuItemAchievementsClicked -> onAchievements()
            MenuUiEvent.MenuItemFriendsClicked -> openFriends()
            MenuUiEvent.OpenAccountSettings -> openAccountSetting()
            MenuUiEvent.OpenBlockedPlayers -> openBlockedPlayers()
            MenuUiEvent.OpenCommunityGuidelines -> openCommunityGuidelines()
            MenuUiEvent.OpenGameHandle -> openGameHandle()
            MenuUiEvent.OpenHelp -> openHelp()
            MenuUiEvent.OpenOnlineVisibility -> openOnlineVisibility()
            MenuUiEvent.OpenProfileSelector -> openProfileSelector()
            MenuUiEvent.SignOut -> openSignOut()
        }
    }

    /**
     * Both back navigation and BackToGame close the menu; closing the error dialog and retrying
     * connectivity change no state here.
     */
    private fun handleBaseUiEvent(event: BaseUiEvent) {
        when (event) {
            is BaseUiEvent.CloseErrorDialog -> { /* no-op */
            }
            BaseUiEvent.NavigationBack,
            BaseUiEvent.BackToGame -> navigateTo.postValue(Event.Close)
            BaseUiEvent.RetryConnectivity -> { /* no-op */
            }
        }
    }

    companion object : LogTag(MenuSettingsViewModel::class.java.simpleName) {
        /**
         * Milliseconds that the social count flows stay subscribed after their last collector goes
         * away, so a brief gap, such as a configuration change, does not restart them.
         */
        private const val TIMEOUT_MS = 5000L

        /**
         * SharedPreferences key under which fetchGameLogo stores the logo URL and from which the
         * next instance seeds gamesLogo.
         */
        private const val NETFLIX_GAME_LOGO_KEY_FOR_MENU = "netflixGameLogoUrlForDiscoveryMenu"
    }
}
