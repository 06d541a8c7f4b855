/*
 * Turns menu view-model events into screen launches, dialogs and error toasts for the hosting
 * NetflixActivity. A fragment calls observeMenuSettingsViewModelEvents once its view exists, and
 * each event from navigateTo is routed to one handler. Most handlers log a tap through MenuCL and
 * then start another activity with a freshly generated session key. Two handlers wait on
 * view-model data before navigating: account settings needs the first aboutGame value and an
 * auto-login token, and help needs each URL from the help flow. Closing the menu first checks
 * whether the current profile lacks a handle, and opens the profile selector if so, before
 * finishing the activity.
 */
package com.netflix.mediaclient.ui.menu

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ClErrorReporter
import com.netflix.games.social.BlockedPlayersActivity
import com.netflix.games.social.FriendsListActivity as FriendsActivity
import com.netflix.games.social.OnlineVisibilityActivity
import com.netflix.games.social.SocialFeatureFlags
import com.netflix.games.social.ui.a.SocialWebViewActivity.Companion as SocialNavigator
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.Environment
import com.netflix.mediaclient.service.user.UserAgentUtils as ProfileUtils
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.DialogUtils
import com.netflix.mediaclient.util.EdgeStackResolver as EnvironmentUtils
import com.netflix.mediaclient.util.WebViewUtils as UrlUtils
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Every navigation, dialog and toast below uses the activity passed here as its context.
 */
class MenuActionHandler(
    internal val viewModel: MenuSettingsViewModel,
    internal val activity: NetflixActivity
) {

    /**
     * The same object as activity, under a second name that the toast calls use.
     */
    internal val context = activity

    /**
     * One reporter, built on a default logger, is shared by both error handlers.
     */
    private val errorReporter = ClErrorReporter(DefaultClLogger())

    /**
     * Returns true only when a current profile exists and ProfileUtils reports its handle missing,
     * and in that case also opens the profile selector. A null profile returns false with no
     * navigation.
     */
    internal fun checkForceHandleCreation(): Boolean {
        val currentProfile = viewModel.currentProfile
        return if (currentProfile != null && ProfileUtils.isHandleMissing(currentProfile)) {
            openProfileSelector()
            true
        } else {
            false
        }
    }

    internal fun closeMenu() {
        // The returned boolean is ignored here, so the selector may be launched and the activity
        // still finishes right after.
        checkForceHandleCreation()
        activity.finish()
    }

    /**
     * Finishes without the missing-handle check that closeMenu runs.
     */
    internal fun closeProfileSettings() {
        activity.finish()
    }

    @Suppress("CyclomaticComplexMethod")
    internal fun observeMenuSettingsViewModelEvents(
        fragment: NetflixFragment,
        menuCL: MenuCL,
        showLoadingScreen: () -> Unit,
        hideLoadingScreen: () -> Unit
    ) {
        // Delivery is tied to the fragment's view lifecycle, so it stops when the view is
        // destroyed, and a recreated view needs this call again.
        viewModel.navigateTo.observe(fragment.viewLifecycleOwner) {
            // Loading is the only event that shows the loading screen, and a refresh-profiles
            // error is the only one that hides it, after its toast.
            when (it) {
                is MenuSettingsViewModel.Event.ShowRefreshProfilesError ->
                    showRefreshProfilesError().also { hideLoadingScreen() }
                MenuSettingsViewModel.Event.Close -> closeMenu()
                MenuSettingsViewModel.Event.Loading -> showLoadingScreen()
                is MenuSettingsViewModel.Event.ShowLogoutError -> showLogoutError(it)
                MenuSettingsViewModel.Event.OpenAchievements -> openAchievements(menuCL)
                MenuSettingsViewModel.Event.OpenAccountSetting -> openAccountSetting(fragment)
                MenuSettingsViewModel.Event.OpenCommunityGuidelines -> openCommunityGuidelines()
                MenuSettingsViewModel.Event.OpenGameHandle -> openGameIdentity()
                MenuSettingsViewModel.Event.OpenHelp -> openHelp()
                MenuSettingsViewModel.Event.OpenProfileSelector -> openProfileSelector()
                MenuSettingsViewModel.Event.SignOut -> openSignOut()
                MenuSettingsViewModel.Event.OpenFriends -> openFriends(menuCL)
                MenuSettingsViewModel.Event.OpenBlockedPlayers -> openBlockedPlayers()
                MenuSettingsViewModel.Event.OpenOnlineVisibility -> openOnlineVisibility()
                MenuSettingsViewModel.Event.OpenUpsellSignIn -> openUpsellSignIn(menuCL)
                MenuSettingsViewModel.Event.OpenUpsellSignUp -> openUpsellSignUp(menuCL)
                MenuSettingsViewModel.Event.OpenUpsellRegister -> openUpsellRegister(menuCL)
            }
        }
    }

    internal fun openAccountSetting(fragment: NetflixFragment) {
        // The first value aboutGame delivers while the fragment's view is active starts a token
        // fetch and opens the account page. The observer then removes itself.
        viewModel.aboutGame.observe(fragment.viewLifecycleOwner, object : Observer<MenuAboutGame> {
            override fun onChanged(aboutGame: MenuAboutGame) {
            // Removing the observer before any work means later aboutGame emissions start no
            // further token fetches.
            viewModel.aboutGame.removeObserver(this)
            // The account page host depends on the environment the app runs against
            @Suppress("MagicNumber")
            val accountHost = when (EnvironmentUtils.resolveEdgeStack(activity)) {
                Environment.INT, Environment.TEST -> "https://test.service.example"
                Environment.STAGING -> "https://staging.service.example"
                else -> "https://www.service.example"
            }
            // The fixed segment follows the chosen host, so a staging run gives the staging host
            // followed by /youraccountlite.
            val url = "$accountHost/${"youraccountlite"}"
            // On success the token goes into the in-app account page URL. On failure only a short
            // toast is shown, and nothing retries.
            viewModel.fetchAutoLoginTokenAndOpenUrlInApp({ token ->
                openAccountSettingsInApp(url, aboutGame, this@MenuActionHandler, token)
            }, {
                showAutoLoginTokenFailure(this@MenuActionHandler)
            })
            }
        })
    }

    /**
     * menuActionHandler is always this instance, since the only caller passes
     * this@MenuActionHandler.
     */
    private fun openAccountSettingsInApp(
        url: String,
        aboutGame: MenuAboutGame,
        menuActionHandler: MenuActionHandler,
        autoLoginToken: String
    ) {
        // Combines the page URL, the auto-login token, aboutGame.esn and a true flag into the
        // address the web view loads.
        val webViewUrl = UrlUtils.buildUrl(
            url,
            autoLoginToken,
            aboutGame.esn,
            true
        )
        AccountWebViewActivity.startActivity(
            menuActionHandler.activity,
            webViewUrl,
            NetflixActivitySessionKeyGenerator.generate("openAccountSetting")
        )
    }

    /**
     * The tap is logged first, then the achievements screen starts with a new session key.
     */
    internal fun openAchievements(menuCL: MenuCL) {
        menuCL.logAchievementsTapped()
        AchievementsActivity.startAchievementsActivity(
            activity,
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("openAchievements")
        )
    }

    internal fun openBlockedPlayers() {
        // Social screens open in the new UI when it is enabled
        if (SocialFeatureFlags.isSocialUiEnabled()) {
            SocialNavigator.openBlockedPlayers(activity)
        } else {
            BlockedPlayersActivity.start(activity)
        }
    }

    internal fun openCommunityGuidelines() {
        val webViewUrl = UrlUtils.buildUrl(
            "https://help.service.example/legal/gamescommunityguidelines",
        )
        // ucid is null when no profile is loaded and is passed on unchanged.
        ExternalLinkActivity.startActivity(
            activity,
            webViewUrl,
            viewModel.currentProfile?.ucid,
            AppView.communityGuideline,
            NetflixActivitySessionKeyGenerator.generate("openCommunityGuidelines")
        )
    }

    /**
     * The tap is logged whichever friends screen the feature flag selects.
     */
    internal fun openFriends(menuCL: MenuCL) {
        menuCL.logFriendsListTapped()
        if (SocialFeatureFlags.isSocialUiEnabled()) {
            SocialNavigator.openFriendsList(activity)
        } else {
            FriendsActivity.start(activity)
        }
    }

    internal fun openGameIdentity() {
        // The second argument is true when the profile is null or its fullHandle is null or empty,
        // so a profile with an empty handle passes true.
        IdentityActivity.startIdentityCreationActivity(
            activity,
            viewModel.currentProfile?.fullHandle.isNullOrEmpty(),
            AppView.netflixGameMenu,
            NetflixActivitySessionKeyGenerator.generate("openGameIdentity")
        )
    }

    internal fun openHelp() {
        // The coroutine runs in the view model's scope, not the fragment's, so collection
        // continues for as long as the view model lives.
        viewModel.viewModelScope.launch {
            // Each URL the flow emits starts another ExternalLinkActivity, so a flow that emits
            // twice opens the page twice.
            viewModel.getHelpUrl().collectLatest {
                val webViewUrl = UrlUtils.buildUrl(
                    it,
                )
                ExternalLinkActivity.startActivity(
                    activity,
                    webViewUrl,
                    viewModel.currentProfile?.ucid,
                    AppView.help,
                    NetflixActivitySessionKeyGenerator.generate("openHelp")
                )
            }
        }
    }

    /**
     * The feature flag picks between the new privacy settings screen and the older activity.
     */
    internal fun openOnlineVisibility() {
        if (SocialFeatureFlags.isSocialUiEnabled()) {
            SocialNavigator.openPrivacySettings(activity)
        } else {
            OnlineVisibilityActivity.start(activity)
        }
    }

    internal fun openProfileSelector() {
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            activity,
            netflixActivityId = NetflixActivitySessionKeyGenerator.generate("openProfileSelector")
        )
    }

    /**
     * logout runs only from the positive button. Cancel has a null listener, so it just dismisses
     * the dialog.
     */
    internal fun openSignOut() {
        val builder = AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle)
            .setTitle(R.string.logout_confirmation_dialog_title)
            .setMessage(R.string.logout_confirmation_dialog_message)
            .setNegativeButton(R.string.label_cancel, null)
            .setPositiveButton(R.string.logout_confirmation_dialog_cta) { _, _ ->
                viewModel.logout()
            }
        // showDialog is an extension declared in DialogUtils, brought into scope with with().
        with(DialogUtils) { builder.showDialog() }
    }

    /**
     * Logs the start-membership click, then opens the auth flow in its register mode.
     */
    internal fun openUpsellRegister(menuCL: MenuCL) {
        menuCL.logGuestStartMembershipButtonClicked()
        SdkAuthActivity.startSdkAuthActivityForUpsellRegister(
            activity,
            NetflixActivitySessionKeyGenerator.generate("upsellRegister")
        )
    }

    /**
     * Logs the sign-in click and opens auth in sign-in mode, tagged with the MENU source.
     */
    internal fun openUpsellSignIn(menuCL: MenuCL) {
        menuCL.logGuestSignInButtonClicked()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(
            activity,
            NetflixActivitySessionKeyGenerator.generate("upsellSignIn"),
            SdkAuthActivity.Companion.UpsellSourceType.MENU
        )
    }

    internal fun openUpsellSignUp(menuCL: MenuCL) {
        menuCL.logGuestSignInButtonClicked()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignUp(
            activity,
            NetflixActivitySessionKeyGenerator.generate("upsellSignUp"),
            SdkAuthActivity.Companion.UpsellSourceType.MENU
        )
    }

    /**
     * Logs the backend message, shows a long toast and reports the event's status under the
     * identity error type.
     */
    internal fun showLogoutError(event: MenuSettingsViewModel.Event.ShowLogoutError) {
        Log.error(
            TAG,
            "Unable to log user out, message from backend ${event.message}"
        )
        Toast.makeText(context, context.resources.getText(R.string.nflx_logout_error), Toast.LENGTH_LONG).show()
        errorReporter.reportStatus(ErrorType.identity, event.status)
    }

    /**
     * Uses its own literal log tag rather than TAG, and reports under the network type with the
     * network error status code converted to a string.
     */
    internal fun showRefreshProfilesError() {
        Log.error("MenuFragment", "unable to fetch latest profiles from server")
        Toast.makeText(context, context.resources.getText(R.string.error_no_network_message), Toast.LENGTH_LONG)
            .show()
        errorReporter.reportMessage(
            ErrorType.network,
            "error_no_network_message",
            StatusCode.NETWORK_ERROR.getValue().toString()
        )
    }

    /**
     * Called only from the failure callback of the account-settings token fetch.
     */
    private fun showAutoLoginTokenFailure(menuActionHandler: MenuActionHandler) {
        // The short duration is used.
        Toast.makeText(
            menuActionHandler.context,
            R.string.inapp_webview_autologin_token_failure,
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object {
        /**
         * Log tag that showLogoutError uses.
         */
        const val TAG = "MenuActionHandler"
    }
}
