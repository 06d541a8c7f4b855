/*
 * Converts the gallery-section fragment, imported as EntitiesFragment, between JSON and objects.
 * EntitiesFragmentAdapter handles the outer object and passes its single "entities" field to
 * EntitiesAdapter. EntitiesAdapter reads __typename, rewinds the reader, and lets
 * ConnectionFieldsAdapter.ConnectionRootAdapter read the rest of that same JSON object into the
 * entity's metrics. Writing follows the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotGallerySection as EntitiesFragment

object EntitiesFragmentAdapters {
  object EntitiesFragmentAdapter : Adapter<EntitiesFragment> {
    const val VERSION = 8

    /**
     * selectName returns a position in this list, so index 0 in the when below means "entities".
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("entities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntitiesFragment {
      // Stays null when the object has no "entities" key, which gives a section with null
      // entities.
      var entities: EntitiesFragment.Entity? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> entities = Adapters.b(Adapters.obj(EntitiesAdapter, true)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return EntitiesFragment(entities)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EntitiesFragment,
    ) {
      writer.name("entities")
      Adapters.b(Adapters.obj(EntitiesAdapter,
          true)).toJson(writer, customScalarAdapters, value.entities)
    }
  }

  object EntitiesAdapter : Adapter<EntitiesFragment.Entity> {
    const val VERSION = 8

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EntitiesFragment.Entity {
      var __typename: kotlin.String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing __typename throws IllegalStateException, because Entity.id cannot be null.
      check(__typename != null) { "__typename was not found" }

      // Go back to the start of the object so the fragment fields can be read
      reader.b()
      val entityFields = ConnectionFieldsAdapter.ConnectionRootAdapter.fromJson(reader, customScalarAdapters)

      // The typename becomes the entity's id, and toJson writes that id back under the __typename
      // key.
      return EntitiesFragment.Entity(__typename, entityFields)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EntitiesFragment.Entity,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.id)
      // Connection fields are written inline, in the same object as __typename, which is the
      // object fromJson reads them from.
      ConnectionFieldsAdapter.ConnectionRootAdapter.toJson(writer, customScalarAdapters, value.metrics)
    }
  }
}
