/*
 * Reads and writes a stat-submission result as JSON through Apollo adapters. PriorityEventAdapter
 * first scans only __typename, then rewinds and hands the whole object to each fragment adapter
 * whose f_2.a check passes on that type name, collecting up to three optional fragment values into
 * one PriorityEvent. StatValueAdapter handles the success fragment's three required fields, and
 * the two error adapters keep only their own __typename. Writing reverses this: the type name
 * first, then the fields of each non-null fragment, all into the object the caller has opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome as PriorityEvent

@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "REDUNDANT_PROJECTION",
  "DEPRECATION"
)
internal object PriorityEventAdapters {
  public object PriorityEventAdapter : Adapter<PriorityEvent> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Throws IllegalStateException when the object has no __typename, because every fragment check
     * below depends on it; any selectName result other than 0 ends the scan.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PriorityEvent {
      var typename__1: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename__1 = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      if (typename__1 == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The object is read again for each fragment whose type condition matches __typename
      reader.rewind()
      // Each of the three checks runs on its own, so the fragment fields are not mutually
      // exclusive. If only the success check passes for a type name, statValue__4 is set and both
      // error fields stay null.
      var statValue__4: PriorityEvent.SubmitStatValueAsIntSuccess? = null
      if (f_2.a(f_2.c("NGPStat_SubmitStatValueAsIntSuccess"), adapters.c(), typename__1)) {
        statValue__4 = StatValueAdapter.fromJson(reader, adapters)
      }

      reader.rewind()
      var unknownError__5: PriorityEvent.UnknownStatDefinitionError? = null
      if (f_2.a(f_2.c("NGPStat_UnknownStatDefinitionError"), adapters.c(), typename__1)) {
        unknownError__5 = UnknownErrorAdapter.fromJson(reader, adapters)
      }

      reader.rewind()
      var archivedError__6: PriorityEvent.ArchivedStatDefinitionError? = null
      if (f_2.a(f_2.c("NGPStat_ArchivedStatDefinitionError"), adapters.c(), typename__1)) {
        archivedError__6 = ArchivedErrorAdapter.fromJson(reader, adapters)
      }

      return PriorityEvent(typename__1, statValue__4, unknownError__5,
          archivedError__6)
    }

    /**
     * Writes no object braces itself: fragment fields are written as siblings of __typename in the
     * same JSON object, and null fragments are skipped.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: PriorityEvent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      if (value.onNGPStat_SubmitStatValueAsIntSuccess != null) {
        StatValueAdapter.toJson(writer, adapters, value.onNGPStat_SubmitStatValueAsIntSuccess)
      }

      if (value.onNGPStat_UnknownStatDefinitionError != null) {
        UnknownErrorAdapter.toJson(writer, adapters, value.onNGPStat_UnknownStatDefinitionError)
      }

      if (value.onNGPStat_ArchivedStatDefinitionError != null) {
        ArchivedErrorAdapter.toJson(writer, adapters, value.onNGPStat_ArchivedStatDefinitionError)
      }

    }
  }

  public object StatValueAdapter : Adapter<PriorityEvent.SubmitStatValueAsIntSuccess> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "statDefinitionName",
      "statValue",
      "aggregatedStatValue"
    )

    /**
     * All three fields are required; if any is absent from the object, the !! on the constructor
     * call throws NullPointerException instead of building a partial value.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PriorityEvent.SubmitStatValueAsIntSuccess {
      var statDefinitionName__1: String? = null
      var statValue__2: Int? = null
      var aggregatedStatValue__3: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> statDefinitionName__1 = StringAdapter.fromJson(reader, adapters)
          1 -> statValue__2 = IntAdapter.fromJson(reader, adapters)
          2 -> aggregatedStatValue__3 = IntAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return PriorityEvent.SubmitStatValueAsIntSuccess(statDefinitionName__1!!, statValue__2!!, aggregatedStatValue__3!!)
    }

    /**
     * Field names map onto differently named properties: statDefinitionName comes from name,
     * statValue from value, and aggregatedStatValue from count.
     */
    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: PriorityEvent.SubmitStatValueAsIntSuccess,
    ) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, adapters, value.name)

      writer.name("statValue")
      IntAdapter.toJson(writer, adapters, value.value)

      writer.name("aggregatedStatValue")
      IntAdapter.toJson(writer, adapters, value.count)

    }
  }

  public object UnknownErrorAdapter : Adapter<PriorityEvent.UnknownStatDefinitionError> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Keeps just the type name, stored in the value property; a missing __typename makes the !!
     * below throw NullPointerException.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PriorityEvent.UnknownStatDefinitionError {
      var typename__1: String? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename__1 = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }

      return PriorityEvent.UnknownStatDefinitionError(typename__1!!)
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: PriorityEvent.UnknownStatDefinitionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.value)

    }
  }

  public object ArchivedErrorAdapter : Adapter<PriorityEvent.ArchivedStatDefinitionError> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Mirrors UnknownErrorAdapter for the archived-definition error: the type name is the only
     * field, it is held in value, and it is required.
     */
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PriorityEvent.ArchivedStatDefinitionError {
      var typename__1: String? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename__1 = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }

      return PriorityEvent.ArchivedStatDefinitionError(typename__1!!)
    }

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: PriorityEvent.ArchivedStatDefinitionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.value)

    }
  }
}
