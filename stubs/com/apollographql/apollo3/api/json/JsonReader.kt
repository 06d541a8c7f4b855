// Stand-in for the GraphQL client library's JSON reader (apollo-api json), as this code names it; parsing is handed to kotlinx-serialization-json
package com.apollographql.apollo3.api.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okio.BufferedSource

/**
 * Pull reader over one JSON document. The adapters read objects field by field with [selectName]
 * (minified [c0]) and may go back to the start of the current object with [rewind] (minified [b]).
 */
interface JsonReader {
  enum class Token { BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, LONG, BOOLEAN, NULL, END_DOCUMENT }

  fun beginObject(): JsonReader
  fun endObject(): JsonReader
  fun beginArray(): JsonReader
  fun endArray(): JsonReader
  fun hasNext(): Boolean
  fun peek(): Token
  fun nextName(): String
  fun nextString(): String?
  fun nextBoolean(): Boolean
  fun nextInt(): Int
  fun nextLong(): Long
  fun nextDouble(): Double
  fun nextNull(): Nothing?
  fun skipValue()

  /** Reads names of the current object until one is in [names] and returns its index, skipping the values of the others; -1 at the end of the object. */
  fun selectName(names: List<String>): Int

  /** Goes back to the first name of the current object. */
  fun rewind()

  fun c0(names: List<String>): Int = selectName(names)

  fun b() = rewind()
}

/**
 * A [JsonReader] over values already in memory: maps with String keys, lists, strings, numbers,
 * booleans and null. Every object can be rewound.
 */
class MapJsonReader(private val root: Any?) : JsonReader {
  private class ObjFrame(val entries: List<Map.Entry<*, Any?>>) {
    var index = 0
    var nameRead = false
  }

  private class ArrFrame(val items: List<Any?>) {
    var index = 0
  }

  private val stack = ArrayList<Any>()
  private var done = false

  private fun currentValue(): Any? {
    if (stack.isEmpty()) {
      check(!done) { "End of document" }
      return root
    }
    return when (val top = stack.last()) {
      is ObjFrame -> {
        check(top.index < top.entries.size) { "End of object" }
        check(top.nameRead) { "Expected a name, found a value" }
        top.entries[top.index].value
      }
      else -> {
        top as ArrFrame
        check(top.index < top.items.size) { "End of array" }
        top.items[top.index]
      }
    }
  }

  private fun advance() {
    if (stack.isEmpty()) {
      done = true
      return
    }
    when (val top = stack.last()) {
      is ObjFrame -> {
        top.index++
        top.nameRead = false
      }
      else -> (top as ArrFrame).index++
    }
  }

  private fun tokenOf(value: Any?): JsonReader.Token = when (value) {
    null -> JsonReader.Token.NULL
    is Map<*, *> -> JsonReader.Token.BEGIN_OBJECT
    is List<*> -> JsonReader.Token.BEGIN_ARRAY
    is Boolean -> JsonReader.Token.BOOLEAN
    is Int, is Long -> JsonReader.Token.LONG
    is Number -> JsonReader.Token.NUMBER
    else -> JsonReader.Token.STRING
  }

  override fun beginObject(): JsonReader {
    val value = currentValue()
    check(value is Map<*, *>) { "Expected an object, found ${tokenOf(value)}" }
    stack.add(ObjFrame(value.entries.toList()))
    return this
  }

  override fun endObject(): JsonReader {
    val top = stack.lastOrNull()
    check(top is ObjFrame) { "Not in an object" }
    stack.removeAt(stack.size - 1)
    advance()
    return this
  }

  override fun beginArray(): JsonReader {
    val value = currentValue()
    check(value is List<*>) { "Expected an array, found ${tokenOf(value)}" }
    stack.add(ArrFrame(value))
    return this
  }

  override fun endArray(): JsonReader {
    val top = stack.lastOrNull()
    check(top is ArrFrame) { "Not in an array" }
    stack.removeAt(stack.size - 1)
    advance()
    return this
  }

  override fun hasNext(): Boolean = when (val top = stack.lastOrNull()) {
    is ObjFrame -> top.index < top.entries.size
    is ArrFrame -> top.index < top.items.size
    else -> !done
  }

  override fun peek(): JsonReader.Token = when (val top = stack.lastOrNull()) {
    null -> if (done) JsonReader.Token.END_DOCUMENT else tokenOf(root)
    is ObjFrame -> when {
      top.index >= top.entries.size -> JsonReader.Token.END_OBJECT
      !top.nameRead -> JsonReader.Token.NAME
      else -> tokenOf(top.entries[top.index].value)
    }
    else -> {
      top as ArrFrame
      if (top.index >= top.items.size) JsonReader.Token.END_ARRAY else tokenOf(top.items[top.index])
    }
  }

  override fun nextName(): String {
    val top = stack.lastOrNull()
    check(top is ObjFrame && top.index < top.entries.size && !top.nameRead) { "Expected a name, found ${peek()}" }
    top.nameRead = true
    return top.entries[top.index].key.toString()
  }

  override fun nextString(): String? {
    val value = currentValue()
    advance()
    return when (value) {
      null -> null
      is String -> value
      is Number, is Boolean -> value.toString()
      else -> throw IllegalStateException("Expected a string, found ${tokenOf(value)}")
    }
  }

  override fun nextBoolean(): Boolean {
    val value = currentValue()
    check(value is Boolean) { "Expected a boolean, found ${tokenOf(value)}" }
    advance()
    return value
  }

  private fun nextNumber(): Number {
    val value = currentValue()
    val number = when (value) {
      is Number -> value
      is String -> value.toLongOrNull() ?: value.toDoubleOrNull()
      else -> null
    } ?: throw IllegalStateException("Expected a number, found ${tokenOf(value)}")
    advance()
    return number
  }

  override fun nextInt(): Int {
    val number = nextNumber()
    val long = number.toLong()
    check(long.toDouble() == number.toDouble() && long in Int.MIN_VALUE..Int.MAX_VALUE) { "$number is not an Int" }
    return long.toInt()
  }

  override fun nextLong(): Long {
    val number = nextNumber()
    val long = number.toLong()
    check(long.toDouble() == number.toDouble()) { "$number is not a Long" }
    return long
  }

  override fun nextDouble(): Double = nextNumber().toDouble()

  override fun nextNull(): Nothing? {
    val value = currentValue()
    check(value == null) { "Expected null, found ${tokenOf(value)}" }
    advance()
    return null
  }

  override fun skipValue() {
    val top = stack.lastOrNull()
    if (top is ObjFrame && !top.nameRead) top.nameRead = true
    currentValue()
    advance()
  }

  override fun selectName(names: List<String>): Int {
    while (hasNext()) {
      val index = names.indexOf(nextName())
      if (index >= 0) return index
      skipValue()
    }
    return -1
  }

  override fun rewind() {
    val top = stack.lastOrNull()
    check(top is ObjFrame) { "Only an object can be rewound" }
    top.index = 0
    top.nameRead = false
  }
}

/** Reads one JSON document from [source] (parsed by kotlinx-serialization-json) into a rewindable reader. */
fun jsonReader(source: BufferedSource): JsonReader = jsonReader(source.readUtf8())

/**
 * The whole text is read and parsed by kotlinx-serialization-json before the first token is asked
 * for, so malformed JSON throws here rather than partway through reading, unlike the library,
 * whose reader over a source reads tokens as it goes.
 */
fun jsonReader(text: String): JsonReader = MapJsonReader(Json.parseToJsonElement(text).toPlainValue())

internal fun JsonElement.toPlainValue(): Any? = when (this) {
  is JsonNull -> null
  is JsonObject -> LinkedHashMap<String, Any?>().also { map -> forEach { (k, v) -> map[k] = v.toPlainValue() } }
  is JsonArray -> map { it.toPlainValue() }
  is JsonPrimitive -> when {
    isString -> content
    content == "true" -> true
    content == "false" -> false
    else -> content.toLongOrNull() ?: content.toDouble()
  }
}
