/*
 * Turns cloud-save activity into analytics events and passes each one to the ClLogger given at
 * construction. Requests and responses are both logged as read or write events. Requests carry the
 * sent status and the payload sizes before upload. Responses carry the received status, the status
 * code and name, and the blob id. Conflict resolutions have no event of their own and go through
 * the write methods with a resolve write type. Each event's tracking id comes from the metrics
 * context, or is null when there is none.
 */
package com.netflix.nfgsdk.internal.cloudsave.logging

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SummarizeCloudSaveDB
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveWriteRequest
import com.netflix.cl.model.game.CloudSaveDbRecord
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.SlotStatus
import com.netflix.games.cl.ClLogger
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.encoding.BytesCodec
import com.netflix.nfgsdk.internal.tracking.MetricsContext

internal class ClCloudSaveLogger(private val logger: ClLogger, private val metricsContext: MetricsContext?) : CloudSaveLogger {

    /**
     * Both sizes describe the same payload: the raw byte count and the length of its encoded
     * string form. With null bytes the raw size is null. The blob id, status code and status name
     * stay null because no answer exists yet.
     */
    override fun logClReadRequest(
        key: String,
        type: CloudSaveReadType,
        requestId: String?,
        profileId: String?,
        bytes: ByteArray?
    ) {
        val readRequest = CloudSaveReadRequest(
            null,
            profileId,
            BytesCodec.encode(bytes).length.toDouble(),
            null,
            key,
            bytes?.size?.toDouble(),
            null,
            CloudSaveRequestStatus.sent,
            type,
            requestId,
            metricsContext?.trackingId(),
            null
        )

        logger.logEvent(readRequest)
    }

    override fun logClResolveResponse(
        key: String,
        resolution: ConflictResolution,
        requestId: String?,
        profileId: String?,
        status: CloudSaveStatus,
        data: String?,
        blobId: String?
    ) {
        // Only KEEP_REMOTE becomes resolveSlotRemote; every other resolution value is reported as
        // resolveSlotLocal.
        val responseType = if (resolution == ConflictResolution.KEEP_REMOTE) {
            CloudSaveWriteType.resolveSlotRemote
        } else {
            CloudSaveWriteType.resolveSlotLocal
        }
        // A resolution is reported as a write of the kept side
        logClWriteResponse(key, responseType, requestId, profileId, status, data, blobId)
    }

    /**
     * Mirrors logClReadRequest field for field, but builds a write event, so reads and writes can
     * be told apart by event class.
     */
    override fun logClWriteRequest(
        key: String,
        type: CloudSaveWriteType,
        requestId: String?,
        profileId: String?,
        bytes: ByteArray?
    ) {
        val writeRequest = CloudSaveWriteRequest(
            null,
            profileId,
            BytesCodec.encode(bytes)?.length?.toDouble(),
            null,
            key,
            bytes?.size?.toDouble(),
            null,
            CloudSaveRequestStatus.sent,
            type,
            requestId,
            metricsContext?.trackingId(),
            null
        )
        logger.logEvent(writeRequest)
    }

    override fun logClSummarizeDb(slots: List<Slot>) {
        // Each slot becomes one record with its name, value length, owner, checksum and update
        // time. All records go out in a single summary event, so an empty list still logs one
        // event with no records.
        val records = slots.map { slot ->
            CloudSaveDbRecord(
                slot.name,
                slot.value?.length?.toDouble(),
                when (slot.state) {
                    // slot.state holds an enum ordinal, so this match depends on SlotState's
                    // declaration order. Both local states and any unlisted ordinal count as
                    // local; a slot whose state equals CONFLICT.ordinal is reported as conflict.
                    SlotState.LOCAL_IN_FLIGHT.ordinal,
                    SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal,
                    -> SlotStatus.local
                    SlotState.REMOTE.ordinal -> SlotStatus.remote
                    SlotState.CONFLICT.ordinal -> SlotStatus.conflict
                    else -> SlotStatus.local
                },
                slot.ownerId,
                slot.checksum,
                slot.updatedAt
            )
        }
        logger.logEvent(
            SummarizeCloudSaveDB(
                records.toTypedArray(),
                metricsContext?.trackingId(),
                null
            )
        )
    }

    /**
     * No payload exists when a resolution is requested, so bytes are passed as null and the
     * event's raw size is null.
     */
    override fun logClResolveRequest(
        key: String,
        resolution: ConflictResolution,
        requestId: String?,
        profileId: String?
    ) {
        val responseType = if (resolution == ConflictResolution.KEEP_REMOTE) {
            CloudSaveWriteType.resolveSlotRemote
        } else {
            CloudSaveWriteType.resolveSlotLocal
        }
        // A resolution is reported as a write of the kept side
        logClWriteRequest(key, responseType, requestId, profileId, null)
    }

    /**
     * The details hold the status name and its code as text. A stack trace is added only when an
     * error is given; otherwise that field is null.
     */
    override fun logClError(status: CloudSaveStatus, error: Throwable?, description: String?) {
        logger.logEvent(
            ErrorOccurred(
                null,
                description,
                ErrorType.cloudSave,
                ErrorDetails(
                    status.name,
                    status.code.toString(),
                    null,
                    error?.let { Log.getStackTraceString(it) },
                    null
                ),
                metricsContext?.trackingId(),
                null
            )
        )
    }

    override fun logClReadResponse(
        key: String,
        type: CloudSaveReadType,
        requestId: String?,
        profileId: String?,
        status: CloudSaveStatus,
        data: String?,
        blobId: String?
    ) {
        // Uses the same event class as read requests, told apart by the received status. Here data
        // is the encoded payload, so its length is the encoded size and decoding it gives the raw
        // size, the reverse of how requests compute them.
        val readResponse = CloudSaveReadRequest(
            blobId,
            profileId,
            data?.length?.toDouble(),
            status.code.toString(),
            key,
            BytesCodec.decode(data)?.size?.toDouble(),
            status.name,
            CloudSaveRequestStatus.received,
            type,
            requestId,
            metricsContext?.trackingId(),
            null
        )
        logger.logEvent(readResponse)
    }

    override fun logClWriteResponse(
        key: String,
        type: CloudSaveWriteType,
        requestId: String?,
        profileId: String?,
        status: CloudSaveStatus,
        data: String?,
        blobId: String?
    ) {
        val writeResponse = CloudSaveWriteRequest(
            blobId,
            profileId,
            data?.length?.toDouble(),
            status.code.toString(),
            key,
            BytesCodec.decode(data)?.size?.toDouble(),
            status.name,
            CloudSaveRequestStatus.received,
            type,
            requestId,
            metricsContext?.trackingId(),
            null
        )
        logger.logEvent(writeResponse)
    }
}
