package com.netflix.nfgsdk.internal.cloudsave.b

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ObjectType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.mutation.MutateSlotResponse
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotsQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot as CloudSaveMutation
import com.netflix.nfgsdk.internal.graphql.data.ProgressSlotOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotLite
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerAuthCodeError
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesRequest
import com.netflix.nfgsdk.internal.graphql.data.type.MutateSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventCompleted
import com.netflix.nfgsdk.internal.graphql.data.type.SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameInvalidError

/*
 * The slot requests' terms for what they run and read: the user agent's GraphQL client, run on
 * behalf of a profile; the save-slot answer (its success: the new snapshot's id and time; its
 * conflict: the server's snapshot; its validation error), the read-slot answer (ProgressSlotOperation: the
 * slot, its snapshot's id, content and time, its validation error); the slot-ids answer
 * (ProgressSlotsQuery); and the answers' object types.
 * A slot request's result is the mutate-slot request's response (status, slot, snapshot id,
 * content, message, request id, time, trace id).
 */

internal typealias MetricResult = MutateSlotResponse

/** The user agent's GraphQL client, as the slot requests call it. */
internal class SlotQueries(private val client: GraphQLClient) {
    suspend fun <D : Operation.Data> query(operation: Operation<D>, sessionId: String?): ApolloResponse<D> =
        client.execute(operation, sessionId)

    /** Sends a slot's content (the operation carries it) under the caller's request id. */
    suspend fun <D : Operation.Data> mutate(
        operation: Operation<D>, sessionId: String?, content: String, retry: Boolean, requestUuid: String,
    ): ApolloResponse<D> = client.execute(operation, sessionId)
}

internal val UserAgent.metrics: SlotQueries
    get() = SlotQueries(getGraphQLClient())

internal val ProgressSlotOperation.Data.result: ProgressSlotOperation.Slot?
    get() = slot

internal val ProgressSlotOperation.Slot.__typename: String
    get() = typename

internal val ProgressSlotOperation.Slot.onSuccess: ProgressSlotOperation.OnSlot?
    get() = onSlot

internal val ProgressSlotOperation.Slot.onInvalidName: ProgressSlotOperation.OnValidationError?
    get() = onValidationError

internal val ProgressSlotOperation.OnValidationError.message: String?
    get() = description

internal val ProgressSlotOperation.OnSlot.slot: ProgressSlotOperation.OnSlot
    get() = this

internal val ProgressSlotOperation.OnSlot.slotFields: Snapshot
    get() = currentSnapshot.snapshotFragment

internal val Snapshot.name: String
    get() = id

internal val Snapshot.details: Snapshot.DirectDownload
    get() = directDownload

internal val Snapshot.version: Any
    get() = createTimestamp

internal val ProgressSlotsQuery.Data.items: List<ProgressSlotsQuery.Slot>
    get() = slots

internal val ProgressSlotsQuery.Slot.name: String
    get() = slotClientId

internal val GetPlayerIdentitiesRequest.putMetric.type: ObjectType
    get() = metric

internal val BlobNameNotFoundError.diff.type: ObjectType
    get() = putMetric()

internal val BlobNameInvalidError.CompositeMetrics.type: ObjectType
    get() = diff()

internal val CloudSaveMutation.Data.result: CloudSaveMutation.SaveSlotResult?
    get() = ngpProgress_saveSlot

internal val CloudSaveMutation.SaveSlotResult.onSuccess: CloudSaveMutation.OnSaveSlotSuccess?
    get() = onSaveSlotSuccess

internal val CloudSaveMutation.SaveSlotResult.onConflict: CloudSaveMutation.OnSlotConflictError?
    get() = onSlotConflictError

internal val CloudSaveMutation.SaveSlotResult.onInvalidName: CloudSaveMutation.OnValidationError?
    get() = onValidationError

internal val CloudSaveMutation.OnValidationError.message: String?
    get() = description

internal val CloudSaveMutation.Slot.snapshot: CloudSaveMutation.SlotSnapshot
    get() = currentSnapshot

internal val CloudSaveMutation.SlotSnapshot.fields: SnapshotLite
    get() = slotSnapshotFragment

internal val SnapshotLite.name: String
    get() = id

internal val SnapshotLite.version: Any
    get() = createTimestamp

internal val CloudSaveMutation.OnSlotConflictError.slot: CloudSaveMutation.OnSlotConflictError
    get() = this

internal val CloudSaveMutation.OnSlotConflictError.slotFields: Snapshot?
    get() = currentSnapshot?.snapshotFragment

internal val MutateSlotSuccess.CompositeMetrics.type: ObjectType
    get() = metric

internal val SlotConflictError.putMetric.type: ObjectType
    get() = getMetric()

internal val LeaderboardEventCompleted.CompositeMetrics.type: ObjectType
    get() = this.set

internal val GetPlayerAuthCodeError.set.type: ObjectType
    get() = metric
