/*
 * Declares the calls through which cloud-save code reports requests, responses, conflict
 * resolutions, database summaries and errors, keeping callers independent of any event format.
 * Requests and responses come in pairs that share key, type, request id and profile id, so a
 * response can be matched to its request.
 */
package com.netflix.nfgsdk.internal.cloudsave.logging

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

interface CloudSaveLogger {
    /**
     * Defaults declared here hold for every implementation, because Kotlin overrides take their
     * parameter defaults from the interface. The response methods have no default for status or
     * blobId, so callers must always pass both.
     */
    fun logClReadRequest(key: String, type: CloudSaveReadType, requestId: String? = null, profileId: String? = null, bytes: ByteArray? = null)
    fun logClReadResponse(key: String, type: CloudSaveReadType, requestId: String? = null, profileId: String? = null, status: CloudSaveStatus, data: String? = null, blobId: String?)
    fun logClWriteRequest(key: String, type: CloudSaveWriteType, requestId: String? = null, profileId: String?, bytes: ByteArray? = null)
    fun logClWriteResponse(key: String, type: CloudSaveWriteType, requestId: String? = null, profileId: String?, status: CloudSaveStatus, data: String? = null, blobId: String?)
    fun logClResolveRequest(key: String, resolution: ConflictResolution, requestId: String? = null, profileId: String? = null)
    fun logClResolveResponse(key: String, resolution: ConflictResolution, requestId: String? = null, profileId: String? = null, status: CloudSaveStatus, data: String? = null, blobId: String?)
    fun logClSummarizeDb(slots: List<Slot>)
    fun logClError(status: CloudSaveStatus, error: Throwable?, description: String?)

    /** A read response, in the form the slot-ids operation reports its outcome (with the answer's trace id). */
    object Request {
        // Forwards to logClReadResponse with data set to null, so no payload sizes are derived.
        // detailMessage goes in the last position, which is the blobId parameter.
        fun log(
            logger: CloudSaveLogger, key: String, cloudSaveReadType: CloudSaveReadType, requestId: String?, profileId: String?,
            syncStatus: CloudSaveStatus, detailMessage: String?,
        ) = logger.logClReadResponse(key, cloudSaveReadType, requestId, profileId, syncStatus, null, detailMessage)
    }
}
