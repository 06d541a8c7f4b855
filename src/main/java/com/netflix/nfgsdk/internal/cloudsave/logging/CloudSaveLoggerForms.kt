package com.netflix.nfgsdk.internal.cloudsave.logging

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

/*
 * The cloud-save logger in the terms its other callers use: the operation manager's event logger
 * (its slot reads, writes, conflict resolutions and errors are the logger's responses and errors),
 * the database's summary, and the slot's columns as the database summary reads them.
 */

/** The logger under the name the operation manager uses. */
typealias CloudSaveEventLogger = CloudSaveLogger

fun CloudSaveLogger.logSlotWrite(
    key: String, type: CloudSaveWriteType, slotId: String?, profileId: String?, status: CloudSaveStatus, data: String?, blobId: String?,
) = logClWriteResponse(key, type, slotId, profileId, status, data, blobId)

fun CloudSaveLogger.logSlotRead(
    key: String, type: CloudSaveReadType, slotId: String?, profileId: String?, status: CloudSaveStatus, data: String?, blobId: String?,
) = logClReadResponse(key, type, slotId, profileId, status, data, blobId)

fun CloudSaveLogger.logConflictResolution(
    key: String, resolution: ConflictResolution, slotId: String?, profileId: String?, status: CloudSaveStatus, data: String?, blobId: String?,
) = logClResolveResponse(key, resolution, slotId, profileId, status, data, blobId)

fun CloudSaveLogger.reportError(status: CloudSaveStatus, error: Throwable?, description: String?) =
    logClError(status, error, description)

/** The database's slots, logged as one summary. */
fun CloudSaveLogger.log(slots: List<Slot>) = logClSummarizeDb(slots)

internal val Slot.value: String? get() = payload
internal val Slot.ownerId: String get() = key
internal val Slot.checksum: String? get() = hash
internal val Slot.updatedAt: String? get() = etag
