/*
 * Builds a Compose screen that shows either a discovery home or a profile gate, chosen by a
 * MenuSettingType argument and by screen orientation. In onCreateView it gets two activity-scoped
 * view models: MenuSettingsViewModel, which serves profile, achievement, social and account
 * actions, and DiscoveryViewModel, which serves game listings and internet state. It then starts
 * their data loads and wires MenuActionHandler to the settings view model's events. Finally it
 * returns a ComposeView whose composables read state from both view models. User actions come back
 * through an event handler that routes each event to one of the view models or to discoveryCl.
 * menuSettingsViewModel must be assigned before menuActionHandler or any callback method is first
 * used.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.AchievementsFeature
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.repo.AchievementsRepoProvider
import com.netflix.games.social.SocialFeatures as SocialFeature
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.text.ColorTokens as TokenColors
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActivityCallbacks
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomeLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGateLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGatePortrait
import com.netflix.nfgsdk.R
import unnamed.DiscoveryRepoProvider

/**
 * Discovery menu fragment, showing the home or the profile gate.
 */
internal class DiscoveryMenuFragment : NetflixFragment(), MenuActivityCallbacks {
    /**
     * These repos are created once per fragment instance and used only by the view model factories
     * in onCreateView. Because those view models are scoped to the activity, a factory runs only
     * when no instance exists yet, so a later fragment on the same activity leaves its repos
     * unused.
     */
    private val achievementsRepo: AchievementsRepo = AchievementsRepoProvider.create()
    private val discoveryRepo: DiscoveryRepo = DiscoveryRepoProvider.getDiscoveryRepo()
    private val socialRepo: SocialRepo = SocialRepoProvider.create()
    /**
     * The session id is read once, when the fragment is constructed. The same MenuCL goes both to
     * the settings view model factory and to menuActionHandler's event observation.
     */
    private val menuCL = MenuCL(NetflixPlatformProvider.gamePlaySessionId)
    /**
     * Handed to DiscoveryViewModelFactory and also called directly by the event handler, which
     * logs the play and resume button views and impressions.
     */
    internal val discoveryCl = DiscoveryClImpl()
    /**
     * Assigned at the start of onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, and so does any earlier call to onNetworkChange,
     * fetchProfilesList, refreshProfilesList, willStartHandleCreationFlow or menuActionHandler.
     */
    internal lateinit var menuSettingsViewModel: MenuSettingsViewModel
    private var progressBar: ProgressBar? = null

    /**
     * Like menuSettingsViewModel, this is only usable after onCreateView has assigned it;
     * onNetworkChange and the event handler read it.
     */
    internal lateinit var discoveryViewModel: DiscoveryViewModel
    /**
     * Lazy so that requireActivity runs only when the composition first reads it, which is after
     * the fragment is attached.
     */
    private val imageRepository by lazy {
        ImageRepository.from(requireActivity())
    }

    /**
     * The lazy initializer captures menuSettingsViewModel and the activity on first access, so it
     * must not run before onCreateView assigns the view model. The cast throws ClassCastException
     * if the host activity is not a NetflixActivity.
     */
    private val menuActionHandler by lazy {
        MenuActionHandler(menuSettingsViewModel, requireActivity() as NetflixActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Scoping to requireActivity() means the view model outlives fragment recreation and is
        // shared with any other fragment in the same activity; the factory is used only the first
        // time.
        menuSettingsViewModel = ViewModelProvider(
            requireActivity(),
            MenuSettingsViewModelFactory(menuCL, achievementsRepo, socialRepo, requireActivity().application)
        )[MenuSettingsViewModel::class.java]

        // Reads the value that newInstance stores under the same key. If the arguments or the key
        // are missing, the type falls back to DISCOVERY_HOME_POST_PLAY. The two-argument
        // getSerializable overload exists only from API 33 on.
        val settingType = arguments?.getSerializable("MenuSettingType", MenuSettingType::class.java)
            ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY

        // settingType reaches DiscoveryViewModel only when the factory actually creates it. If the
        // activity already holds an instance built with another type, that instance is reused
        // unchanged, while the composable choice below still follows this fragment's settingType.
        discoveryViewModel = ViewModelProvider(
            requireActivity(),
            DiscoveryViewModelFactory(discoveryRepo, discoveryCl, settingType)
        )[DiscoveryViewModel::class.java]
        // Seeds the internet state before the first composition, so the screens can start from the
        // current connection status.
        discoveryViewModel.onNetworkChange(requireContext())

        // Starts every load the screens read: the profile list (fetched and also refreshed
        // asynchronously), about-game info and user type. Achievement counts are loaded only when
        // AchievementsFeature is supported; socials and the online-visibility setting only when
        // SocialFeature is enabled; otherwise that state keeps its default. The next statement is
        // the first access to menuActionHandler, and it relies on menuSettingsViewModel having
        // been assigned above. The loading callbacks it receives do nothing in this fragment.
        fetchProfilesList()
        menuSettingsViewModel.refreshProfilesListAsync()
        menuSettingsViewModel.fetchAboutGameInfo(requireContext())
        if (AchievementsFeature.isSupported()) {
            menuSettingsViewModel.fetchAchievementCount()
        }
        if (SocialFeature.isEnabled()) {
            menuSettingsViewModel.fetchSocials()
            menuSettingsViewModel.fetchOnlineVisibilitySetting()
        }
        menuSettingsViewModel.fetchUserType()

        // The fragment is passed as lifecycle owner.
        menuActionHandler.observeMenuSettingsViewModelEvents(this, menuCL, this::showLoadingScreen, this::hideLoadingScreen)

        // The returned view is the fragment's whole UI. There is no XML layout, so progressBar is
        // never attached to anything.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner, the fragment's view
            // lifecycle here, is destroyed, so the composition lives from onCreateView to
            // onDestroyView rather than to onDetach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProvideImageRepository(imageRepository) {
                    // Reading LocalConfiguration makes an orientation change recompose into the
                    // other branch. Any orientation other than landscape, including undefined,
                    // takes the portrait path.
                    val configuration = LocalConfiguration.current
                    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    if (isLandscape) {
                        // In landscape, pre-play and post-play home differ only in the play button
                        // string and the isPostPlay flag given to the event handler.
                        when (settingType) {
                            MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> DiscoveryHomeLandscape(
                                netState = discoveryViewModel.internetState,
                                discoveryViewState = discoveryViewModel.discoveryViewState,
                                currentGameState = discoveryViewModel.currentGameState,
                                gamesLogoState = discoveryViewModel.gamesLogoState,
                                playButtonTextResId = R.string.g2g_discovery_play_game_button,
                                isAchievementsSupported = AchievementsFeature.isSupported(),
                                currentProfileState = menuSettingsViewModel.currentProfileState,
                                formattedScoreState = menuSettingsViewModel.achievementCount,
                                aboutGame = menuSettingsViewModel.aboutGame,
                                eventHandler = getDiscoveryMenuFragmentEventHandler(false),
                                socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                                showUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                                showRegisterButton = menuSettingsViewModel.allowSignUp(),
                                userType = menuSettingsViewModel.userType,
                                invitesCountState = menuSettingsViewModel.invitesCount,
                                friendsCountState = menuSettingsViewModel.availableFriendsCount,
                                visibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState
                            )
                            // Post-play passes true to the event handler, so the continue-to-play
                            // button logs resume views and ResumeGameCommand instead of play.
                            MenuSettingType.DISCOVERY_HOME_POST_PLAY -> DiscoveryHomeLandscape(
                                netState = discoveryViewModel.internetState,
                                discoveryViewState = discoveryViewModel.discoveryViewState,
                                currentGameState = discoveryViewModel.currentGameState,
                                gamesLogoState = discoveryViewModel.gamesLogoState,
                                playButtonTextResId = R.string.g2g_discovery_resume_button,
                                isAchievementsSupported = AchievementsFeature.isSupported(),
                                currentProfileState = menuSettingsViewModel.currentProfileState,
                                formattedScoreState = menuSettingsViewModel.achievementCount,
                                aboutGame = menuSettingsViewModel.aboutGame,
                                eventHandler = getDiscoveryMenuFragmentEventHandler(true),
                                socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                                showUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                                showRegisterButton = menuSettingsViewModel.allowSignUp(),
                                userType = menuSettingsViewModel.userType,
                                invitesCountState = menuSettingsViewModel.invitesCount,
                                friendsCountState = menuSettingsViewModel.availableFriendsCount,
                                visibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState
                            )
                            // The landscape profile gate receives only the discovery view state,
                            // the current profile state and a pre-play handler; internet state and
                            // social flags are not passed.
                            MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> DiscoveryProfileGateLandscape(
                                stateFlow = discoveryViewModel.discoveryViewState,
                                profileGateFlow = menuSettingsViewModel.currentProfileState,
                                handler = getDiscoveryMenuFragmentEventHandler(false)
                            )
                            else -> {
                                // Any other MenuSettingType only logs an error. Nothing is
                                // composed, so the fragment shows an empty view.
                                Log.e(logTag, "Unsupported MenuSettingType: $settingType")
                            }
                        }
                    } else {
                        // Portrait screens also take a secondaryText string next to the primary
                        // button text.
                        when (settingType) {
                            MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> DiscoveryHomePortrait(
                                netState = discoveryViewModel.internetState,
                                discoveryViewState = discoveryViewModel.discoveryViewState,
                                currentGameState = discoveryViewModel.currentGameState,
                                gamesLogoState = discoveryViewModel.gamesLogoState,
                                primaryText = R.string.g2g_discovery_play_game_button,
                                secondaryText = R.string.g2g_discovery_play,
                                isAchievementsSupported = AchievementsFeature.isSupported(),
                                formattedScoreState = menuSettingsViewModel.achievementCount,
                                currentProfileState = menuSettingsViewModel.currentProfileState,
                                eventHandler = getDiscoveryMenuFragmentEventHandler(false),
                                aboutGame = menuSettingsViewModel.aboutGame,
                                socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                                showUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                                showRegisterButton = menuSettingsViewModel.allowSignUp(),
                                userType = menuSettingsViewModel.userType,
                                invitesCountState = menuSettingsViewModel.invitesCount,
                                friendsCountState = menuSettingsViewModel.availableFriendsCount,
                                visibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState
                            )
                            // Only post-play portrait gets custom border colours. The list holds
                            // four entries: the resolved Primary colour unchanged, then Secondary
                            // at alpha 0.4, 0.6 and 0.7.
                            MenuSettingType.DISCOVERY_HOME_POST_PLAY -> {
                                // Border colours: one opaque, then three with rising alpha
                                val borderColors = listOf(
                                    TokenColors.resolve(Token.ColorToken.Primary),
                                    TokenColors.resolve(Token.ColorToken.Secondary).copy(alpha = 0.4f),
                                    TokenColors.resolve(Token.ColorToken.Secondary).copy(alpha = 0.6f),
                                    TokenColors.resolve(Token.ColorToken.Secondary).copy(alpha = 0.7f)
                                )
                                DiscoveryHomePortrait(
                                netState = discoveryViewModel.internetState,
                                discoveryViewState = discoveryViewModel.discoveryViewState,
                                currentGameState = discoveryViewModel.currentGameState,
                                gamesLogoState = discoveryViewModel.gamesLogoState,
                                primaryText = R.string.g2g_discovery_resume_button,
                                secondaryText = R.string.g2g_discovery_resume,
                                isAchievementsSupported = AchievementsFeature.isSupported(),
                                formattedScoreState = menuSettingsViewModel.achievementCount,
                                currentProfileState = menuSettingsViewModel.currentProfileState,
                                eventHandler = getDiscoveryMenuFragmentEventHandler(true),
                                aboutGame = menuSettingsViewModel.aboutGame,
                                socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                                showUpsellToRegisteredGuest = menuSettingsViewModel.allowUpsellToRegisteredGuest(),
                                showRegisterButton = menuSettingsViewModel.allowSignUp(),
                                userType = menuSettingsViewModel.userType,
                                invitesCountState = menuSettingsViewModel.invitesCount,
                                friendsCountState = menuSettingsViewModel.availableFriendsCount,
                                visibilitySettingState = menuSettingsViewModel.onlineVisibilitySettingState,
                                borderColor = borderColors
                                )
                            }
                            // Unlike its landscape counterpart, the portrait profile gate also
                            // receives internet state, about-game info, social feature flags and
                            // user type.
                            MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> DiscoveryProfileGatePortrait(
                                internetState = discoveryViewModel.internetState,
                                discoveryViewState = discoveryViewModel.discoveryViewState,
                                currentProfileState = menuSettingsViewModel.currentProfileState,
                                aboutGame = menuSettingsViewModel.aboutGame,
                                eventHandler = getDiscoveryMenuFragmentEventHandler(false),
                                socialFeatureFlagsState = menuSettingsViewModel.socialFeatureFlagsState,
                                userType = menuSettingsViewModel.userType
                            )
                            else -> {
                                // Same fallback as in landscape: an error is logged and the screen
                                // stays blank.
                                Log.e(logTag, "Unsupported MenuSettingType: $settingType")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * MenuActivityCallbacks entry point. It is also called from onCreateView and onResume.
     */
    override fun fetchProfilesList() {
        menuSettingsViewModel.fetchProfilesList()
    }

    /**
     * Passed to menuActionHandler as a callback, so any hide request from the handler has no
     * visible effect here.
     */
    override fun hideLoadingScreen() {
        // no op
    }

    /**
     * Each view model re-evaluates connectivity with the current context. requireContext throws
     * IllegalStateException if this runs while the fragment is detached.
     */
    override fun onNetworkChange() {
        menuSettingsViewModel.onNetworkChange(requireContext())
        discoveryViewModel.onNetworkChange(requireContext())
    }

    /**
     * Stays false until the first onPause, which keeps the first onResume after creation from
     * repeating the loads that onCreateView just started. It is never set back to false, so every
     * resume after any pause refetches.
     */
    private var paused = false

    override fun onPause() {
        super.onPause()

        paused = true
    }

    override fun onResume() {
        super.onResume()

        // Example: create, resume (no refetch), pause, resume; the second resume fetches profiles
        // and refreshes network state in both view models.
        if (paused) {
            fetchProfilesList()
            onNetworkChange()

        }
    }

    /**
     * Forwards to the synchronous-named refreshProfilesList, whereas onCreateView uses
     * refreshProfilesListAsync.
     */
    override fun refreshProfilesList() {
        menuSettingsViewModel.refreshProfilesList()
    }

    /**
     * Also handed to menuActionHandler, so loading-screen requests show nothing in this fragment.
     */
    override fun showLoadingScreen() {
        // no op
    }

    /**
     * The first call also forces menuActionHandler's lazy creation, so it needs onCreateView to
     * have run.
     */
    override fun willStartHandleCreationFlow(): Boolean {
        return menuActionHandler.checkForceHandleCreation()
    }

    /**
     * Returns a new handler object on each call, and the calls happen inside the composition, so
     * each recomposition of a branch builds a fresh handler. isPostPlay is true only for
     * DISCOVERY_HOME_POST_PLAY; pre-play home and both profile gates pass false.
     */
    private fun getDiscoveryMenuFragmentEventHandler(isPostPlay: Boolean): DiscoveryMenuFragmentEventHandler {
        return object : DiscoveryMenuFragmentEventHandler {
            override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
                // Account, profile, social and upsell events go to menuSettingsViewModel, while
                // game entity and paging events go to discoveryViewModel.
                when (event) {
                    is DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle -> {
                        menuSettingsViewModel.openGameHandle()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector -> {
                        menuSettingsViewModel.openProfileSelector()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting -> {
                        menuSettingsViewModel.openAccountSetting()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines -> {
                        menuSettingsViewModel.openCommunityGuidelines()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenHelp -> {
                        menuSettingsViewModel.openHelp()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenSignOut -> {
                        menuSettingsViewModel.openSignOut()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenAchievements -> {
                        menuSettingsViewModel.onAchievements()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenFriends -> {
                        menuSettingsViewModel.openFriends()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenOnlineVisibility -> {
                        menuSettingsViewModel.openOnlineVisibility()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenBlockedPlayers -> {
                        menuSettingsViewModel.openBlockedPlayers()
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.EntityClicked -> {
                        // Only clicks carry event.context to the view model; impressions pass just
                        // the game.
                        discoveryViewModel.onEntityClicked(event.game, event.context)
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.EntityImpression -> {
                        discoveryViewModel.onEntityImpression(event.game)
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.FetchMoreGamesForSection -> {
                        // Paging events pass their data through unchanged;
                        // fetchMoreGamesForSection asks for more items inside one section,
                        // fetchMoreSection for further sections.
                        discoveryViewModel.fetchMoreGamesForSection(event.data)
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.FetchMoreSection -> {
                        discoveryViewModel.fetchMoreSection(event.data)
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay -> {
                        // Both branches call onContinueToPlay; only the logged view and command
                        // differ. Example: post-play with expanded false logs
                        // resumeGameButtonMinimized with ResumeGameCommand, and pre-play with
                        // expanded true logs playGameButton with PlayGameCommand.
                        if (isPostPlay) {
                            menuSettingsViewModel.onContinueToPlay()
                            discoveryCl.selectView(
                                if (event.expanded) AppView.resumeGameButton else AppView.resumeGameButtonMinimized,
                                CommandValue.ResumeGameCommand
                            )
                        } else {
                            menuSettingsViewModel.onContinueToPlay()
                            discoveryCl.selectView(
                                if (event.expanded) AppView.playGameButton else AppView.playGameButtonMinimized,
                                CommandValue.PlayGameCommand
                            )
                        }
                    }

                    is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression -> {
                        // The impression logs the expanded-button view in either mode and does not
                        // look at whether the button is minimized.
                        val appView = if (isPostPlay) AppView.resumeGameButton else AppView.playGameButton
                        discoveryCl.presentView(appView)
                    }

                    // The upsell events are matched without is, so they are compared by equality
                    // as single objects rather than by type.
                    DiscoveryMenuFragmentEventHandler.Event.UpsellRegister -> {
                        menuSettingsViewModel.openUpsellRegister()
                    }

                    DiscoveryMenuFragmentEventHandler.Event.UpsellSignIn -> {
                        menuSettingsViewModel.openUpsellSignIn()
                    }

                    DiscoveryMenuFragmentEventHandler.Event.UpsellSignUp -> {
                        menuSettingsViewModel.openUpsellSignUp()
                    }
                }
            }
        }
    }

    /**
     * logTag comes from LogTag with the same string as TAG.
     */
    companion object : LogTag("DiscoveryMenuFragment") {
        const val TAG = "DiscoveryMenuFragment"

        /**
         * The type goes into the arguments Bundle under the key that onCreateView reads, so the
         * two keys must stay equal. Storing it as an argument lets a fragment recreated by the
         * framework through the no-argument constructor get the same type back.
         */
        fun newInstance(type: MenuSettingType): DiscoveryMenuFragment {
            val fragment = DiscoveryMenuFragment()
            val args = Bundle()
            args.putSerializable("MenuSettingType", type)
            fragment.arguments = args
            return fragment
        }
    }
}
