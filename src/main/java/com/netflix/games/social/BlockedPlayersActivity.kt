/*
 * Hosts the blocked-players list as a Compose screen and wires it to a view model built from a
 * social repo and this screen's AppView. onCreate must create the view model before it observes
 * navigation events or sets content, because onStart and onNetworkChange both push the current
 * connectivity state into that same instance. Navigation events become a back press, a broadcast
 * that finishes Netflix activities, or a fresh connectivity check, and the add-friends event is
 * ignored here. The companion start method launches the activity with a session key attached.
 */
package com.netflix.games.social

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.games.social.ui.screens.BlockedPlayersScreen as BlockedPlayersList
import com.netflix.games.social.ui.c.GameNavigationEvent as SocialEvent
import com.netflix.games.social.ui.viewmodel.BlockedPlayersViewModel as SocialViewModel
import com.netflix.games.social.ui.viewmodel.SocialViewModelFactory
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.ui.theme.ThemePreview as NetflixTheme

class BlockedPlayersActivity : SdkBaseActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException, so
     * the lifecycle callbacks below depend on onCreate having run.
     */
    private lateinit var viewModel: SocialViewModel

    /**
     * Lazy, so the image repository is only built on first use inside the composition, after the
     * activity exists.
     */
    private val imageRepository by lazy { ImageRepository.from(this) }
    /**
     * Built when the activity object is constructed and then handed to the view model factory in
     * onCreate.
     */
    private val socialRepo = SocialRepoProvider.create()

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.BlockedPlayersActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.gameSocialBlockedPlayersList

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider scoped to this activity returns the existing instance across
        // configuration changes, so the factory is only used when no view model exists yet.
        viewModel = ViewModelProvider(this, SocialViewModelFactory(socialRepo, uiScreen)).get(SocialViewModel::class.java)
        // Observing with this activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        viewModel.navigationEvents.observe(this) { event ->
            when (event) {
                // Opening add-friends has no effect on this screen.
                SocialEvent.OpenAddFriends -> {}
                SocialEvent.BackToGame -> sendFinishNetflixActivitiesBroadcast()
                SocialEvent.NavigationBack -> onBackPressedDispatcher.onBackPressed()
                // Rechecks capabilities right away instead of waiting for the next network
                // callback.
                SocialEvent.RetryConnectivity -> viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
            }
        }

        // The image repository is provided outermost so the list screen and everything inside the
        // theme can load images.
        setContent {
            ProvideImageRepository(imageRepository) {
                NetflixTheme {
                    Surface {
                        NetflixContainerWithSDKBackground {
                            BlockedPlayersList(viewModel)
                        }
                    }
                }
            }
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        // Keeps the view model in step with each network change the base activity reports.
        viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
    }

    override fun onStart() {
        super.onStart()
        // Re-reads connectivity whenever the activity starts, so the view model begins from the
        // current state after being in the background.
        viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
    }

    companion object {
        /**
         * Pass newTask = true when the context is not an activity, since Android requires
         * FLAG_ACTIVITY_NEW_TASK then; the assignment replaces any existing flags rather than
         * adding to them.
         */
        fun start(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, BlockedPlayersActivity::class.java)
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The session key is generated from the "blockedPlayersActivity" label and stored on
            // the intent before launch.
            NetflixActivity.Companion.addNetflixActivitySessionKey(intent, NetflixActivitySessionKeyGenerator.generate("blockedPlayersActivity"))
            context.startActivity(intent)
        }
    }
}
