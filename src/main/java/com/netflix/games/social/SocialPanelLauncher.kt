package com.netflix.games.social

import android.content.Context
import com.netflix.cl.model.AppView

/**
 * Opens the in-game social panels: the block and report confirmations and the player
 * card, each as an [InGameSocialActivity] workflow. The SDK's UI calls these with its application
 * context, so the block and report panels start in a new task.
 */
object SocialPanelLauncher {

    fun startBlockPlayerPanel(context: Context, playerId: String) {
        InGameSocialActivity.start(
            context,
            playerId,
            AppView.blockPlayer,
            InGameSocialActivity.WorkflowType.BLOCK_CONFIRMATION,
            true,
        )
    }

    fun startReportPlayerPanel(context: Context, playerId: String) {
        InGameSocialActivity.start(
            context,
            playerId,
            AppView.reportPlayer,
            InGameSocialActivity.WorkflowType.REPORT_CONFIRMATION,
            true,
        )
    }

    fun startSocialPlayerPanel(context: Context, playerId: String, launchInNewTask: Boolean) {
        InGameSocialActivity.start(
            context,
            playerId,
            AppView.gameSocialInGamePlayerCard,
            InGameSocialActivity.WorkflowType.SOCIAL_PLAYER,
            launchInNewTask,
        )
    }
}
