// Stand-in for the GraphQL client library's adapter API (apollo-api), as this code names it: the Adapters facade as a callable object and its built-in adapters
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny

object StringAdapter : Adapter<String> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String = reader.nextString()!!
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: String) {
    writer.value(value)
  }
}

object IntAdapter : Adapter<Int> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Int = reader.nextInt()
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Int) {
    writer.value(value)
  }
}

object DoubleAdapter : Adapter<Double> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Double = reader.nextDouble()
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Double) {
    writer.value(value)
  }
}

object BooleanAdapter : Adapter<Boolean> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Boolean = reader.nextBoolean()
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Boolean) {
    writer.value(value)
  }
}

/** Any JSON value as maps, lists, strings, numbers and booleans. */
object AnyAdapter : Adapter<Any> {
  fun readAny(reader: JsonReader): Any? = when (reader.peek()) {
    JsonReader.Token.NULL -> reader.nextNull()
    JsonReader.Token.BOOLEAN -> reader.nextBoolean()
    JsonReader.Token.LONG, JsonReader.Token.NUMBER -> {
      // The stub reads every number as a double and then narrows it, so an integer beyond 2^53
      // loses precision: 9007199254740993 comes back as 9007199254740992. The library's readAny
      // reads integer tokens without going through a double.
      val double = reader.nextDouble()
      val long = double.toLong()
      when {
        long.toDouble() != double -> double
        long in Int.MIN_VALUE..Int.MAX_VALUE -> long.toInt()
        else -> long
      }
    }
    JsonReader.Token.BEGIN_OBJECT -> {
      val map = LinkedHashMap<String, Any?>()
      reader.beginObject()
      while (reader.hasNext()) map[reader.nextName()] = readAny(reader)
      reader.endObject()
      map
    }
    JsonReader.Token.BEGIN_ARRAY -> {
      val list = ArrayList<Any?>()
      reader.beginArray()
      while (reader.hasNext()) list.add(readAny(reader))
      reader.endArray()
      list
    }
    else -> reader.nextString()
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = readAny(reader)!!
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    writer.writeAny(value)
  }
}

/** Reads JSON null as null and writes null as JSON null; anything else goes to [wrappedAdapter]. */
class NullableAdapter<T>(private val wrappedAdapter: Adapter<T>) : Adapter<T?> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T? =
    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else wrappedAdapter.fromJson(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T?) {
    if (value == null) writer.nullValue() else wrappedAdapter.toJson(writer, customScalarAdapters, value)
  }
}

class ListAdapter<T>(private val wrappedAdapter: Adapter<T>) : Adapter<List<T>> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): List<T> {
    val list = ArrayList<T>()
    reader.beginArray()
    while (reader.hasNext()) list.add(wrappedAdapter.fromJson(reader, customScalarAdapters))
    reader.endArray()
    return list
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: List<T>) {
    writer.beginArray()
    value.forEach { wrappedAdapter.toJson(writer, customScalarAdapters, it) }
    writer.endArray()
  }
}

/** An optional input value: only a Present one is read or written. */
class PresentAdapter<T>(private val wrappedAdapter: Adapter<T>) : Adapter<Optional.Present<T>> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Optional.Present<T> =
    Optional.Present(wrappedAdapter.fromJson(reader, customScalarAdapters))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Optional.Present<T>) {
    wrappedAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}

/**
 * Wraps the field-by-field [wrappedAdapter] in the braces of a JSON object. A [buffered] one
 * reads the object from an in-memory reader, so the wrapped adapter may rewind it, and writes
 * through an in-memory writer, so fragments may write into the same object.
 */
class ObjectAdapter<T>(private val wrappedAdapter: Adapter<T>, private val buffered: Boolean) : Adapter<T> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
    val actualReader = if (buffered && reader !is MapJsonReader) MapJsonReader(AnyAdapter.readAny(reader)) else reader
    actualReader.beginObject()
    val value = wrappedAdapter.fromJson(actualReader, customScalarAdapters)
    // Any fields the wrapped adapter leaves unread are skipped here before endObject. The
    // library's ObjectAdapter calls endObject right after the wrapped adapter returns and does not
    // skip anything.
    while (actualReader.hasNext()) {
      actualReader.nextName()
      actualReader.skipValue()
    }
    actualReader.endObject()
    return value
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
    if (buffered && writer !is MapJsonWriter) {
      val mapWriter = MapJsonWriter()
      mapWriter.beginObject()
      wrappedAdapter.toJson(mapWriter, customScalarAdapters, value)
      mapWriter.endObject()
      writer.writeAny(mapWriter.root())
    } else {
      writer.beginObject()
      wrappedAdapter.toJson(writer, customScalarAdapters, value)
      writer.endObject()
    }
  }
}

@JvmField val NullableStringAdapter: Adapter<String?> = NullableAdapter(StringAdapter)
@JvmField val NullableIntAdapter: Adapter<Int?> = NullableAdapter(IntAdapter)
@JvmField val NullableDoubleAdapter: Adapter<Double?> = NullableAdapter(DoubleAdapter)
@JvmField val NullableBooleanAdapter: Adapter<Boolean?> = NullableAdapter(BooleanAdapter)
@JvmField val NullableAnyAdapter: Adapter<Any?> = NullableAdapter(AnyAdapter)

/** NullableStringAdapter under its minified name. */
@JvmField val i: Adapter<String?> = NullableStringAdapter

fun <T> Adapter<T>.nullable(): Adapter<T?> = NullableAdapter(this)
fun <T> Adapter<T>.list(): Adapter<List<T>> = ListAdapter(this)
fun <T> Adapter<T>.obj(buffered: Boolean = false): Adapter<T> = ObjectAdapter(this, buffered)
fun <T> Adapter<T>.present(): Adapter<Optional.Present<T>> = PresentAdapter(this)

/** nullable(), obj() and present() under their minified names. */
fun <T> Adapter<T>.b(): Adapter<T?> = NullableAdapter(this)
fun <T> Adapter<T>.d(buffered: Boolean = false): Adapter<T> = ObjectAdapter(this, buffered)
fun <T> Adapter<T>.e(): Adapter<Optional.Present<T>> = PresentAdapter(this)

/**
 * The adapters facade, callable as an object. Minified members: a StringAdapter / a() list,
 * b IntAdapter / b() nullable, c() and d() obj, e() present, f BooleanAdapter, g AnyAdapter,
 * i NullableStringAdapter, k NullableIntAdapter, l NullableBooleanAdapter, m NullableAnyAdapter.
 */
object Adapters {
  @JvmField val StringAdapter: Adapter<String> = com.apollographql.apollo3.api.StringAdapter
  @JvmField val BooleanAdapter: Adapter<Boolean> = com.apollographql.apollo3.api.BooleanAdapter
  @JvmField val NullableStringAdapter: Adapter<String?> = com.apollographql.apollo3.api.NullableStringAdapter
  @JvmField val NullableBooleanAdapter: Adapter<Boolean?> = com.apollographql.apollo3.api.NullableBooleanAdapter
  @JvmField val NullableAnyAdapter: Adapter<Any?> = com.apollographql.apollo3.api.NullableAnyAdapter

  @JvmField val a: Adapter<String> = com.apollographql.apollo3.api.StringAdapter
  @JvmField val b: Adapter<Int> = IntAdapter
  @JvmField val f: Adapter<Boolean> = com.apollographql.apollo3.api.BooleanAdapter
  @JvmField val g: Adapter<Any> = AnyAdapter
  @JvmField val i: Adapter<String?> = com.apollographql.apollo3.api.NullableStringAdapter
  @JvmField val k: Adapter<Int?> = NullableIntAdapter
  @JvmField val l: Adapter<Boolean?> = com.apollographql.apollo3.api.NullableBooleanAdapter
  @JvmField val m: Adapter<Any?> = com.apollographql.apollo3.api.NullableAnyAdapter

  fun <T> nullable(adapter: Adapter<T>): Adapter<T?> = NullableAdapter(adapter)
  fun <T> list(adapter: Adapter<T>): Adapter<List<T>> = ListAdapter(adapter)
  fun <T> obj(adapter: Adapter<T>, buffered: Boolean = false): Adapter<T> = ObjectAdapter(adapter, buffered)

  fun <T> a(adapter: Adapter<T>): Adapter<List<T>> = ListAdapter(adapter)
  fun <T> b(adapter: Adapter<T>): Adapter<T?> = NullableAdapter(adapter)
  fun <T> c(adapter: Adapter<T>, buffered: Boolean): Adapter<T> = ObjectAdapter(adapter, buffered)

  /** obj() with the defaults of the compiled call form d(adapter, buffered, mask, marker). */
  @Suppress("UNUSED_PARAMETER")
  fun <T> d(adapter: Adapter<T>, buffered: Boolean = false, mask: Int = 0, marker: Any? = null): Adapter<T> = ObjectAdapter(adapter, buffered)

  fun <T> e(adapter: Adapter<T>): Adapter<Optional.Present<T>> = PresentAdapter(adapter)
}
