package com.netflix.mediaclient.service.user

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransfer
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransferEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessGuestTransferError
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.games.internal.TimeProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * CL events of a guest-account claim (UserAgentImpl.claimGuestAccount): the player's choice when the claim is
 * requested, then its end or error.
 */
object TransferLogger {
    /** A confirmed claim moves the guest's progress to the member (GUESS: member); otherwise the player stays a guest. */
    fun toTransferType(confirmed: Boolean): TransferType = if (confirmed) TransferType.member else TransferType.guest

    fun logTransferRequested(transferType: TransferType) {
        Logger.logEvent(PlayerAccessGuestTransfer(transferType, null, NetflixPlatformProvider.gamePlaySessionId, TimeProvider.now()))
    }

    /** A successful status ends the transfer (guest id, the member's player id); any other is logged as an identity error. */
    fun logTransferResult(guestPlayerId: String, memberPlayerId: String?, transferType: TransferType, status: Status) {
        val sessionId = NetflixPlatformProvider.gamePlaySessionId
        if (status.isSuccess()) {
            Logger.logEvent(
                PlayerAccessGuestTransferEnd(
                    guestPlayerId, memberPlayerId, transferType, null, true, TimeProvider.now(), sessionId,
                    null, null, null, null, null,
                )
            )
        } else {
            val code = status.getStatusCode()
            Logger.logEvent(
                PlayerAccessGuestTransferError(
                    transferType, TimeProvider.now(), null, null, sessionId, ErrorType.identity,
                    ErrorDetails(code.name, code.getValue().toString(), null, null, null), null, null,
                )
            )
        }
    }
}
