package com.netflix.games.social

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.di.SocialRepoProvider
import com.netflix.games.social.ui.screens.BlockedPlayersList
import com.netflix.games.social.ui.viewmodel.SocialEvent
import com.netflix.games.social.ui.viewmodel.SocialViewModel
import com.netflix.games.social.ui.viewmodel.SocialViewModelFactory
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageLoaderConfig
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.ui.theme.NetflixTheme

/**
 * Lists the players the user has blocked, and keeps the view model's connectivity state current
 * while the screen is shown.
 */
class BlockedPlayersActivity : SdkBaseActivity() {
    private lateinit var viewModel: SocialViewModel

    /**
     * Deferred until first read inside setContent, which runs after super.onCreate.
     */
    private val imageRepository by lazy { ImageRepository.create(this) }
    private val socialRepo = SocialRepoProvider.provide()

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.BlockedPlayersActivity
    }

    override fun getNetflixActivityResult(): NetflixActivityResult {
        return NetflixActivityResult.EndUiFlow
    }

    override fun getUiScreen(): AppView {
        return AppView.gameSocialBlockedPlayersList
    }

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns the existing view model after a configuration change; the factory is used only
        // when none exists yet.
        viewModel = ViewModelProvider(this, SocialViewModelFactory(socialRepo, getUiScreen())).get(SocialViewModel::class.java)
        // Bound to this activity's lifecycle, so events are delivered only while it is at least
        // started.
        viewModel.uiEvents().observe(this) { event ->
            when (event) {
                SocialEvent.Idle -> {}
                SocialEvent.Completed -> {}
                SocialEvent.NavigateBack -> onBackPressedDispatcher.onBackPressed()
                // The view model asks for a check, and the activity answers using its own context.
                SocialEvent.CheckConnectivity -> viewModel.updateConnectivity(ConnectivityUtils.isConnected(this))
            }
        }

        setContent {
            ProvideImageLoaderConfig(imageRepository) {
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
        viewModel.updateConnectivity(ConnectivityUtils.isConnected(this))
    }

    override fun onStart() {
        super.onStart()
        // The network may have changed while the activity was stopped.
        viewModel.updateConnectivity(ConnectivityUtils.isConnected(this))
    }

    companion object {
        fun start(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, BlockedPlayersActivity::class.java)
            // Needed when the caller is not an Activity, such as an application context;
            // startActivity throws without it.
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            NetflixActivity.Companion.addNetflixActivitySessionKey(intent, NetflixActivitySessionKeyGenerator.generate("blockedPlayersActivity"))
            context.startActivity(intent)
        }
    }
}
