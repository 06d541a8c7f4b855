/*
 * Hosts the native friends list screen. onCreate builds the view model through a factory given the
 * social repository and this screen's value, routes its navigation events to handleEvent, and sets
 * a Compose tree with the friends screen inside image, theme and background wrappers. Connectivity
 * goes the other way: on start, on network change and on a retry event, the activity checks the
 * network and passes the result to the view model. The view model must therefore be assigned in
 * onCreate before either hook runs.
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
import com.netflix.ui.theme.ThemePreview as NetflixTheme
import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.games.social.ui.c.GameNavigationEvent as FriendsListEvent
import com.netflix.games.social.ui.friends.FriendsViewModel as FriendsListViewModel
import com.netflix.games.social.ui.viewmodel.FriendsViewModelFactory as FriendsListViewModelFactory
import com.netflix.games.social.ui.friends.FriendsListScreen
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils

class FriendsListActivity : SdkBaseActivity() {
    private lateinit var viewModel: FriendsListViewModel

    /**
     * Lazy, so the activity is used as a Context only on first use, after it is attached, rather
     * than during construction.
     */
    private val imageRepository by lazy {
        ImageRepository.from(this)
    }

    /**
     * A new repository is made for each activity instance. After a configuration change the
     * provider returns the stored view model, so this repository is not used.
     */
    private val socialRepo = SocialRepoProvider.create()

    override val uiScreen: AppView
        get() = AppView.gameSocialFriendsList

    override val netflixActivityName: NetflixActivityName
        get() = NetflixActivityName.FriendsListActivity
    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory runs only when no view model is stored for this activity yet, so the view
        // model and its state survive recreation.
        viewModel =
            ViewModelProvider(this, FriendsListViewModelFactory(socialRepo, uiScreen))
                .get(FriendsListViewModel::class.java)
        viewModel.navigationEvents.observe(this) { handleEvent(it) }

        setContent {
            ProvideImageRepository(imageRepository) {
                NetflixTheme { _ ->
                    Surface {
                        NetflixContainerWithSDKBackground {
                            FriendsListScreen(viewModel)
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
     * Passes the current connectivity each time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()

        viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
    }

    private fun handleEvent(event: FriendsListEvent) {
        when (event) {
            // Back to game finishes the flow's activities by broadcast. Plain back goes through
            // the dispatcher, so registered back callbacks still run.
            FriendsListEvent.BackToGame -> sendFinishNetflixActivitiesBroadcast()
            FriendsListEvent.NavigationBack -> onBackPressedDispatcher.onBackPressed()
            FriendsListEvent.OpenAddFriends -> FindFriendsActivity.start(this)
            FriendsListEvent.RetryConnectivity -> {
                viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
            }
        }
    }

    companion object {
        /**
         * Pass newTask as true when context is not an activity, because Android needs
         * FLAG_ACTIVITY_NEW_TASK there. The assignment replaces the flags. Each launch gets a
         * newly generated session key.
         */
        fun start(context: Context, newTask: Boolean = false) {
            context.startActivity(
                Intent(context, FriendsListActivity::class.java).apply {
                    if (newTask) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    NetflixActivity.addNetflixActivitySessionKey(
                        this,
                        NetflixActivitySessionKeyGenerator.generate("friendsListActivity"),
                    )
                },
            )
        }
    }
}
