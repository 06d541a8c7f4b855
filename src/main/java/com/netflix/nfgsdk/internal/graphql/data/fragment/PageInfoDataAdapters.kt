/*
 * Converts PageInfoData to and from JSON through Apollo's Adapter interface. fromJson asks the
 * reader for the next key's position in names and stores the matching field until a key falls
 * outside the four branches. It then requires both boolean flags. toJson writes the same four keys
 * in the same order as names.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PageInfoDataAdapters {
  public object PageInfoAdapter : Adapter<PageInfoData> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageInfoData {
      // Locals start as null so a key absent from the JSON can be detected after the loop.
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null
      while (true) {
        // The index returned here is a position in names, so the when branches must keep the same
        // order as that list; any other result ends the loop.
        when (reader.selectName(names)) {
          0 -> hasNextPage =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasPreviousPage =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> startCursor =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> endCursor =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // `!!` throws NullPointerException when either flag never appeared; for example
      // {"hasNextPage": true} alone fails, while missing cursors simply stay null.
      return PageInfoData(hasNextPage!!, hasPreviousPage!!, startCursor, endCursor)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PageInfoData,
    ) {
      // Both flags are always written; the cursors go through NullableStringAdapter, so a null
      // cursor is still written under its key.
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }

    /**
     * The positions here are what fromJson's when branches match on, so reordering this list
     * requires reordering those branches.
     */
    public val names: List<String> = listOf("hasNextPage", "hasPreviousPage", "startCursor",
        "endCursor")

    public const val VERSION: Int = 8
  }
}
