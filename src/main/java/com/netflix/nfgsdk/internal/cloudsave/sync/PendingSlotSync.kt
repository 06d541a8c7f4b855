/*
 * Uploads slots that were saved locally while offline, once the device is online again.
 * syncPendingSlots reads this user's slot ids that are in the offline-waiting state, reloads each
 * slot by id and state, and hands it to syncSlot. syncSlot sends a pending delete to
 * DeleteSlotSyncer and every other slot to ConflictSyncer. A failure on one slot is reported and
 * does not stop the remaining slots.
 */
package com.netflix.nfgsdk.internal.cloudsave.sync

import com.netflix.games.network.NetworkStatus
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.reporting.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

internal class PendingSlotSync(
    private val userId: String,
    private val userAgent: UserAgent,
    private val slotDao: SlotDao,
    private val reporter: ErrorReporter,
    private val networkStatus: NetworkStatus
) {
    // Syncs every slot that was saved locally while offline and is still waiting for upload.
    suspend fun syncPendingSlots() {
        if (!networkStatus.isOnline()) {
            Log.debug(SYNC_PENDING_TAG, "can't sync while offline, skipping")
            return
        }

        // The state is matched by its ordinal, so reordering the SlotState entries would change
        // which rows are selected.
        val ids = slotDao.getPendingSlotIds(userId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
        if (ids.isEmpty()) return

        ids.forEach { id ->
            val slot = slotDao.getSlot(userId, id, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
            // The slot is reloaded with the same state filter, so a slot that no longer matches
            // returns null and is skipped.
            slot?.let {
                Log.debug(SYNC_PENDING_TAG, "Syncing slot ${it.slotId()}")
                syncSlot(it)
            }
        }
    }

    suspend fun syncSlot(slot: Slot) {
        try {
            if (slot.isPendingDelete()) {
                Log.debug(
                    SYNC_PENDING_TAG,
                    "handling pending delete case, ${slot.localId()}, ${slot.slotId()}, ${slot.slotName()}"
                )
                DeleteSlotSyncer(
                    userId,
                    slot.slotId(),
                    userAgent,
                    slotDao,
                    reporter,
                    slot.slotName() ?: SyncDefaults.defaultSlotName(),
                    networkStatus = networkStatus
                ).handlePendingDelete(SYNC_PENDING_TAG, slot)
            } else {
                // This path resolves conflicts with KEEP_LOCAL. A missing slot name falls back to
                // the default name here, as in the delete path.
                ConflictSyncer(
                    slot.slotName() ?: SyncDefaults.defaultSlotName(),
                    userId,
                    slot.slotId(),
                    userAgent,
                    slotDao,
                    ConflictResolution.KEEP_LOCAL,
                    reporter,
                    networkStatus
                ).sync()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the coroutine still stops, rather than being
            // reported as a sync error.
            throw e
        } catch (e: Exception) {
            reporter.reportError(SyncDefaults.errorCode(e), e, slot.slotName())
        }
    }

    companion object {
        private const val SYNC_PENDING_TAG = "nf_cloudsave_syncPending"
    }
}
