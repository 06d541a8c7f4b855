/*
 * Hosts a Compose menu screen whose state lives in an activity-scoped MenuSettingsViewModel.
 * onCreateView obtains that view model, starts its profile, game-info, logo and user-type fetches,
 * and hooks a MenuActionHandler to its events before returning the ComposeView. The menu callbacks
 * the activity invokes are forwarded to the view model, such as toggling the loading flag the
 * screen reads. Connectivity is re-checked on creation, on network change and when resuming after
 * a pause.
 */
package com.netflix.mediaclient.ui.menu.menu2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.progression.achievements.uiInfra.repo.AchievementsRepoProvider
import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActivityCallbacks
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.ui.theme.ThemePreview as ThemeController

class SocialMenuFragment : NetflixFragment(), MenuActivityCallbacks {
    /**
     * Assigned in onCreateView, so any callback that reaches it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MenuSettingsViewModel
    private val achievementsRepo by lazy { AchievementsRepoProvider.create() }
    private val socialRepo = SocialRepoProvider.create()
    private val menuCl = MenuCL(NetflixPlatformProvider.getGamePlaySessionId())
    private val imageRepository by lazy {
        ImageRepository.from(requireActivity())
    }
    /**
     * The lazy block captures viewModel on first access, so it must not be touched before
     * onCreateView assigns viewModel.
     */
    private val menuActionHandler by lazy {
        MenuActionHandler(viewModel, requireActivity() as NetflixActivity)
    }
    /**
     * Set on the first pause and never cleared, so every later resume re-checks the network, while
     * the very first resume does not.
     */
    private var isPaused: Boolean = false

    fun fetchAboutGameInfo() {
        viewModel.fetchAboutGameInfo(requireContext())
    }

    override fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    override fun hideLoadingScreen() {
        viewModel.setLoadingForCompose(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so a recreated fragment receives the existing view model and the
        // factory is only used when none exists yet.
        viewModel = ViewModelProvider(
            requireActivity(), MenuSettingsViewModelFactory(
                menuCl,
                achievementsRepo,
                socialRepo,
                requireActivity().application
            )
        ).get(MenuSettingsViewModel::class.java)
        fetchProfilesList()
        fetchAboutGameInfo()
        viewModel.fetchGameLogo()
        viewModel.fetchUserType()
        // Passing showLoadingScreen and hideLoadingScreen lets handler events flip the same
        // loading flag that the Compose screen observes.
        menuActionHandler.observeMenuSettingsViewModelEvents(
            this,
            menuCl,
            ::showLoadingScreen,
            ::hideLoadingScreen
        )
        viewModel.onNetworkChange(requireContext())
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so a recreated
            // view starts a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ProvideImageRepository(imageRepository) {
                    ThemeController {
                        SocialMenuScreen(viewModel)
                    }
                }
            }
        }
    }

    override fun onNetworkChange() {
        viewModel.onNetworkChange(requireContext())
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Re-check connectivity once the fragment comes back from a pause
        if (isPaused) {
            viewModel.onNetworkChange(requireContext())
        }
    }

    override fun refreshProfilesList() {
        viewModel.refreshProfilesList()
    }

    override fun showLoadingScreen() {
        viewModel.setLoadingForCompose(true)
    }

    /**
     * The activity asks this before starting the handle-creation flow, and the handler decides.
     */
    override fun willStartHandleCreationFlow(): Boolean = menuActionHandler.checkForceHandleCreation()

    companion object : LogTag("SocialMenuFragment") {
        const val TAG = "SocialMenuFragment"
        fun newInstance() = SocialMenuFragment()
    }

}
