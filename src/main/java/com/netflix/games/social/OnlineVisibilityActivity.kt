/*
 * Hosts the online visibility Compose screen inside an SDK-based activity, backed by a view model
 * built from a social repository and this screen's AppView. The companion starter builds the
 * intent, optionally as a new task, and tags it with a generated session key before launching. In
 * onCreate the view model is obtained first, then its navigation events are mapped to activity
 * actions, then the screen is composed inside image, theme and background wrappers. Connectivity
 * is pushed into the view model on start, on network change and on retry.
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
import com.netflix.ui.theme.ThemePreview as AppTheme
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.games.social.ui.onlinevisibility.OnlineVisibilityScreen
import com.netflix.games.social.ui.c.GameNavigationEvent as OnlineVisibilityEvent
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModelFactory
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils

class OnlineVisibilityActivity : SdkBaseActivity() {

    companion object {
        /**
         * Pass newTask as true when the context is not an activity, since Android requires
         * FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
         */
        fun start(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, OnlineVisibilityActivity::class.java)
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            NetflixActivity.addNetflixActivitySessionKey(
                intent,
                NetflixActivitySessionKeyGenerator.generate("onlineVisibilityActivity")
            )
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate; onStart and onNetworkChange read it, so they rely on onCreate having
     * run first.
     */
    private lateinit var viewModel: OnlineVisibilityViewModel

    /**
     * Lazy, so the repository is created from this activity on first use inside setContent rather
     * than during construction.
     */
    private val imageRepository by lazy { ImageRepository.from(this) }
    private val repo: SocialRepo = SocialRepoProvider.create()
    private val activityName = NetflixActivityStateManager.NetflixActivityName.OnlineVisibilityActivity
    override val netflixActivityName get() = activityName
    override val netflixActivityResult get() = NetflixActivityResult.EndUiFlow
    override val uiScreen: AppView get() = AppView.gameSocialOnlineVisibility

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this activity, so the factory runs only when no view model
        // exists yet, and one instance survives configuration changes.
        viewModel = ViewModelProvider(
            this,
            OnlineVisibilityViewModelFactory(repo, uiScreen)
        )[OnlineVisibilityViewModel::class.java]

        viewModel.navigationEvents.observe(this) {
            when (it) {
                // Sends the broadcast instead of only finishing this activity.
                OnlineVisibilityEvent.BackToGame -> sendFinishNetflixActivitiesBroadcast()
                OnlineVisibilityEvent.NavigationBack -> onBackPressedDispatcher.onBackPressed()
                // Retry re-reads the current capabilities and feeds them to the same handler used
                // by onStart and onNetworkChange.
                OnlineVisibilityEvent.RetryConnectivity -> viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
                // This screen takes no action for this event.
                OnlineVisibilityEvent.OpenAddFriends -> Unit
            }
        }

        setContent {
            ProvideImageRepository(imageRepository) {
                AppTheme { _ ->
                    Surface {
                        NetflixContainerWithSDKBackground {
                            OnlineVisibilityScreen(viewModel)
                        }
                    }
                }
            }
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
    }

    /**
     * Rechecks on every start so connectivity changes made while the activity was stopped still
     * reach the view model.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
    }
}
