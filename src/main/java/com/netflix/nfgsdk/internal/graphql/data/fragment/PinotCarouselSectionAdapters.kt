/*
 * Converts a carousel section between JSON and its model. EntitiesAdapter reads the optional
 * entities object through ItemAdapter, which takes __typename first and then rewinds to read the
 * connection fragment from the same object. Writing follows the same path, emitting __typename
 * before the fragment's fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotCarouselSection as Entities

object PinotCarouselSectionAdapters {
  object ItemAdapter : Adapter<Entities.Info> {
    val responseNames: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Entities.Info {
      var _temp___typename: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> _temp___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException with this message, so the object must
      // carry it.
      val __typename = checkNotNull(_temp___typename) {
         "__typename was not found"
      }
      // The fragment is read again from the start of the object
      reader.rewind()
      val _metric = ConnectionFieldsAdapter.ConnectionRootAdapter.read(reader,
          customScalarAdapters)
      return Entities.Info(__typename, _metric)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Entities.Info,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // There is no beginObject here because the obj wrapper in EntitiesAdapter opens and closes
      // the object, so the fragment's fields land in the same object as __typename.
      ConnectionFieldsAdapter.ConnectionRootAdapter.write(writer,
          customScalarAdapters, value.metrics)
    }
  }

  object EntitiesAdapter : Adapter<Entities> {
    val responseNames: List<String> = listOf(
      "entities",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entities {
      var _entities: Entities.Info? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the object so that ItemAdapter's rewind can read it again, and
          // nullable() lets a JSON null give null entities.
          0 -> _entities =
              ItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the entities key never appears, entities stays null.
      return Entities(
        entities = _entities
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Entities,
    ) {
      writer.name("entities")
      ItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entities)
    }
  }
}
