/*
 * Builds the in-game menu screen and keeps it in step with an activity-scoped
 * MenuSettingsViewModel. onCreateView inflates the binding, gets the view model, wires each button
 * to a lazily created MenuActionHandler, subscribes to the profile, about-game and achievement
 * LiveData, and then starts the fetches whose results fill the views. The same view model, the
 * MenuCL instance and the showLoadingScreen/hideLoadingScreen pair are handed to the action
 * handler, so both sides share one loading state. Because the handler is created lazily and reads
 * the view model, the view model must be assigned in onCreateView before any click or callback
 * reaches actionHandler.
 */
package com.netflix.mediaclient.ui.menu

import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.netflix.games.progression.achievements.AchievementsFeature as AchievementsFeatures
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.repo.AchievementsRepoProvider
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserProfileHandles as UserProfileUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.PaddingAndMargins as ViewSpacing
import com.netflix.mediaclient.util.applyWindowInsets
import com.netflix.mediaclient.util.getCloseIconRes
import com.netflix.mediaclient.util.l10n.LocaleContext as LocaleUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.MenuFragmentBinding as FragmentMenuBinding
import com.netflix.nfgsdk.databinding.MenuAchievementsBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationRenderTracker as RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endRenderSession as reportRenderEnded

internal class MenuFragment : NetflixFragment(), MenuActivityCallbacks {

    /**
     * The achievements repo is created on first use, which happens while onCreateView builds the
     * factory, whereas the social repo is created as soon as the fragment is constructed.
     */
    private val achievementsRepo: AchievementsRepo by lazy { AchievementsRepoProvider.create() }
    private val socialRepo: SocialRepo = SocialRepoProvider.create()

    /**
     * This one instance, built from the current gameplay session id, goes to the view model
     * factory, to the event observer and to the achievements click, so all three get the same
     * object.
     */
    private val menuCl = MenuCL(NetflixPlatformProvider.gamePlaySessionId)
    private lateinit var binding: FragmentMenuBinding
    private lateinit var menuSettingsViewModel: MenuSettingsViewModel

    private var loadingView: ProgressBar? = null
    private var wasPaused = false

    /**
     * Created lazily because it needs menuSettingsViewModel and a live activity, and neither
     * exists at construction time. The first access must come after onCreateView has assigned the
     * view model, or that lateinit read throws.
     */
    private val actionHandler: MenuActionHandler by lazy { MenuActionHandler(menuSettingsViewModel, requireActivity() as NetflixActivity) }

    override fun hideLoadingScreen() {
        binding.menuContainer.alpha = 1f
        binding.menuContainer.isEnabled = true
        loadingView?.visibility = View.GONE
    }

    override fun showLoadingScreen() {
        // Dimming to 40% opacity and disabling the container shows that a request is in flight
        // while the spinner is visible.
        binding.menuContainer.alpha = 0.4f
        binding.menuContainer.isEnabled = false
        loadingView?.visibility = View.VISIBLE
    }

    override fun willStartHandleCreationFlow(): Boolean = actionHandler.checkForceHandleCreation()

    override fun onPause() {
        super.onPause()
        // Recorded so onResume can tell a return from the background apart from the first resume
        // after creation.
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()

        // On the first resume this stays false and nothing is fetched, because onCreateView has
        // already requested the profiles. After any pause, the list is fetched again in case
        // profiles changed elsewhere.
        if (wasPaused) {
            fetchProfilesList()
        }
    }

    override fun onNetworkChange() {
        updateNetworkButtons()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMenuBinding.inflate(inflater, container)
        loadingView = binding.menuContainer.findViewById(R.id.loading_view)

        // ViewModelProvider scoped to the activity gives back the same view model for every
        // fragment of that activity, and it outlives recreation of this fragment's view.
        activity?.let { activity ->
            val application = requireActivity().application
            val menuSettingsViewModelFactory = MenuSettingsViewModelFactory(menuCl, achievementsRepo, socialRepo, application)
            menuSettingsViewModel = ViewModelProvider(activity, menuSettingsViewModelFactory)[MenuSettingsViewModel::class.java]
        }

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so no
        // callback touches a binding that no longer exists.
        menuSettingsViewModel.profiles.observe(viewLifecycleOwner) { profiles -> onProfileListReceived(profiles) }

        fetchProfilesList()
        menuSettingsViewModel.refreshProfilesListAsync()

        binding.switchProfileButton.setOnClickListener { actionHandler.openProfileSelector() }

        // The handler gets the two loading-screen methods as callbacks, so view-model events it
        // handles can dim or restore the menu without holding the binding.
        actionHandler.observeMenuSettingsViewModelEvents(
            this,
            menuCl,
            this::showLoadingScreen,
            this::hideLoadingScreen
        )

        activity?.let { binding.closeButton.setImageResource(it.getCloseIconRes()) }
        binding.closeButton.setOnClickListener { actionHandler.closeMenu() }

        binding.manageGameHandleButton.setOnClickListener { actionHandler.openGameIdentity() }
        binding.communityGuidelinesSettings.setOnClickListener { actionHandler.openCommunityGuidelines() }
        binding.helpSettings.setOnClickListener { actionHandler.openHelp() }
        binding.signOutButton.setOnClickListener { actionHandler.openSignOut() }
        binding.accountSettings.setOnClickListener { actionHandler.openAccountSetting(this) }

        menuSettingsViewModel.fetchAboutGameInfo(requireContext())

        menuSettingsViewModel.aboutGame.observe(viewLifecycleOwner) { game -> onAboutGameReceived(game) }
        // A long press on the SDK version row reveals the app version, build version, ESN and
        // messaging rows. Returning true consumes the gesture, so no further click handling
        // follows it.
        binding.aboutDevice.ngpUserVer.setOnLongClickListener {
            binding.aboutDevice.gameAppVersion.visibility = View.VISIBLE
            binding.aboutDevice.gameAppBuildVersion.visibility = View.VISIBLE
            binding.aboutDevice.deviceEsn.visibility = View.VISIBLE
            binding.aboutDevice.messagingOnboarding.visibility = View.VISIBLE
            return@setOnLongClickListener true
        }
        // When the feature is off, no achievements click listener, observer or fetch is set up,
        // and the card keeps whatever visibility the layout gives it.
        if (AchievementsFeatures.isEnabled()) {
            with(AccessibilityUtils) {
                binding.achievementCountGroup.diff.setAccessibilityRoleDescription(AccessibilityUtils.RoleDescription.BUTTON)
            }
            binding.achievementCountGroup.diff.setOnClickListener {
                actionHandler.openAchievements(menuCl)
            }
            menuSettingsViewModel.achievementCount.observe(viewLifecycleOwner) {
                    achievementCount ->
                updateAchievementCount(binding.achievementCountGroup, this, achievementCount)
            }
            menuSettingsViewModel.fetchAchievementCount()
        }
        // Runs once here so the buttons match connectivity straight away; onNetworkChange repeats
        // it later.
        updateNetworkButtons()
        val root = binding.menuContainer
        @Suppress("ForbiddenMethodCall")
        applyWindowInsets(root, true, true, true, true, false, false, false) {
            // Padding and margins the root view starts with
            val layoutParams = root.layoutParams!!
            val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
            ViewSpacing(
                root.paddingTop,
                root.paddingBottom,
                root.paddingLeft,
                root.paddingRight,
                marginParams?.topMargin ?: 0,
                marginParams?.bottomMargin ?: 0,
                marginParams?.leftMargin ?: 0,
                marginParams?.rightMargin ?: 0
            )
        }
        return binding.menuContainer
    }

    private fun onAboutGameReceived(game: MenuAboutGame) {
        binding.aboutDevice.deviceEsn.text = getString(com.netflix.nfgsdk.R.string.label_help_esn, game.esn)
        binding.aboutDevice.ngpUserVer.text = getString(com.netflix.nfgsdk.R.string.label_help_sdk_version, game.sdkVersion)
        binding.aboutDevice.gameAppVersion.text = getString(com.netflix.nfgsdk.R.string.label_help_game_app_version, game.gameVersion)
        // With no build version, the build-version row keeps its earlier text rather than showing
        // an empty placeholder.
        game.gameBuildVersion?.let { gameBuildVersion ->
            binding.aboutDevice.gameAppBuildVersion.text = getString(com.netflix.nfgsdk.R.string.label_help_game_build_version, gameBuildVersion)
        }
        binding.aboutDevice.messagingOnboarding.text = game.messagingOnboardingInfo
    }

    private fun updateNetworkButtons() {
        // Sign-out and profile switching are disabled whenever the connection lacks the required
        // capabilities, and enabled again once it has them.
        val enabled = ConnectivityUtils.hasRequiredCapabilities(requireActivity())
        binding.signOutButton.isEnabled = enabled
        binding.switchProfileButton.isEnabled = enabled
    }

    private fun onProfileListReceived(profiles: List<UserProfile>?) {
        // A null list skips every view update, but the loading screen is still hidden below, so
        // the menu never stays dimmed.
        if (profiles != null) {

            val nonNullContext = binding.menuContainer.context
            val res = LocaleUtils.wrap(nonNullContext).resources

            // The profile shown comes from the view model's current profile, not from the
            // delivered list. If it is null, the list arrives and nothing is drawn.
            val currentProfile = menuSettingsViewModel.currentProfile

            if (currentProfile != null) {
                binding.profileView.apply {
                    avatar.showImage(
                        imageUrl = currentProfile.avatarUrl,
                        listener = object : RenderCompletionListener {
                            // The render result is reported only while the fragment is still
                            // attached to an activity. Otherwise it is dropped.
                            override fun end(renderReason: RenderCompletionReason) {
                                activity?.let {
                                    reportRenderEnded(it, renderReason)
                                }
                            }
                        }
                    )

                    val handle = currentProfile.fullHandle

                    // With no handle, the row shows the hint and an edit icon, and it is hidden
                    // unless UserProfileUtils.canCreateHandle allows this profile to create one.
                    // With a handle, the row shows the handle and a controller icon and is always
                    // visible.
                    if (handle.isNullOrEmpty()) {
                        // The description uses the locale-wrapped resources, so the accessibility
                        // text follows LocaleUtils, while the visible hint below comes from the
                        // fragment's own resources.
                        contentDescription = res.getString(
                            R.string.accessibility_select_profile_formatter,
                            currentProfile.profileName
                        )
                        profileHandle.text = getText(R.string.game_handle_hint)
                        profileHandleIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_icon_edit,
                                null
                            )
                        )
                        profileHandleContainer.visibility = if (UserProfileUtils.canCreateHandle(currentProfile)) View.VISIBLE else View.GONE
                    } else {
                        contentDescription = res.getString(
                            R.string.accessibility_select_profile_with_handle_formatter,
                            currentProfile.profileName,
                            currentProfile.fullHandle
                        )
                        profileHandle.text = currentProfile.fullHandle
                        profileHandleIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_icon_game_controller,
                                null
                            )
                        )
                        profileHandleContainer.visibility = View.VISIBLE
                    }

                    profileName.apply {
                        text = currentProfile.profileName
                        // Screen readers skip the name view because the container's
                        // contentDescription already includes the profile name.
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                    pinLock.visibility = if (currentProfile.isProfilePinLocked) View.VISIBLE else View.GONE
                }

                // The button offers creation when fullHandle is null or empty and management
                // otherwise, matching the branch chosen for the handle row above.
                binding.manageGameHandleButton.text = if (currentProfile.fullHandle.isNullOrEmpty()) {
                    getText(R.string.menu_create_game_handle_button)
                } else {
                    getText(R.string.menu_manage_game_handle_button)
                }
            }
        }
        hideLoadingScreen()
    }

    override fun fetchProfilesList() {
        menuSettingsViewModel.fetchProfilesList()
    }

    override fun refreshProfilesList() {
        menuSettingsViewModel.refreshProfilesList()
    }

    /**
     * The companion object extends LogTag with this class's tag, so the companion itself serves as
     * the log tag.
     */
    companion object : LogTag(TAG) {
        const val TAG = "MenuFragment"

        fun newInstance(): MenuFragment = MenuFragment()

        /**
         * Kept in the companion, so it takes the fragment only for string lookup. With unlocked =
         * 3 and total = 10, the card is shown and both patterns get the named arguments
         * {unlocked}=3 and {total}=10 through ICU MessageFormat. With total = 0, the card is
         * hidden whatever the unlocked count.
         */
        private fun updateAchievementCount(card: MenuAchievementsBinding, fragment: MenuFragment, count : AchievementCount) {
            if (count.total > 0) {
                card.diff.visibility = View.VISIBLE
                card.diff.contentDescription = MessageFormat.format(fragment.getString(R.string.achievement_count_label_with_count_a11y),
                    mapOf("unlocked" to count.unlocked, "total" to count.total))
                card.putMetric.text = MessageFormat.format(fragment.getString(R.string.achievement_count_unlock_over_total),
                    mapOf("unlocked" to count.unlocked, "total" to count.total))
            } else {
                card.diff.visibility = View.GONE
            }
        }
    }
}
