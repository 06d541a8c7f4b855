package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.ProcFileReaderVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.a.ServerError
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.selections.CpuMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl
import u3.JsonWriter

data class ProcFileReader(val slotId: String) : Query<ProcFileReader.Data> {

    override fun adapter(): Adapter<Data> = ServerError.Data.obj()

    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun id(): String = "04c6466c-d301-4d25-a0d1-f7cab0c1a15a"

    override fun name(): String = "NgpProgressReadSlot"

    fun rootField(): CompiledField = CompiledField.Builder("data", AchievementDatabase_Impl.type)
      .selections(
        CpuMetricsCollectorInitializer.root
      )
      .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      ProcFileReaderVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun toString(): String = "ProcFileReader(putMetric=$slotId)"

    data class Data(
      val slot: Slot?
    ) : Operation.Data {
      override fun toString(): String = "putMetric(CompositeMetrics=$slot)"
    }

    data class Slot(
      val name: String,
      val entry: Entry?,
      val value: Value?
    ) {
      override fun toString(): String = "getMetric(putMetric=$name, set=$entry, getMetric=$value)"
    }

    data class Entry(
      val name: String,
      val compositeMetrics: CompositeMetrics
    ) {
      override fun toString(): String = "set(putMetric=$name, diff=$compositeMetrics)"
    }

    data class CompositeMetrics(
      val name: String,
      val progressSlot: ProgressSlot
    ) {
      override fun toString(): String = "CompositeMetrics(diff=$name, CompositeMetrics=$progressSlot)"
    }

    data class Value(
      val text: String?
    ) {
      override fun toString(): String = "isValid(getMetric=$text)"
    }

    companion object
  }
