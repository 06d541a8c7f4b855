/*
 * Writes a VersionInfo input as up to four optional keys in a fixed order: appVersion,
 * appVersionState, osVersion, sdkVersion. fromJson always throws because the type is output-only
 * here. Three fields share the Adapters.i chain, while appVersionState is routed through Snapshot.
 * Object delimiters are left to the caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.VersionInfo
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScreenResolution : Adapter<Any?> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as VersionInfo
    // Each field is checked on its own. For example, if only osVersion is Present, the output is
    // just the "osVersion" pair and the other three names never appear.
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      Adapters.e(Adapters.i).b(writer, adapters, value.appVersion as Optional.Present)
    }
    if (value.appVersionState is Optional.Present) {
      writer.name("appVersionState")
      // appVersionState goes through Snapshot inside the chain instead of Adapters.i, unlike the
      // three version strings.
      Adapters.e(Adapters.b(Snapshot)).b(writer, adapters, value.appVersionState as Optional.Present)
    }
    if (value.osVersion is Optional.Present) {
      writer.name("osVersion")
      Adapters.e(Adapters.i).b(writer, adapters, value.osVersion as Optional.Present)
    }
    if (value.sdkVersion is Optional.Present) {
      writer.name("sdkVersion")
      Adapters.e(Adapters.i).b(writer, adapters, value.sdkVersion as Optional.Present)
    }
  }
}
