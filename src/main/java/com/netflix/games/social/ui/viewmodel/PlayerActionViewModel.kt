package com.netflix.games.social.ui.viewmodel

import com.netflix.cl.model.AppView
import com.netflix.games.social.logging.SocialLogger
import com.netflix.games.social.logging.SocialLoggerImpl
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.viewmodel.action.PlayerAction
import com.netflix.mediaclient.ui.common.compose.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Emits [Unit] once any of the handled actions has succeeded.
 */
class PlayerActionViewModel(
    repo: SocialRepo,
    view: AppView,
    logger: SocialLogger = SocialLoggerImpl()
) : BaseViewModel(repo, view, logger) {

    /**
     * Starts null so collectors see nothing before the first success. Each success sets the same
     * Unit, which StateFlow conflates, so only the first success notifies collectors.
     */
    private val actionCompleted =
        MutableStateFlow<Unit?>(null)

    fun observeActionCompleted(): StateFlow<Unit?> {
        return actionCompleted.asStateFlow()
    }

    /**
     * Nothing to reload, so this always reports success.
     */
    override suspend fun refresh(): Boolean {
        return true
    }

    override fun onActionResult(handled: Boolean, event: UiEvent) {
        super.onActionResult(handled, event)
        // The base handling runs first. Only handled results signal completion.
        if (handled) {
            actionCompleted.value = Unit
        }
    }

    override fun onConfirmationResult(handled: Boolean, event: UiEvent) {
        super.onConfirmationResult(handled, event)
        if (handled) {
            actionCompleted.value = Unit
        }
    }

    override fun onPlayerActionResult(handled: Boolean, action: PlayerAction) {
        super.onPlayerActionResult(handled, action)
        if (handled) {
            actionCompleted.value = Unit
        }
    }

    companion object
}
