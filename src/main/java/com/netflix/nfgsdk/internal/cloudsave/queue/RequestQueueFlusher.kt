/*
 * Replays persisted cloud-save requests that never finished, but only once the current profile
 * exists and is activated. initialize must run first: it fills the lateinit collaborators,
 * registers a profile-change listener and then starts one flush. Each flush runs in a coroutine on
 * the supplied context. It compares the stored request count with the writer's pending callbacks,
 * then walks the stored requests. Any request the writer is not already running goes to
 * dispatchRequest, which picks a logging callback by request type, and a child coroutine then
 * removes that profile and slot entry from the queue.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentListener
import com.netflix.nfgsdk.internal.cloudsave.queue.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.queue.db.PendingRequest
import com.netflix.nfgsdk.internal.cloudsave.queue.db.PendingRequestDb
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Flushes the persisted request queue once a user profile is present and active,
 * executing each pending request again and then removing it from the queue.
 *
 * The flush will happen on 2 events:
 * - When a profile is changed
 * - On platform init
 */
class RequestQueueFlusher(
    private val queue: RequestQueue,
    override val coroutineContext: CoroutineContext
): CoroutineScope {
    /**
     * Runs stored requests by id and reports which ones are already running; only initialize can
     * set it.
     */
    lateinit var writer: CloudSaveRepository
        private set
    /**
     * Source of the persisted requests and their count.
     */
    lateinit var reader: PendingRequestDb
        private set
    lateinit var userAgent: UserAgent

    /**
     * The three assignments come before the listener and the first flush because triggerFlush
     * reads all of these fields.
     */
    fun initialize(userAgent: UserAgent, readFromDb: PendingRequestDb, writeToRepo: CloudSaveRepository) {
        this.userAgent = userAgent
        this.reader = readFromDb
        this.writer = writeToRepo

        this.userAgent.addListener(object : UserAgentListener() {
            override fun onProfileChange(userProfileAvailable: Boolean) {
                // The availability flag is ignored; triggerFlush checks the profile state itself.
                triggerFlush("onProfileChange")
            }
        })

        triggerFlush("onPlatformInit")
    }

    private fun triggerFlush(reason: String) {
        val currentProfile = userAgent.currentProfileGuid
        // A flush needs both a non-null profile GUID and an activated profile; otherwise it is
        // only logged and skipped.
        if (currentProfile != null && userAgent.isCurrentProfileActivated) {
            launch {
                val fromDbSize = reader.count()
                val callbacksSize = writer.pendingCallbackCount()

                Log.debug(TAG, "triggerFlush reason: $reason, db.size:$fromDbSize, callbacks.size:$callbacksSize")

                // Example: with 4 stored requests and 3 pending callbacks the flush goes on and
                // scans all 4; with 3 and 3 it stops here.
                if (fromDbSize <= callbacksSize) {
                    // nothing pending beyond the requests already being executed
                    return@launch
                }

                reader.getAll()
                    .forEach { request ->
                        // skip requests that `writer` is already executing
                        val currentRequest = writer.findRunning(request.id())
                        // A request that is already running keeps its queue entry, because only
                        // requests dispatched in this pass are removed.
                        if (currentRequest == null) {
                            dispatchRequest(this@RequestQueueFlusher, request)

                            // Removal runs as a child coroutine of the flush and is keyed by
                            // profile GUID and slot name, not by request id.
                            launch {
                                queue.remove(request.profileGuid(), request.slotName())
                            }
                        }
                    }
            }
        } else {
            Log.debug(TAG, "triggerFlush $reason - Skip, currentProfile not active")
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_requestQueueFlush"

        private fun logSaveResult(guid: String, name: String, clientId: String, result: NetflixResult) {
            Log.debug(TAG, "pending saveSlot req result:${result.error}, $guid, $name, $clientId")
        }
        private fun logDeleteResult(guid: String, name: String, clientId: String, result: NetflixResult) {
            Log.debug(TAG, "pending deleteSlot req result:${result.error}, $guid, $name, $clientId")
        }
        private fun logResolveConflictResult(guid: String, name: String, clientId: String, result: NetflixResult) {
            Log.debug(TAG, "pending resolveConflict result:${result.error}, $guid, $name, $clientId")
        }
        private fun logReadResult(guid: String, name: String, clientId: String, result: NetflixResult) {
            Log.debug(TAG, "pending readSlot req result:${result.error}, $guid, $name, $clientId")
        }

        /**
         * The parameter named metric is the flusher whose writer runs the request. Types are
         * matched by enum ordinal, so a stored value outside these cases does nothing. GET_IDS
         * throws, which ends the flush before that request's removal is launched.
         */
        private suspend fun dispatchRequest(metric: RequestQueueFlusher, request: PendingRequest) {
            val type = request.type()

            when {
                type == RequestType.SAVE.ordinal -> metric.writer.execute(request.id(), Callback {
                    this.logSaveResult(request.profileGuid(), request.slotName(), request.id(), it)
                })
                type == RequestType.READ.ordinal -> metric.writer.execute(request.id(), Callback {
                    this.logReadResult(request.profileGuid(), request.slotName(), request.id(), it)
                })
                type == RequestType.DELETE.ordinal -> metric.writer.execute(request.id(), Callback {
                    this.logDeleteResult(request.profileGuid(), request.slotName(), request.id(), it)
                })
                type == RequestType.RESOLVE_CONFLICT_LOCAL.ordinal -> metric.writer.execute(request.id(), Callback {
                    this.logResolveConflictResult(request.profileGuid(), request.slotName(), request.id(), it)
                })
                // Both conflict-resolution types use the same log helper.
                type == RequestType.RESOLVE_CONFLICT_REMOTE.ordinal -> metric.writer.execute(request.id(), Callback {
                    this.logResolveConflictResult(request.profileGuid(), request.slotName(), request.id(), it)
                })
                type == RequestType.GET_IDS.ordinal -> {
                    throw IllegalStateException("GetIds should not be in the queue ${request.profileGuid()}, ${request.slotName()}, ${request.id()}")
                }
            }
        }
    }
}
