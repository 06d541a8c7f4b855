/*
 * Gathers stateless helpers for the cloud-save layer, all reached through the companion object.
 * loadSlotPair and resolveValue read rows through SlotDao, while localSlot, remoteSlot and
 * withConflictState build rows and fill a missing updatedAt with the current time. classify turns
 * a failure into a CloudSaveStatus, which isRetryable and resolveState then interpret. buildResult
 * packs the status, ids and value into a CloudSaveResult. The companion holds no fields, so the
 * helpers need no call order.
 */
package com.netflix.nfgsdk.internal.cloudsave.util

import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.Error
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.internal.Timestamps
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.util.TimestampFormatter
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.model.CloudSaveResult
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.z1_2

class CloudSaveUtils {

    companion object {

        /**
         * A null error, or one whose code is null, yields "OK"; any other code is turned into text
         * by ErrorCodes.getErrorString.
         */
        fun errorMessage(error: Error?): String = error?.code?.let { ErrorCodes.getErrorString(it) } ?: "OK"

        /**
         * Returns only after block finishes, and any exception thrown by block reaches the caller.
         */
        suspend fun runBlock(block: suspend () -> Unit): Unit = withContext(z1_2.c) {
            withContext(Dispatchers.b()) { block() }
        }

        /**
         * Null input gives null, and malformed Base64 makes the decoder throw
         * IllegalArgumentException.
         */
        fun decodeBase64(value: String?): ByteArray? = value?.let { Base64.getDecoder().decode(it) }

        /**
         * SQLiteFullException and ApolloNetworkException are subclasses of the broader types
         * listed beside them, so they map the same way. Any other throwable becomes INTERNAL,
         * which isRetryable treats as retryable.
         */
        fun classify(throwable: Throwable): CloudSaveStatus = when (throwable) {
            is SQLiteFullException,
            is SQLiteException,
            is DatabaseException -> CloudSaveStatus.DISK_ACCESS

            is ApolloNetworkException,
            is ApolloException -> CloudSaveStatus.NETWORK

            else -> CloudSaveStatus.INTERNAL
        }

        /**
         * CRC32.value holds an unsigned 32-bit result in a long, so the string is a decimal from 0
         * to 4294967295.
         */
        fun crc32Of(text: String): String {
            val checksum = CRC32()
            checksum.update(text.toByteArray(Charsets.UTF_8))
            return checksum.value.toString()
        }

        suspend fun loadSlotPair(
            nfxid: String,
            gameId: String,
            providerDao: SlotDao,
        ): SlotPair {
            // A CONFLICT row wins as the local side, and the local states are searched only when
            // there is none. Only the local slot gets its timestamp normalized.
            val localSlot = providerDao.findSlot(nfxid, gameId, SlotState.CONFLICT.ordinal)
                ?: providerDao.findSlotInStates(nfxid, gameId, SlotState.localOrdinals())

            val remoteSlot = providerDao.findSlot(nfxid, gameId, SlotState.REMOTE.ordinal)
            return SlotPair(localSlot?.let { normalize(it) }, remoteSlot)
        }

        /**
         * A null error or null code gives "0".
         */
        fun errorCode(error: Error?): String = error?.code?.toString() ?: "0"

        /**
         * Null bytes give an empty string, not null.
         */
        fun encodeBase64(bytes: ByteArray?): String = bytes?.let(Base64.getEncoder()::encodeToString).orEmpty()

        fun newId(): String = UUID.randomUUID().toString()

        /**
         * Remote rows carry no checksum, and updatedAt falls back to the current time when the
         * result has none.
         */
        fun remoteSlot(
            nfxid: String,
            params: CloudSaveResult,
        ): Slot = Slot(
            nfxid = nfxid,
            gameId = params.gameId,
            value = params.value,
            slot = SlotState.REMOTE.ordinal,
            metadata = params.metadata,
            checksum = null,
            updatedAt = params.updatedAt ?: Timestamps.now(),
        )

        /**
         * DISK_ACCESS and every other status are not retried.
         */
        fun isRetryable(saveState: CloudSaveStatus): Boolean =
            saveState == CloudSaveStatus.NETWORK || saveState == CloudSaveStatus.INTERNAL

        /**
         * Keeps the slot's value and metadata but rebinds it to nfxid, moves it to CONFLICT and
         * clears its checksum.
         */
        fun withConflictState(
            nfxid: String,
            slot: Slot,
        ): Slot = slot.copy(
            nfxid = nfxid,
            slot = SlotState.CONFLICT.ordinal,
            checksum = null,
            updatedAt = slot.updatedAt ?: Timestamps.now(),
        )

        /**
         * New local rows start in LOCAL_IN_FLIGHT, and the etag is stored in the metadata column.
         */
        fun localSlot(
            nfxid: String,
            gameId: String,
            value: String,
            updatedAt: Long? = null,
            etag: String? = null,
            checksum: String? = null,
        ): Slot = Slot(
            nfxid = nfxid,
            gameId = gameId,
            value = value,
            slot = SlotState.LOCAL_IN_FLIGHT.ordinal,
            metadata = etag,
            checksum = checksum,
            updatedAt = updatedAt?.let(TimestampFormatter::format) ?: Timestamps.now(),
        )

        private fun normalize(slot: Slot): Slot = slot.copy(updatedAt = normalizeTimestamp(slot.updatedAt))

        // Keeps ISO-8601 values, converts numeric ones and falls back to the current time.
        private fun normalizeTimestamp(value: String?): String {
            if (value == null) return Timestamps.now()
            return try {
                // Parsing only validates the text, and the original string is returned unchanged.
                Instant.parse(value)
                value
            } catch (e: DateTimeParseException) {
                // Numeric text such as "12345" goes through TimestampFormatter.format; any other
                // text becomes the current time.
                value.toLongOrNull()?.let(TimestampFormatter::format) ?: Timestamps.now()
            }
        }

        fun resolveState(
            saveState: CloudSaveStatus,
            metadata: String?,
            reportedNfxid: String,
            activeNfxid: String?,
        ): CloudSaveStatus = when {
            // This check runs first, so a player switch is reported even when metadata is null. A
            // null activeNfxid never equals the non-null reportedNfxid.
            reportedNfxid != activeNfxid -> CloudSaveStatus.INTERRUPTED_BY_PLAYER_SWITCH
            metadata == null -> CloudSaveStatus.BLOB_NAME_INVALID
            else -> saveState
        }

        suspend fun removeEntry(nfxid: String?, providerDao: SlotDao) {
            // remove runs only for a non-null nfxid, but cleanUp is called with null as well.
            nfxid?.let { providerDao.remove(it) }
            providerDao.cleanUp(nfxid)
        }

        /**
         * Both remote and local must be non-null, or !! throws NullPointerException; the remote
         * container is the first argument.
         */
        fun SlotPair.toConflict(): Conflict = Conflict(
            remote!!.let { slot -> Base64BlobContainer(slot.updatedAt, slot.value) },
            Base64BlobContainer(local?.updatedAt, local!!.value)
        )

        suspend fun resolveValue(
            nfxid: String,
            gameId: String,
            providerDao: SlotDao,
        ): String? {
            // An existing conflict row returns its metadata even when that is null, so the later
            // lookups are skipped. Metadata, not value, is returned.
            providerDao.findSlot(nfxid, gameId, SlotState.CONFLICT.ordinal)?.let { return it.metadata }

            // Prefer a local value that is still waiting for upload.
            providerDao.findMetadata(nfxid, gameId, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)?.let { localPayload ->
                if (localPayload.isNotBlank()) return localPayload
            }

            // Otherwise use the remote value.
            return providerDao.findMetadata(nfxid, gameId, SlotState.REMOTE.ordinal)
        }

        /**
         * Arguments are positional, so their order must match CloudSaveResult's constructor:
         * status, nfxid, two nulls, checksum, gameId, isActiveNfxid, value.
         */
        fun buildResult(
            nfxid: String,
            gameId: String,
            slot: CloudSaveStatus,
            isActiveNfxid: String?,
            checksum: String?,
            value: String?,
        ): CloudSaveResult = CloudSaveResult(
            slot,
            nfxid,
            null,
            null,
            checksum,
            gameId,
            isActiveNfxid,
            value,
        )
    }
}
