package com.netflix.games.social

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.design.theme.NetflixTheme
import com.netflix.games.social.ui.core.SocialModule
import com.netflix.games.social.ui.friendslist.FriendsListEvent
import com.netflix.games.social.ui.friendslist.FriendsListViewModel
import com.netflix.games.social.ui.friendslist.FriendsListViewModelFactory
import com.netflix.games.social.ui.screens.FriendsListScreen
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
    /**
     * Assigned in onCreate, which runs before onStart, so refresh calls there see it set.
     */
    private lateinit var viewModel: FriendsListViewModel

    /**
     * Lazy so the activity context is used only after construction.
     */
    private val imageRepository by lazy {
        ImageRepository.getInstance(this)
    }

    private val socialRepo = SocialModule.getSocialRepo()

    override fun getUiScreen(): AppView {
        return AppView.gameSocialFriendsList
    }

    override val netflixActivityName: NetflixActivityName
        get() = NetflixActivityName.FriendsListActivity
    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory is needed because the view model takes the repo and screen.
        // ViewModelProvider returns the same instance across configuration changes.
        viewModel =
            ViewModelProvider(this, FriendsListViewModelFactory(socialRepo, getUiScreen()))
                .get(FriendsListViewModel::class.java)
        // Observing with this activity as owner stops delivery once it is destroyed.
        viewModel.getNavigationEvent().observe(this) { handleEvent(it) }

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

        // Reloads with the new connectivity state so the list can switch between online and
        // offline content.
        viewModel.refresh(ConnectivityUtils.isNetworkConnected(this))
    }

    override fun onStart() {
        super.onStart()

        // Refreshes on every return to the foreground, not only on first creation.
        viewModel.refresh(ConnectivityUtils.isNetworkConnected(this))
    }

    private fun handleEvent(event: FriendsListEvent) {
        when (event) {
            // Exit sends the finish broadcast, while NavigateBack only goes through the back
            // dispatcher.
            FriendsListEvent.Exit -> sendFinishNetflixActivitiesBroadcast()
            FriendsListEvent.NavigateBack -> onBackPressedDispatcher.onBackPressed()
            FriendsListEvent.OpenAddFriends -> AddFriendsActivity.start(this)
            FriendsListEvent.Reload -> {
                viewModel.refresh(ConnectivityUtils.isNetworkConnected(this))
            }
        }
    }

    companion object {
        /**
         * newTask is required when context is not an Activity. Setting it replaces any other
         * flags.
         */
        fun start(context: Context, newTask: Boolean = false) {
            context.startActivity(
                Intent(context, FriendsListActivity::class.java).apply {
                    if (newTask) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // Each launch gets a newly generated session key.
                    NetflixActivity.addNetflixActivitySessionKey(
                        this,
                        NetflixActivitySessionKeyGenerator.generate("friendsListActivity"),
                    )
                },
            )
        }
    }
}
