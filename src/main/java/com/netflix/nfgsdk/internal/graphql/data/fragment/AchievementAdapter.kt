/*
 * Converts an achievement definition between JSON and the Achievement type, which is imported
 * under that alias. The conversion runs through a single Adapter object. fromJson collects fields
 * by name into local variables in whatever order the reader delivers them, then builds the object
 * once the loop ends. toJson writes all seven fields in the same order as RESPONSE_NAMES.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition as Achievement

object AchievementAdapter {

  object AchievementRoot: Adapter<Achievement> {
    /**
     * Each name's position in this list is the number selectName returns and fromJson branches on,
     * so inserting or reordering a name means renumbering the when branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "lockedDescription",
      "lockedIconUrl",
      "unlockedDescription",
      "unlockedIconUrl",
      "createdAt",
      "lockedSortOrder"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Achievement {
          var title: String? = null
          var lockedDescription: String? = null
          var lockedIconUrl: Any? = null
          var unlockedDescription: String? = null
          var unlockedIconUrl: Any? = null
          var createdAt: Any? = null
          var lockedSortOrder: Int? = null
          // A name that appears twice overwrites the earlier value. The loop ends at the first
          // selectName result that is not one of the indices 0 to 6.
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> title = Adapters.a.fromJson(reader,
                  customScalarAdapters)
              1 -> lockedDescription = Adapters.a.fromJson(reader,
                  customScalarAdapters)
              2 -> lockedIconUrl = Adapters.m.fromJson(reader,
                  customScalarAdapters)
              3 -> unlockedDescription = Adapters.a.fromJson(reader,
                  customScalarAdapters)
              4 -> unlockedIconUrl = Adapters.m.fromJson(reader,
                  customScalarAdapters)
              5 -> createdAt = Adapters.m.fromJson(reader,
                  customScalarAdapters)
              6 -> lockedSortOrder = Adapters.k.fromJson(reader,
                  customScalarAdapters)
              else -> break@loop
            }
          }

          // title, lockedDescription and unlockedDescription are forced with !!, so a payload
          // missing any of them throws NullPointerException here. The two icon URLs, createdAt and
          // lockedSortOrder may stay null.
          return Achievement(
            title = title!!,
            lockedDescription = lockedDescription!!,
            lockedIconUrl = lockedIconUrl,
            unlockedDescription = unlockedDescription!!,
            unlockedIconUrl = unlockedIconUrl,
            createdAt = createdAt,
            lockedSortOrder = lockedSortOrder
          )
        }

    /**
     * Only name/value pairs are written and no object is opened or closed here, so the caller must
     * wrap these calls in the surrounding object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Achievement,
    ) {
      writer.name("title")
      Adapters.a.toJson(writer, customScalarAdapters, value.title)

      writer.name("lockedDescription")
      Adapters.a.toJson(writer, customScalarAdapters, value.lockedDescription)

      writer.name("lockedIconUrl")
      Adapters.m.toJson(writer, customScalarAdapters,
          value.lockedIconUrl)

      writer.name("unlockedDescription")
      Adapters.a.toJson(writer, customScalarAdapters, value.unlockedDescription)

      writer.name("unlockedIconUrl")
      Adapters.m.toJson(writer, customScalarAdapters,
          value.unlockedIconUrl)

      writer.name("createdAt")
      Adapters.m.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("lockedSortOrder")
      Adapters.k.toJson(writer, customScalarAdapters, value.lockedSortOrder)
    }
  }
}
