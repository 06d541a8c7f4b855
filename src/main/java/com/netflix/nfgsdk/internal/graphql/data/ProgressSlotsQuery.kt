/*
 * Models an Apollo GraphQL query that takes no variables and returns a list of progress slots.
 * Each slot has a client id and a current snapshot id.
 * ProgressSlotsResponseAdapter.ProgressAdapter parses the reply, and
 * NgpProgressGetSlotIdsSelections supplies the compiled field tree.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProgressSlotsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.NgpProgressGetSlotIdsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * There are no constructor parameters and no equals override, so two instances compare by identity
 * only.
 */
class ProgressSlotsQuery : Query<ProgressSlotsQuery.Data> {
    data class Data(
        val slots: List<Slot>
    ) : Operation.Data {
        override fun toString(): String = "set(putMetric=$slots)"
    }

    /**
     * Both fields are non-nullable, so every parsed slot has a client id and a snapshot.
     */
    data class Slot(
        val slotClientId: String,
        val currentSnapshot: SlotId
    ) {
        override fun toString(): String = "diff(putMetric=$slotClientId, diff=$currentSnapshot)"
    }

    data class SlotId(
        val id: String
    ) {
        override fun toString(): String = "getMetric(CompositeMetrics=$id)"
    }

    companion object {}

    override fun id(): String = "b56dcde7-69ba-4f12-a723-a5fac3606e24"

    /**
     * Always throws IllegalStateException, so only id() and name() are available to identify this
     * query.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "NgpProgressGetSlotIds"

    override fun adapter(): Adapter<Data> = ProgressSlotsResponseAdapter.ProgressAdapter.obj()

    /**
     * The body is empty because the query has no variables, so nothing is written to the writer.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryType.type
    ).d(NgpProgressGetSlotIdsSelections.set()).c()
}
