package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils
import com.netflix.nfgsdk.internal.graphql.data.SetHandleMutation
import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.tracking.MetricsContext

/*
 * The names in which the auto-handle agent and its storage read what they are handed: the logging
 * context's game-play session id, the served-handle store (AutoHandleStorage), the platform's shared
 * store, and the fields of the handle requests' answers.
 */

/** The game-play session id that the identity events carry. */
internal val MetricsContext.sessionId: String? get() = trackingId()

internal fun MetricsContext.accountId(): String? = trackingId()

internal val AutoHandleStorage.servedHandles: Array<String> get() = getHandles()

internal fun AutoHandleStorage.addServedHandle(handle: String) = store(handle)

/** The platform's services: its agent repository, which holds the store shared with sibling apps. */
internal val NetflixPlatformImpl.platformServices: AgentRepository get() = getAgentRegistry()

internal val AgentRepository.ngpStoreApi get() = getNgpStoreApi()

/** Writes the profiles' feature flags (the auto-handle tooltip state) to the shared store. */
internal fun SharedStorageUtils.writeProfileFlags(
    store: com.netflix.nfgsdk.internal.storage.NgpStoreApi,
    context: android.content.Context,
    flags: List<com.netflix.nfgsdk.internal.storage.NgpStoreApi.ProfileFeatureFlags>,
) = writeFeatureFlags(store, context, flags)

internal val AutoHandleRequest.Response.errorMessage: String? get() = message

internal val SetHandleRequest.Result.status: SetHandleStatus get() = metric

internal val SetHandleRequest.Result.playerHandle: SetHandleMutation.Payload? get() = cmlConsentFeatureId

/** The error code of the alert that a failed save carries. */
internal val SetHandleRequest.Result.errorCode: String? get() = moderation?.text

/**
 * The handle that a save's success payload names: SetHandleMutation asks for none of the payload's
 * fields (their names are in no file), so it is not known and the save's event logs "gotNull".
 */
internal val SetHandleMutation.Payload.handle: String? get() = null
