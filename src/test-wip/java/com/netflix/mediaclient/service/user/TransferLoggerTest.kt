package com.netflix.mediaclient.service.user

import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.cl.startClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A guest-account claim's CL trail: the choice when requested, then the end on success or an error otherwise. */
@RunWith(RobolectricTestRunner::class)
class TransferLoggerTest {
    private val records = LinkedBlockingQueue<String>()

    private fun kinds() = records.map { JSONObject(it).getJSONObject("event").getJSONArray("type").let { t -> t.getString(t.length() - 1) } }

    @Test
    fun claimIsLoggedAsRequestedThenEndedOrFailed() {
        startClLogger(records)
        val type = TransferLogger.toTransferType(confirmed = true)
        assertEquals(TransferType.member, type)
        assertEquals(TransferType.guest, TransferLogger.toTransferType(confirmed = false))
        TransferLogger.logTransferRequested(type)
        TransferLogger.logTransferResult("guest-1", "player-9", type, CommonStatus.OK)
        TransferLogger.logTransferResult("guest-1", "", type, CommonStatus.NETWORK_FAILURE)
        assertEquals(
            listOf("game.mobile.PlayerAccessGuestTransfer", "game.mobile.PlayerAccessGuestTransferEnd", "game.mobile.PlayerAccessGuestTransferError"),
            kinds().filter { it.contains("GuestTransfer") },
        )
        val end = records.map { JSONObject(it) }.first { it.toString().contains("GuestTransferEnd") }.toString()
        assertEquals(true, end.contains("guest-1") && end.contains("player-9"))
    }
}
