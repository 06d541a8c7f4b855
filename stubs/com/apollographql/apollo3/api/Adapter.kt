// Stand-in for the GraphQL client library's Adapter interface (apollo-api), as this code names it (minified members a/b beside fromJson/toJson)
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Converts one GraphQL value between JSON and its Kotlin type. */
interface Adapter<T> {
  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T

  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T)

  fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T = fromJson(reader, customScalarAdapters)

  /** toJson for a value whose type the caller has lost (a star-projected optional, a cast). */
  @Suppress("UNCHECKED_CAST")
  fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) = toJson(writer, customScalarAdapters, value as T)
}

typealias a_2 = Adapter<*>
