/*
 * Turns social-screen interactions into event-logging calls. Most methods first check the profile
 * UCID, then convert the SocialPlayer with toDbRecord. They wrap that record with the current
 * gamePlaySessionId in an event, hand it to the ClLogger and write a debug line. A null UCID logs
 * an error and sends nothing. logSelectedEvent needs no UCID. The only state is the set of player
 * ids already shown in a row, which deduplicates row-presented events for the instance's lifetime.
 */
package com.netflix.games.social.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.SocialActionSelected
import com.netflix.cl.model.event.discrete.game.SocialPlayerCardPresented
import com.netflix.cl.model.event.discrete.game.SocialPlayerRowPresented
import com.netflix.cl.model.game.GamePlayerList
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * The private constructor takes the logger directly; outside callers can only use the no-argument
 * constructor below, which always builds a DefaultClLogger.
 */
internal class SocialClImpl private constructor(
    private val logger: ClLogger
) : SocialCl {

    /**
     * Player ids whose row-presented event has already been sent; entries are only ever added, so
     * a given id is logged at most once per instance, even if the player later appears in another
     * list or at another row index.
     */
    private val loggedRowIds = mutableSetOf<String>()

    constructor() : this(
        logger = DefaultClLogger()
    )

    /**
     * Records that the player's action menu was cancelled, sending the fixed CancelCommand rather
     * than a command derived from an action.
     */
    override fun logSocialActionSelectedCancelled(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        socialsPlayer: SocialPlayer
    ) {
        // Without a UCID no SocialDbRecord can be built, so the event is dropped and only an error
        // is written.
        if (profileUcid == null) {
            Log.e(TAG, "logSocialActionSelectedCancelled: profileUcid is null")
            return
        }

        val socialDbRecord = socialsPlayer.toDbRecord(profileUcid)

        logger.logEvent(
            SocialActionSelected(
                NetflixPlatformProvider.gamePlaySessionId,
                socialDbRecord,
                appView,
                parentView,
                CommandValue.CancelCommand,
                null
            )
        )
        Log.d(
            TAG,
            """logSocialActionSelectedCancelled() called with: profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $socialsPlayer, """
        )
    }

    override fun logSocialActionSelected(
        profileUcid: String?,
        parentView: AppView?,
        appView: AppView,
        socialsPlayer: SocialPlayer,
        action: SocialAction
    ) {
        if (profileUcid == null) {
            Log.e(TAG, "logSocialActionSelected: profileUcid is null")
            return
        }

        val socialDbRecord = socialsPlayer.toDbRecord(profileUcid)

        // The when is exhaustive over SocialAction, so a new action will not compile until it is
        // mapped here; for example REMOVE_FRIEND becomes RemoveFriendCommand.
        val commandValue =
            when (action) {
                SocialAction.BLOCK -> CommandValue.BlockPlayerCommand
                SocialAction.UNBLOCK -> CommandValue.UnblockPlayerCommand
                SocialAction.REMOVE_FRIEND -> CommandValue.RemoveFriendCommand
                SocialAction.INVITE -> CommandValue.SendFriendRequestCommand
                SocialAction.REPORT -> CommandValue.ReportPlayerCommand
                SocialAction.ACCEPT_INVITE -> CommandValue.AcceptFriendRequestCommand
                SocialAction.DECLINE_INVITE -> CommandValue.DeclineFriendRequestCommand
                // invite sent has no command value
                SocialAction.INVITE_SENT -> null
            }
        // A null command, which only INVITE_SENT produces, sends no event and logs an error
        // instead.
        if (commandValue != null) {
            logger.logEvent(
                SocialActionSelected(
                    NetflixPlatformProvider.gamePlaySessionId,
                    socialDbRecord,
                    appView,
                    parentView,
                    commandValue,
                    null
                )
            )
            Log.d(
                TAG,
                """logSocialActionSelected() called with: profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $socialsPlayer, command = $commandValue, """
            )
        } else {
            Log.e(TAG, "logSocialActionSelected: command value for social action ($action) is missing")
        }
    }

    override fun logSocialPlayerCardPresented(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        socialsPlayer: SocialPlayer
    ) {
        if (profileUcid == null) {
            Log.e(TAG, "logSocialPlayerCardPresented: profileUcid is null")
            return
        }

        val socialDbRecord = socialsPlayer.toDbRecord(profileUcid)
        logger.logEvent(
            SocialPlayerCardPresented(
                NetflixPlatformProvider.gamePlaySessionId,
                parentView,
                socialDbRecord,
                appView,
                null,
                null
            )
        )
        Log.d(
            TAG,
            """logSocialPlayerCardPresented() called with: profileUcid = $profileUcid, parentView = $parentView, socialPlayerCardPresented = $socialsPlayer, appView = $appView""" // ktlint-disable max-line-length
        )
    }

    /**
     * Unlike the other methods, this sends a plain Selected event with SelectCommand and neither
     * requires a profile UCID nor attaches the gamePlaySessionId or a player record.
     */
    override fun logSelectedEvent(
        parentView: AppView?,
        view: AppView
    ) {
        logger.logEvent(
            Selected(
                view,
                parentView,
                CommandValue.SelectCommand,
                null
            )
        )
        Log.d(
            TAG,
            """logSelectedEvent() called with: view = $view, """
        )
    }

    /**
     * Same shape as the cancelled variant but sends CloseCommand, so the two outcomes produce
     * different command values.
     */
    override fun logSocialActionSelectedClosed(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        socialsPlayer: SocialPlayer
    ) {
        if (profileUcid == null) {
            Log.e(TAG, "logSocialActionSelectedDismissed: profileUcid is null")
            return
        }

        val socialDbRecord = socialsPlayer.toDbRecord(profileUcid)

        logger.logEvent(
            SocialActionSelected(
                NetflixPlatformProvider.gamePlaySessionId,
                socialDbRecord,
                appView,
                parentView,
                CommandValue.CloseCommand,
                null
            )
        )
        Log.d(
            TAG,
            """logSocialActionSelectedClosed() called with: profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $socialsPlayer, """
        )
    }

    override fun logSocialPlayerRowPresented(
        profileUcid: String?,
        view: AppView,
        playerList: GamePlayerList,
        row: Int,
        socialsPlayer: SocialPlayer
    ) {
        // The UCID check runs before the id is recorded, so a call with a null UCID does not stop
        // a later valid call for the same player from being logged.
        if (profileUcid == null) {
            Log.e(TAG, "logSocialPlayerRowPresented: profileUcid is null")
            return
        }

        // each player row is logged only once
        val rowId = socialsPlayer.id
        // Set.add returns false when the id is already present, so alreadyLogged is true on every
        // call after the first for that player id; the id is stored before the event is built.
        val alreadyLogged = !loggedRowIds.add(rowId)

        if (alreadyLogged) {return}

        val socialDbRecord = socialsPlayer.toDbRecord(profileUcid)

        // The row index is sent as a Double, so row 3 is reported as 3.0.
        logger.logEvent(
            SocialPlayerRowPresented(
                NetflixPlatformProvider.gamePlaySessionId,
                playerList,
                row.toDouble(),
                socialDbRecord,
                view,
                null,
                null
            )
        )
        Log.d(
            TAG,
            """logSocialPlayerRowPresented() called with: profileUcid = $profileUcid, view = $view, row = $row, socialsPlayer = $socialsPlayer, """
        )
    }

    companion object {
        private const val TAG = "SocialClImpl"
    }
}
