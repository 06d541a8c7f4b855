package com.netflix.games.social.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.GamePlayerList
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.SocialPlayer

/**
 * The CL events of the social screens (SocialClImpl): an action chosen, closed or cancelled on a
 * player, a player card or list row shown, and a plain selection.
 */
interface SocialCl {
    fun logSocialActionSelectedCancelled(profileUcid: String?, parentView: AppView, appView: AppView, socialsPlayer: SocialPlayer)

    fun logSocialActionSelected(profileUcid: String?, parentView: AppView?, appView: AppView, socialsPlayer: SocialPlayer, action: SocialAction)

    fun logSocialPlayerCardPresented(profileUcid: String?, parentView: AppView, appView: AppView, socialsPlayer: SocialPlayer)

    fun logSelectedEvent(parentView: AppView?, view: AppView)

    fun logSocialActionSelectedClosed(profileUcid: String?, parentView: AppView, appView: AppView, socialsPlayer: SocialPlayer)

    fun logSocialPlayerRowPresented(profileUcid: String?, view: AppView, playerList: GamePlayerList, row: Int, socialsPlayer: SocialPlayer)
}
