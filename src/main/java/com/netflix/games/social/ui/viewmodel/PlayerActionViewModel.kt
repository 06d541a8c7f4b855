/*
 * Signals completion of player actions: each overridden dismiss callback first runs the base
 * handling and, when handled is true, sets a shared nullable flag that observers read through a
 * read-only StateFlow. load does no fetching and reports success at once.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.cl.model.AppView
import com.netflix.games.social.cl.SocialCl as SocialLogger
import com.netflix.games.social.cl.SocialClImpl as SocialLoggerImpl
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.screen.events.SocialEvent as PlayerAction
import com.netflix.games.social.ui.viewmodel.SocialListViewModel as BaseViewModel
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
     * Starts null and is only ever set to Unit, never reset here; since StateFlow skips equal
     * values, collectors see at most one change from null to Unit.
     */
    private val actionCompleted =
        MutableStateFlow<Unit?>(null)

    fun observeActionCompleted(): StateFlow<Unit?> {
        return actionCompleted.asStateFlow()
    }

    override suspend fun load(): Boolean {
        return true
    }

    override fun dismissProfile(handled: Boolean, event: UiEvent?) {
        super.dismissProfile(handled, event)
        // Only a handled dismissal sets the flag; the base call runs either way.
        if (handled) {
            actionCompleted.value = Unit
        }
    }

    override fun dismissBlockConfirmation(handled: Boolean, event: UiEvent?) {
        super.dismissBlockConfirmation(handled, event)
        if (handled) {
            actionCompleted.value = Unit
        }
    }

    override fun dismissReportConfirmation(handled: Boolean, action: PlayerAction?) {
        super.dismissReportConfirmation(handled, action)
        if (handled) {
            actionCompleted.value = Unit
        }
    }

    companion object
}
