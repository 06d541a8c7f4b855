/*
 * Defines a query that reads one progress slot by slotId. SlotInputAdapter writes the variables
 * from this instance, and ProgressSlotResponseAdapter parses the answer into Data. The request
 * goes by a fixed persisted id, because document() always throws. The answer is a slot whose
 * typename says whether it holds the slot with its current snapshot fragment or a validation
 * error.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SlotInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProgressSlotResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as ProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.b.NgpProgressReadSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * As a data class, equals and hashCode come from slotId alone.
 */
data class ProgressSlotOperation(val slotId: String) : Query<ProgressSlotOperation.Data> {

    override fun adapter(): Adapter<Data> = ProgressSlotResponseAdapter.DataAdapter.obj()

    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * Fixed persisted id sent in place of the query text; it has to match
     * NgpProgressReadSlotSelections for the server to answer this selection set.
     */
    override fun id(): String = "04c6466c-d301-4d25-a0d1-f7cab0c1a15a"

    override fun name(): String = "NgpProgressReadSlot"

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
      .selections(
        NgpProgressReadSlotSelections.CompositeMetrics()
      )
      .build()

    /**
     * Passes the whole operation to SlotInputAdapter, which writes the variables from it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      SlotInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun toString(): String = "ProcFileReader(putMetric=$slotId)"

    data class Data(
      val slot: Slot?
    ) : Operation.Data {
      override fun toString(): String = "putMetric(CurrentSnapshot=$slot)"
    }

    data class Slot(
      val typename: String,
      val onSlot: OnSlot?,
      val onValidationError: OnValidationError?
    ) {
      override fun toString(): String = "getMetric(putMetric=$typename, set=$onSlot, getMetric=$onValidationError)"
    }

    /**
     * currentSnapshot is non-null, so a slot answer always needs a snapshot to be built.
     */
    data class OnSlot(
      val slotClientId: String,
      val currentSnapshot: CurrentSnapshot
    ) {
      override fun toString(): String = "set(putMetric=$slotClientId, diff=$currentSnapshot)"
    }

    data class CurrentSnapshot(
      val typename: String,
      val snapshotFragment: ProgressSlot
    ) {
      override fun toString(): String = "CurrentSnapshot(diff=$typename, CurrentSnapshot=$snapshotFragment)"
    }

    data class OnValidationError(
      val description: String?
    ) {
      override fun toString(): String = "isValid(getMetric=$description)"
    }

    companion object
  }
