/*
 * Converts JSON to and from the Snapshot fragment. AssetAdapter reads id, createTimestamp and the
 * nested directDownload object, which it passes to DirectDownloadAdapter through obj(); obj()
 * wraps that read in begin and end object calls. DirectDownloadAdapter holds only the base64Data
 * string. Both toJson methods write fields in the same order as fieldNames.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as Asset

object SnapshotFragmentAdapters {
  object DirectDownloadAdapter : Adapter<Asset.DirectDownload> {
    val fieldNames: List<String> = listOf("base64Data")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): Asset.DirectDownload {
      var base64Data: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The JSON base64Data field becomes the value property; a missing field throws
      // NullPointerException.
      return Asset.DirectDownload(
        value = base64Data!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Asset.DirectDownload,
    ) {
      writer.name("base64Data")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object AssetAdapter : Adapter<Asset> {
    /**
     * The position in this list drives the when below: 0 is id, 1 is createTimestamp and 2 is
     * directDownload.
     */
    val fieldNames: List<String> = listOf("id", "createTimestamp", "directDownload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Asset {
      var id: String? = null
      var createTimestamp: Any? = null
      var directDownload: Asset.DirectDownload? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps the timestamp as an untyped Any, exactly as the JSON value arrived.
          1 -> createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> directDownload = DirectDownloadAdapter.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required: if any of them was absent from the JSON, its !! throws and
      // no Asset is built.
      return Asset(
        id = id!!,
        createTimestamp = createTimestamp!!,
        directDownload = directDownload!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Asset,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createTimestamp")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)
      writer.name("directDownload")
      DirectDownloadAdapter.obj().toJson(writer, customScalarAdapters,
          value.directDownload)
    }
  }
}
