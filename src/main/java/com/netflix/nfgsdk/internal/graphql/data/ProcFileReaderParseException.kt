package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.ConfigurationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.ConfigurationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl
import u3.JsonWriter

class ProcFileReaderParseException() : Query<ProcFileReaderParseException.Data> {

    override fun adapter(): Adapter<Data> = ConfigurationResponseAdapter.Data.obj()

    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun id(): String = "01ae012f-c67c-4933-af8c-f6bd097ef0a3"

    override fun name(): String = "NotificationsConfiguration"

    fun rootField(): CompiledField = CompiledField.Builder("data", AchievementDatabase_Impl.type)
      .selections(
        ConfigurationSelections.root
      )
      .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // This operation has no variables to write.
    }

    data class Data(
      val wrapper: Wrapper?
    ) : Operation.Data {
      override fun toString(): String = "CompositeMetrics(putMetric=$wrapper)"
    }

    data class Wrapper(
      val holder: Holder?
    ) {
      override fun toString(): String = "getMetric(putMetric=$holder)"
    }

    data class Holder(
      val name: String,
      val range: Range?,
      val names: Names?
    ) {
      override fun toString(): String = "putMetric(getMetric=$name, putMetric=$range, diff=$names)"
    }

    data class Range(
      val details: Details,
      val labels: Labels
    ) {
      override fun toString(): String = "toString(putMetric=$details, diff=$labels)"
    }

    data class Details(
      val key: String,
      val title: String,
      val message: String
    ) {
      override fun toString(): String = "diff(diff=$key, set=$title, putMetric=$message)"
    }

    data class Labels(
      val label: String,
      val value: String
    ) {
      override fun toString(): String = "isValid(CompositeMetrics=$label, diff=$value)"
    }

    data class Names(
      val name: String
    ) {
      override fun toString(): String = "getMetrics(getMetric=$name)"
    }

    companion object
  }
