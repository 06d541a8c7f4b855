/*
 * Hosts the find-friends screen. The companion's start builds an intent tagged with a generated
 * session key. onCreate then builds the view model from the social repo and this screen, observes
 * its navigation events and sets a Compose tree that reads that view model back through the
 * activity. Current connectivity is pushed to the view model in onStart, on every network change
 * and on each retry event.
 */
package com.netflix.games.social

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.games.social.ui.c.GameNavigationEvent as FindFriendsEvent
import com.netflix.games.social.ui.c.SocialSearchViewModel as FindFriendsViewModel
import com.netflix.games.social.ui.viewmodel.FriendRequestsViewModelFactory as FindFriendsViewModelFactory
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils

class FindFriendsActivity : SdkBaseActivity() {
    /**
     * Assigned only in onCreate before setContent, because the composables read it through the
     * activity; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: FindFriendsViewModel
        private set

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.FindFriendsActivity

    override val uiScreen: AppView
        get() = AppView.gameSocialFindFriends

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    companion object {
        /**
         * The same name is passed to the session key generator on every start of this screen.
         */
        private const val COLLECTION = "findFriendActivity"

        /**
         * Starts [FindFriendsActivity].
         *
         * @param context Caller context.
         * @param newTask Set to true if calling from non-activity context.
         */
        fun start(
            context: Context,
            newTask: Boolean = false,
        ) {
            val intent = Intent(context, FindFriendsActivity::class.java)
            // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; setFlags replaces
            // whatever flags the intent already had.
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            NetflixActivity.addNetflixActivitySessionKey(
                intent,
                NetflixActivitySessionKeyGenerator.generate(COLLECTION),
            )

            context.startActivity(intent)
        }
    }

    /**
     * Built on first use, inside setContent, once the activity exists.
     */
    private val imageRepository: ImageRepository by lazy {
        ImageRepository.from(this)
    }

    /**
     * A new repo is built with each activity instance, but the factory only uses it when no view
     * model is retained yet.
     */
    private val socialRepo: SocialRepo = SocialRepoProvider.create()

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the instance kept across configuration changes, so the factory
        // runs only on first creation.
        viewModel = ViewModelProvider(
            this,
            FindFriendsViewModelFactory(socialRepo, uiScreen),
        )[FindFriendsViewModel::class.java]

        // Observation is bound to this activity as lifecycle owner, so events are delivered while
        // it is active.
        viewModel.navigationEvents.observe(this) { event -> handleEvent(event) }
        setContent {
            ProvideImageRepository(imageRepository) {
                FindFriendsContent(this)
            }
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
    }

    /**
     * Re-checks capabilities on every start, so the view model gets the current state and not only
     * changes reported by callbacks.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
    }

    private fun handleEvent(event: FindFriendsEvent) {
        when (event) {
            FindFriendsEvent.BackToGame -> {
                // Leaves the whole flow, unlike NavigationBack, which only pops this screen.
                sendFinishNetflixActivitiesBroadcast()
            }

            FindFriendsEvent.NavigationBack -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default finish.
                onBackPressedDispatcher.onBackPressed()
            }
            FindFriendsEvent.RetryConnectivity -> {
                // A retry reports current capabilities the same way onStart does.
                viewModel.onConnectivityChanged(ConnectivityUtils.hasRequiredCapabilities(this))
            }
            FindFriendsEvent.OpenAddFriends -> {
            }
        }
    }
}
