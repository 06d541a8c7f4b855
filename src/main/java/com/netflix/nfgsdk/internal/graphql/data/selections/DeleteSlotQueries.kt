/*
 * Builds the static Apollo compiled selection tree for the ngpProgress_deleteSlot mutation field,
 * ending in the public deleteSlotSelection. The result is a union resolved by __typename. A
 * conflict returns the current snapshot, a success returns the slot and last snapshot ids, and a
 * validation error returns a description. Object properties initialize top to bottom, so each list
 * must stay below the lists it references, or it would receive null.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.ProgressSnapshotFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgressDeleteSlotResult
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgressSnapshot

object DeleteSlotQueries {
    /**
     * Despite its name, this list selects a snapshot: __typename plus the shared snapshot fragment
     * fields. It is applied under currentSnapshot in the conflict branch.
     */
    private val deleteSlotSelections: List<CompiledSelection> =  listOf(
        CompiledField.Builder(
            "__typename",
            CompiledGraphQL.b(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            "NGPProgress_Snapshot",
            listOf(
                "NGPProgress_Snapshot"
            )
        )
            .selections(ProgressSnapshotFragmentSelections.fields)
            .build()
    )


    private val currentSnapshotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "currentSnapshot",
            NGPProgressSnapshot.set
        ).selections(deleteSlotSelections).build()
    )

    private val slotFieldSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("slotClientId", CompiledGraphQL.b(GraphQLID.type))
            .build(),
        CompiledField.Builder("lastSnapshotId", CompiledGraphQL.b(GraphQLID.type))
            .build()
    )

    private val nxpDescriptionSelection: List<CompiledSelection> = listOf(
        CompiledField.Builder("description", GraphQLString.type).build(),
    )

    /**
     * __typename comes first so the response can be matched against the three fragment type
     * conditions, and only the fragment whose type matches contributes fields.
     */
    private val progressSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            CompiledGraphQL.b(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            "NGPProgress_SlotConflictError",
            listOf(
                            "NGPProgress_SlotConflictError"
                        )
                )
            .selections(currentSnapshotSelections).build(),
        CompiledFragment.Builder(
            "NGPProgress_DeleteSlotSuccess",
            listOf("NGPProgress_DeleteSlotSuccess")
                )
            .selections(slotFieldSelections).build(),
        CompiledFragment.Builder(
            "NGPProgress_ValidationError",
            listOf("NGPProgress_ValidationError")
                )
            .selections(nxpDescriptionSelection).build()

    )

    /**
     * The single data argument is an input object whose fields read variables with different
     * names: slotClientId reads slotName and currentSnapshotId reads snapShotId. Callers must
     * therefore supply variables named exactly slotName and snapShotId.
     */
    val deleteSlotSelection: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "ngpProgress_deleteSlot",
            NGPProgressDeleteSlotResult.ngpProgressDeleteSlotOutcome()
        )
            .arguments(
                listOf(
                    CompiledArgument("data", mapOf("slotClientId" to CompiledVariable("slotName"), "currentSnapshotId" to CompiledVariable("snapShotId")))
                )
            )
            .selections(progressSelections).build()
    )
}
