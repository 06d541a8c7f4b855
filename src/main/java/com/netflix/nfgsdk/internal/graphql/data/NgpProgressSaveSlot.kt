package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.z_2
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProgressSaveSlotResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProgressSaveSlotVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ItemFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.TargetFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpProgressSaveSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.type.RootType
import json.JsonWriter

/**
 * slotId and content are required, while description and tag may be null.
 */
data class NgpProgressSaveSlot(
  val slotId: String,
  val description: String?,
  val content: String,
  val tag: String?,
) : z_2<NgpProgressSaveSlot.Data> {
  override fun name(): String = "NgpProgressSaveSlot"

  override fun id(): String = "1903c682-7de8-433a-870b-71fc780326c6"

  /**
   * Always throws because the query text is not kept, so any path that needs the document text
   * fails here.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = NgpProgressSaveSlotResponseAdapter.Data.obj()

  fun rootField(): CompiledField = CompiledField.Builder("data", RootType.Companion.type())
      .selections(NgpProgressSaveSlotSelections.root()).build()

  /**
   * Hands this whole instance, nullable fields included, to the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = NgpProgressSaveSlotVariablesAdapter.serializeVariables(writer, customScalarAdapters,
      this)

  override fun toString(): String = "start(getMetric=$slotId, diff=$description, CompositeMetrics=$content, putMetric=$tag)"

  /**
   * slot is nullable, so a successful response can still hold no slot. Check it before reading
   * holder, wrapper or value.
   */
  data class Data(
    val slot: Slot?,
  ) : Operation.Data {
    override fun toString(): String = "putMetric(getMetric=$slot)"

    companion object {
      /**
       * Data and each nested type declare the same VERSION value, 8.
       */
      const val VERSION: Int = 8
    }
  }

  /**
   * Every child of Slot is optional, but once a Wrapper is present its Entry requires both value
   * and target.
   */
  data class Slot(
    val name: String,
    val holder: Holder?,
    val wrapper: Wrapper?,
    val value: Value?,
  ) {
    override fun toString(): String = "diff(putMetric=$name, diff=$holder, getMetric=$wrapper, set=$value)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  data class Value(
    val value: String?,
  ) {
    override fun toString(): String = "setIsValid(CompositeMetrics=$value)"
  }

  data class Holder(
    val item: Item?,
  ) {
    override fun toString(): String = "getMetrics(getMetric=$item)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  data class Item(
    val name: String,
    val fragment: ItemFragment,
  ) {
    override fun toString(): String = "getMetric(putMetric=$name, CompositeMetrics=$fragment)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  data class Wrapper(
    val entry: Entry,
  ) {
    override fun toString(): String = "equals(CompositeMetrics=$entry)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  data class Entry(
    val value: String,
    val target: Target,
  ) {
    override fun toString(): String = "isValid(CompositeMetrics=$value, putMetric=$target)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  data class Target(
    val name: String,
    val fragment: TargetFragment,
  ) {
    override fun toString(): String = "set(putMetric=$name, CompositeMetrics=$fragment)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  companion object
}
