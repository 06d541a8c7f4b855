package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType

/**
 * The menu's logging: the buttons tapped in the menu and the errors met while filling it, each
 * error tagged with the game play session.
 */
class MenuCL(private val gamePlaySessionId: String?) {

    fun logAchievementsTapped() = selected(AppView.achievementsList)

    fun logFriendsListTapped() = selected(AppView.gameSocialFriendsList)

    fun logGuestSignInButtonClicked() = selected(AppView.signInButton)

    fun logGuestStartMembershipButtonClicked() = selected(AppView.getStartedButton)

    fun logErrorOccurred(message: String, errorCode: Int) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.config,
                ErrorDetails(errorCode.toString(), message, false, null, null),
                gamePlaySessionId,
                null
            )
        )
    }

    private fun selected(view: AppView) {
        Logger.logEvent(Selected(view, AppView.netflixGameMenu, null, null))
    }
}
