/*
 * Maps the generated save-slot answer types to the names the mutate-slot request reads, as plain
 * getters that pass each field through. The success, conflict and validation branches come from
 * the result's inline fragments, so each is null unless the answer is of that type, and a caller
 * tests them in turn. The last four getters give each answer type's ObjectType.
 */
package com.netflix.nfgsdk.internal.cloudsave.mutation

import com.apollographql.apollo3.api.ObjectType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
import com.netflix.nfgsdk.internal.graphql.data.type.MutateSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.type.BlobNameInvalidError

/*
 * The save-slot answer (NgpProgressSaveSlot) in the terms the mutate-slot request reads it: the
 * result, its success (the slot's id and new snapshot), its conflict (the server's snapshot: id,
 * content and time) and its validation error, and the answers' object types by name.
 */

internal fun UserAgent.graphQLClient(): GraphQLClient = getGraphQLClient()

/**
 * Null when the answer's data has no save-slot result.
 */
internal val NgpProgressSaveSlot.Data.result: NgpProgressSaveSlot.SaveSlotResult?
    get() = ngpProgress_saveSlot

internal val NgpProgressSaveSlot.SaveSlotResult.onSuccess: NgpProgressSaveSlot.OnSaveSlotSuccess?
    get() = onSaveSlotSuccess

internal val NgpProgressSaveSlot.OnSaveSlotSuccess.slotId: String
    get() = slot.slotClientId

/**
 * Reached through the slot's current snapshot fragment; both steps are non-null here.
 */
internal val NgpProgressSaveSlot.OnSaveSlotSuccess.snapshotId: String
    get() = slot.currentSnapshot.slotSnapshotFragment.id

internal val NgpProgressSaveSlot.SaveSlotResult.onSlotConflict: NgpProgressSaveSlot.OnSlotConflictError?
    get() = onSlotConflictError

/**
 * Returns the conflict error itself, so callers can read its slotSnapshot in the same way they
 * read the success's slot.
 */
internal val NgpProgressSaveSlot.OnSlotConflictError.slot: NgpProgressSaveSlot.OnSlotConflictError
    get() = this

/**
 * Null when the conflict carries no current snapshot.
 */
internal val NgpProgressSaveSlot.OnSlotConflictError.slotSnapshot: Snapshot?
    get() = currentSnapshot?.snapshotFragment

internal val Snapshot.blob: Snapshot.DirectDownload
    get() = directDownload

internal val Snapshot.DirectDownload.content: String
    get() = value

/**
 * Typed Any, so a caller has to convert it itself.
 */
internal val Snapshot.timestamp: Any
    get() = createTimestamp

internal val NgpProgressSaveSlot.SaveSlotResult.onBlobNameInvalid: NgpProgressSaveSlot.OnValidationError?
    get() = onValidationError

internal val NgpProgressSaveSlot.OnValidationError.message: String?
    get() = description

internal val MutateSlotSuccess.CompositeMetrics.type: ObjectType
    get() = metric

internal val SlotConflictError.putMetric.type: ObjectType
    get() = getMetric()

internal val BlobNameNotFoundError.diff.type: ObjectType
    get() = putMetric()

internal val BlobNameInvalidError.CompositeMetrics.type: ObjectType
    get() = diff()
