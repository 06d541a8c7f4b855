/*
 * Converts the BoxShotEntityTreatment fragment to and from JSON. BoxShotTreatmentAdapter reads the
 * top-level unifiedEntity and contextualArtwork keys and passes each one to UnifiedEntityAdapter
 * or VerticalArtworkAdapter. VerticalArtworkAdapter in turn passes verticalArtwork to
 * ArtworkAdapter. The two typename adapters first read __typename and then hand the same reader to
 * VideoInfoAdapters.VideoInfoAdapter or ArtworkAdapters.Collector, which read the inner fragment.
 * Every write step follows the same order and uses the same adapter chain as the matching read.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BoxShotEntityTreatment as Value

/**
 * Response adapters for the PinotBoxShotEntityTreatment fragment ([Value], BoxShotEntityTreatment).
 */
object BoxShotTreatmentResponseAdapter {

  object BoxShotTreatmentAdapter : Adapter<Value> {
    /**
     * selectName returns a position in this list, and the when in read branches on that position,
     * so index 0 must stay unifiedEntity and index 1 contextualArtwork.
     */
    val names = listOf("unifiedEntity", "contextualArtwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value {
      return read(reader, customScalarAdapters)
    }

    /**
     * Each key found fills its local variable. A key the JSON lacks leaves its part null, and
     * since both fields of Value are nullable, a missing key gives a null part rather than an
     * error.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value {
      var _unifiedEntity: Value.UnifiedEntity? = null
      var _contextualArtwork: Value.ContextualArtwork? = null
      // The loop ends once selectName returns anything other than 0 or 1.
      while (true) {
        when (reader.selectName(names)) {
          0 -> _unifiedEntity = Adapters.b(Adapters.c(UnifiedEntityAdapter, true)).fromJson(reader, customScalarAdapters) as Value.UnifiedEntity?
          1 -> _contextualArtwork = Adapters.b(Adapters.d(VerticalArtworkAdapter)).fromJson(reader, customScalarAdapters) as Value.ContextualArtwork?
          else -> break
        }
      }

      return Value(
        unifiedEntity = _unifiedEntity,
        contextualArtwork = _contextualArtwork
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Both names are always written, even when a value is null, and each value goes through the
     * same wrapped adapter chain that read uses, so the output can be read back.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value) {
      writer.name("unifiedEntity")
      Adapters.b(Adapters.c(UnifiedEntityAdapter, true)).toJson(writer, customScalarAdapters, value.unifiedEntity)

      writer.name("contextualArtwork")
      Adapters.b(Adapters.d(VerticalArtworkAdapter)).toJson(writer, customScalarAdapters, value.contextualArtwork)
    }
  }

  object UnifiedEntityAdapter : Adapter<Value.UnifiedEntity> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value.UnifiedEntity {
      return read(reader, customScalarAdapters)
    }

    /**
     * The loop looks only for __typename. The inner fragment is then read by VideoInfoAdapter from
     * the same reader, so its fields come from the same JSON object as __typename and are not
     * nested under another key.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value.UnifiedEntity {
      var _typename: String? = null
      loop@while (true) {
        when (reader.selectName(names)) {
          0 -> _typename = Adapters.a.fromJson(reader, customScalarAdapters) as String?
          else -> break@loop
        }
      }

      // This check runs before reader.b() and the inner read, so a missing __typename throws
      // before any of the fragment is read.
      if (_typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      reader.b()
      return Value.UnifiedEntity(
        typename = _typename,
        entityFragment = VideoInfoAdapters.VideoInfoAdapter.fromJson(reader, customScalarAdapters)
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value.UnifiedEntity) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * No name comes before the fragment, so VideoInfoAdapter writes its fields straight into the
     * object that already holds __typename.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value.UnifiedEntity) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)

      VideoInfoAdapters.VideoInfoAdapter.toJson(writer, customScalarAdapters, value.entityFragment)
    }
  }

  object VerticalArtworkAdapter : Adapter<Value.ContextualArtwork> {
    val names = listOf("verticalArtwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value.ContextualArtwork {
      return read(reader, customScalarAdapters)
    }

    /**
     * If verticalArtwork is absent, the ContextualArtwork is built with a null verticalArtwork.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value.ContextualArtwork {
      var _verticalArtwork: Value.VerticalArtwork? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _verticalArtwork = Adapters.b(Adapters.c(ArtworkAdapter, true)).fromJson(reader, customScalarAdapters) as Value.VerticalArtwork?
          else -> break
        }
      }

      return Value.ContextualArtwork(
        verticalArtwork = _verticalArtwork
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value.ContextualArtwork) {
      write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value.ContextualArtwork) {
      writer.name("verticalArtwork")
      Adapters.b(Adapters.c(ArtworkAdapter, true)).toJson(writer, customScalarAdapters, value.verticalArtwork)
    }
  }

  object ArtworkAdapter : Adapter<Value.VerticalArtwork> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value.VerticalArtwork {
      return read(reader, customScalarAdapters)
    }

    /**
     * This follows the same pattern as UnifiedEntityAdapter.read: __typename is required, then
     * reader.b() runs, then ArtworkAdapters.Collector reads the artwork fields from the same
     * object.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value.VerticalArtwork {
      var _typename: String? = null
      loop@while (true) {
        when (reader.selectName(names)) {
          0 -> _typename = Adapters.a.fromJson(reader, customScalarAdapters) as String?
          else -> break@loop
        }
      }

      if (_typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      reader.b()
      return Value.VerticalArtwork(
        typename = _typename,
        artworkFragment = ArtworkAdapters.Collector.fromJson(reader, customScalarAdapters)
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value.VerticalArtwork) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * This mirrors read: __typename is written first, then the artwork fields go into the same
     * object.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value.VerticalArtwork) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)

      ArtworkAdapters.Collector.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
  }
}
