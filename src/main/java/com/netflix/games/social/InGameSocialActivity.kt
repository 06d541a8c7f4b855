/*
 * Shows a Compose screen for acting on another player, launched through the companion's start,
 * which packs the starting view, workflow type and player id into intent extras. onCreate reads
 * them back, builds the view model from the repo and starting view, and on a fresh launch asks it
 * to load the profile or open the block or report confirmation sheet. The screen gets the view
 * model plus a ConfirmState for the two confirmation workflows. A coroutine finishes the activity
 * once the view model reports a completed action.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.games.social.ui.blocked.MetricsScreen as SocialRoute
import com.netflix.games.social.ui.viewmodel.PlayerActionViewModel as SocialViewModel
import com.netflix.games.social.ui.viewmodel.PlayerActionViewModelFactory as SocialViewModelFactory
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.ui.theme.ThemePreview as SocialTheme
import kotlinx.coroutines.launch

class InGameSocialActivity : SdkBaseActivity() {
    companion object {
        /**
         * The view and workflow travel as enum names from toString and are parsed back with
         * valueOf, so the constant names must match on both sides.
         */
        private const val APP_VIEW_EXTRA = "InGameSocialActivity.APP_VIEW"
        private const val WORKFLOW_TYPE_EXTRA = "InGameSocialActivity.IN_GAME_WORKFLOW_TYPE"
        private const val SOCIAL_PLAYER_ID_EXTRA = "InGameSocialActivity.SOCIAL_PLAYER_ID"

        fun start(
            context: Context,
            socialPlayerId: String,
            startingView: AppView,
            workflowType: WorkflowType,
            launchInNewTask: Boolean,
        ) {
            Intent(context, InGameSocialActivity::class.java).apply {
                putExtra(APP_VIEW_EXTRA, startingView.toString())
                putExtra(WORKFLOW_TYPE_EXTRA, workflowType.toString())
                putExtra(SOCIAL_PLAYER_ID_EXTRA, socialPlayerId)
                // Assigning flags replaces any others; Android requires FLAG_ACTIVITY_NEW_TASK
                // when the context is not an Activity.
                if (launchInNewTask) flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Tags the intent with a freshly generated session key under a fixed name before
                // it is sent.
                NetflixActivity.addNetflixActivitySessionKey(
                    this,
                    NetflixActivitySessionKeyGenerator.generate("inGameSocialActivity")
                )
                context.startActivity(this)
            }
        }
    }

    /**
     * Lazy, so the repository is built on first use inside setContent, after the activity exists.
     */
    private val imageRepository by lazy {
        ImageRepository.from(this)
    }

    /**
     * Assigned in onCreate only after the player id check passes; the content and the collector
     * read it only after that.
     */
    private lateinit var viewModel: SocialViewModel

    private val socialRepo: SocialRepo = SocialRepoProvider.create()

    /**
     * Both confirmation workflows get a ConfirmState with every flag at its default true. The
     * profile workflow gets null, which the screen receives as options.
     */
    private fun confirmState(workflowType: WorkflowType) = when (workflowType) {
        WorkflowType.BLOCK_CONFIRMATION -> ConfirmState()
        WorkflowType.REPORT_CONFIRMATION -> ConfirmState()
        WorkflowType.SOCIAL_PLAYER -> null
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.InGameSocialActivity

    /**
     * Parsed again from the intent on each read.
     */
    override val uiScreen: AppView get() = AppView.valueOf(readAppView())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.configure(this)
        // The early return skips the view model, the content and the collector.
        val playerId = readPlayerId() ?: run {
            Log.e("InGameSocialActivity", "Unable to start InGameSocialActivity: playerId is null")
            finish()
            return
        }

        // ViewModelProvider keeps this view model across configuration changes.
        viewModel = ViewModelProvider(
            this,
            SocialViewModelFactory(socialRepo, uiScreen)
        )[SocialViewModel::class.java]

        val workflowType = WorkflowType.valueOf(readWorkflowType())
        // A recreated activity keeps the view model's state, so the load or sheet request runs
        // only on a fresh launch and is not repeated.
        if (savedInstanceState == null) {
            viewModel.run {
                when (workflowType) {
                    WorkflowType.SOCIAL_PLAYER -> loadProfile(playerId)
                    WorkflowType.BLOCK_CONFIRMATION -> showBlockConfirmationBottomSheet(playerId, uiScreen)
                    WorkflowType.REPORT_CONFIRMATION -> showReportConfirmationBottomSheet(playerId, uiScreen)
                }
            }
        }

        setContent {
            ProvideImageRepository(imageRepository) {
                SocialTheme {
                    Surface(color = Color.Transparent) {
                        SocialRoute(
                            viewModel = viewModel,
                            options = confirmState(workflowType)
                        )
                    }
                }
            }
        }

        // Close the screen whenever the view model emits a close event.
        lifecycleScope.launch {
            // Null emissions are ignored; the first non-null value closes the activity.
            viewModel.observeActionCompleted().collect {
                if (it != null) finish()
            }
        }
    }

    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow

    enum class WorkflowType {
        BLOCK_CONFIRMATION,
        REPORT_CONFIRMATION,
        SOCIAL_PLAYER,
    }

    /**
     * Each pair of getters reads one constructor flag. For example, ConfirmState(second = false)
     * makes closeOnCancel and cancelClosesAll false, and leaves the other four true.
     */
    data class ConfirmState(val first: Boolean = true, val second: Boolean = true, val third: Boolean = true) {
        /**
         * How the block and report sheets close (they are given it by SocialRoute): whether the action done, a cancel
         * and a dismissal each close every sheet (and so the screen). Without one (the list screens), a cancel goes
         * back to the player.
         */
        val closeOnAction: Boolean get() = first
        val closeOnCancel: Boolean get() = second
        val closeOnDismiss: Boolean get() = third
        val completeClosesAll: Boolean get() = first
        val cancelClosesAll: Boolean get() = second
        val dismissClosesAll: Boolean get() = third
    }

    /**
     * start always sets this extra, and the non-null assertion relies on that.
     */
    private fun readAppView() = intent.getStringExtra(APP_VIEW_EXTRA)!!
    private fun readWorkflowType() = intent.getStringExtra(WORKFLOW_TYPE_EXTRA)!!

    /**
     * Left nullable so that onCreate can log and finish instead of failing when the id is absent.
     */
    private fun readPlayerId() = intent.getStringExtra(SOCIAL_PLAYER_ID_EXTRA)
}
