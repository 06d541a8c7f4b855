/*
 * Converts a RecurringStateEntries object, imported as Schedule, to and from JSON. Both dates are
 * held as untyped values read by Apollo's Any adapters.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.RecurringStateEntries as Schedule

object ScheduleAdapters {
  object ScheduleAdapter : Adapter<Schedule> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nextStartDate",
      "startDate"
    )

    /**
     * startDate is required, and a !! throws NullPointerException when it is absent; nextStartDate
     * may be missing or null. Each adapter returns whatever JSON value is present, such as a
     * string or number, without turning it into a date type.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Schedule {
      var nextStartDate: Any? = null
      var startDate: Any? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nextStartDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          1 -> startDate = AnyAdapter.fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      return Schedule(
        nextStartDate = nextStartDate,
        startDate = startDate!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Schedule
    ) {
      // Both names are always written, with nextStartDate as JSON null when its value is null.
      writer.name("nextStartDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.nextStartDate())
      writer.name("startDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startDate())
    }
  }
}
