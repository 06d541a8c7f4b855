// Stand-in for the GraphQL client library's JSON writer (apollo-api json), as this code names it; string escaping is handed to kotlinx-serialization-json
package com.apollographql.apollo3.api.json

import java.io.Closeable
import kotlinx.serialization.json.JsonPrimitive
import okio.BufferedSink

/** Push writer of one JSON document: the adapters write a name, then its value. */
interface JsonWriter : Closeable {
  fun beginObject(): JsonWriter
  fun endObject(): JsonWriter
  fun beginArray(): JsonWriter
  fun endArray(): JsonWriter
  fun name(name: String): JsonWriter
  fun value(value: String): JsonWriter
  fun value(value: Boolean): JsonWriter
  fun value(value: Int): JsonWriter
  fun value(value: Long): JsonWriter
  fun value(value: Double): JsonWriter
  fun nullValue(): JsonWriter
  fun flush()
}

/**
 * Builds the written document in memory as maps, lists and plain values ([root]). Writing a name
 * twice in one object keeps one entry, so two adapters may write into the same object.
 */
class MapJsonWriter : JsonWriter {
  private class ObjFrame(val map: LinkedHashMap<String, Any?>) {
    var name: String? = null
  }

  private class ArrFrame(val list: ArrayList<Any?>)

  private val stack = ArrayList<Any>()
  private var rootValue: Any? = null
  private var hasRoot = false

  fun root(): Any? {
    check(hasRoot && stack.isEmpty()) { "The document is not complete" }
    return rootValue
  }

  private fun put(value: Any?) {
    when (val top = stack.lastOrNull()) {
      null -> {
        check(!hasRoot) { "The document has a value already" }
        rootValue = value
        hasRoot = true
      }
      is ObjFrame -> {
        val name = checkNotNull(top.name) { "A value needs a name first" }
        top.map[name] = value
        top.name = null
      }
      else -> (top as ArrFrame).list.add(value)
    }
  }

  override fun beginObject(): JsonWriter {
    val map = LinkedHashMap<String, Any?>()
    val top = stack.lastOrNull()
    if (top is ObjFrame) {
      // an object written under a name that holds one already is merged into it
      val old = top.map[checkNotNull(top.name) { "A value needs a name first" }]
      if (old is Map<*, *>) old.forEach { (k, v) -> map[k.toString()] = v }
    }
    put(map)
    stack.add(ObjFrame(map))
    return this
  }

  override fun endObject(): JsonWriter {
    check(stack.lastOrNull() is ObjFrame) { "Not in an object" }
    stack.removeAt(stack.size - 1)
    return this
  }

  override fun beginArray(): JsonWriter {
    val list = ArrayList<Any?>()
    put(list)
    stack.add(ArrFrame(list))
    return this
  }

  override fun endArray(): JsonWriter {
    check(stack.lastOrNull() is ArrFrame) { "Not in an array" }
    stack.removeAt(stack.size - 1)
    return this
  }

  override fun name(name: String): JsonWriter {
    val top = stack.lastOrNull()
    check(top is ObjFrame && top.name == null) { "A name belongs in an object, before its value" }
    top.name = name
    return this
  }

  override fun value(value: String): JsonWriter = apply { put(value) }
  override fun value(value: Boolean): JsonWriter = apply { put(value) }
  override fun value(value: Int): JsonWriter = apply { put(value) }
  override fun value(value: Long): JsonWriter = apply { put(value) }
  override fun value(value: Double): JsonWriter = apply { put(value) }
  override fun nullValue(): JsonWriter = apply { put(null) }
  override fun flush() {}
  override fun close() {}
}

/** Writes a document built by [MapJsonWriter] (or read by an AnyAdapter) to another writer. */
fun JsonWriter.writeAny(value: Any?) {
  when (value) {
    null -> nullValue()
    is Map<*, *> -> {
      beginObject()
      value.forEach { (k, v) ->
        name(k.toString())
        writeAny(v)
      }
      endObject()
    }
    is Iterable<*> -> {
      beginArray()
      value.forEach { writeAny(it) }
      endArray()
    }
    is Array<*> -> writeAny(value.toList())
    is Boolean -> value(value)
    is Int -> value(value)
    is Long -> value(value)
    is Short, is Byte -> value((value as Number).toInt())
    is Number -> value(value.toDouble())
    else -> value(value.toString())
  }
}

/** Writes JSON text to [sink] as the values come, with no buffering of the document. */
class BufferedSinkJsonWriter(private val sink: BufferedSink) : JsonWriter {
  // one entry per open object or array: true once it holds a value
  private val hasValue = ArrayList<Boolean>()
  private var afterName = false

  private fun beforeValue() {
    if (afterName) {
      afterName = false
      return
    }
    if (hasValue.isNotEmpty()) {
      if (hasValue.last()) sink.writeUtf8(",")
      hasValue[hasValue.size - 1] = true
    }
  }

  private fun open(c: String): JsonWriter {
    beforeValue()
    sink.writeUtf8(c)
    hasValue.add(false)
    return this
  }

  private fun close(c: String): JsonWriter {
    check(hasValue.isNotEmpty()) { "Nothing to close" }
    hasValue.removeAt(hasValue.size - 1)
    sink.writeUtf8(c)
    return this
  }

  override fun beginObject() = open("{")
  override fun endObject() = close("}")
  override fun beginArray() = open("[")
  override fun endArray() = close("]")

  override fun name(name: String): JsonWriter {
    beforeValue()
    sink.writeUtf8(JsonPrimitive(name).toString()).writeUtf8(":")
    afterName = true
    return this
  }

  private fun raw(text: String): JsonWriter {
    beforeValue()
    sink.writeUtf8(text)
    return this
  }

  override fun value(value: String) = raw(JsonPrimitive(value).toString())
  override fun value(value: Boolean) = raw(value.toString())
  override fun value(value: Int) = raw(value.toString())
  override fun value(value: Long) = raw(value.toString())
  override fun value(value: Double) = raw(JsonPrimitive(value).toString())
  override fun nullValue() = raw("null")
  override fun flush() = sink.flush()
  override fun close() = sink.close()
}

/** The JSON text of what [block] writes. */
fun buildJsonString(block: JsonWriter.() -> Unit): String {
  val buffer = okio.Buffer()
  BufferedSinkJsonWriter(buffer).block()
  return buffer.readUtf8()
}
