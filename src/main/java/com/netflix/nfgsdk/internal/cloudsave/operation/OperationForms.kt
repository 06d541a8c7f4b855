package com.netflix.nfgsdk.internal.cloudsave.operation

import android.database.sqlite.SQLiteException
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.b.CpuMetricsLoader
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger

/*
 * The cloud-save operations' terms for what they run on: the platform (the service can be reached
 * once it is ready), the slot-ids request and its result (the ids and the answer's trace id), the
 * slot database (DatabaseManager) and its slots, and the status of a failure.
 */

/** The service can be reached: the platform is up. */
internal fun NetflixPlatform.isAvailable(): Boolean = isReady()

internal suspend fun CpuMetricsLoader.fetch(): ResultHolder<List<String>> = loadCpuMetrics()

internal fun <T> ResultHolder<T>.result(): NetflixResult<T> = result

internal fun <T> ResultHolder<T>.message(): String? = traceId

internal suspend fun DatabaseManager.listRemoteKeys(key: String): List<String> = getSlotIds(key, SlotState.REMOTE.ordinal)

internal suspend fun DatabaseManager.listKeys(key: String, state: Int): List<String> = getSlotIds(key, state)

internal suspend fun DatabaseManager.listAllKeys(key: String): List<String> = getSlotIds(key)

internal suspend fun DatabaseManager.deleteKey(key: String, slotId: String, state: Int) = deleteSlot(key, slotId, state)

/** A local copy without content: a delete waiting to be sent. */
internal val Slot.deleted: Boolean get() = isLocalOnly()

/** The slots' debug print around an operation, and the status of an operation's failure. */
internal class StatusMapper {
    suspend fun update(cloudSaveId: String, slotDao: DatabaseManager) = slotDao.printDb(cloudSaveId)

    /** A database failure is DISK_ACCESS, a failed request NETWORK, anything else INTERNAL. */
    fun fromException(ex: Throwable): CloudSaveStatus = when (ex) {
        is SQLiteException, is DatabaseException -> CloudSaveStatus.DISK_ACCESS
        is ApolloException -> CloudSaveStatus.NETWORK
        else -> CloudSaveStatus.INTERNAL
    }

    companion object {
        val instance = StatusMapper()
    }
}

internal fun CloudSaveLogger.logError(syncStatus: CloudSaveStatus, ex: Throwable?, operation: String?) =
    logClError(syncStatus, ex, operation)

/** The status's public error code. */
internal fun CloudSaveStatus.errorCode(): Int = code
