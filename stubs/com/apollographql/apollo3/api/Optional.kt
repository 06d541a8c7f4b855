// Stand-in for the GraphQL client library's Optional (apollo-api), as this code names it (minified e0_2: a_2 absent, c_2 present, companion a)
package com.apollographql.apollo3.api

/** A GraphQL input value that is either given (Present, null included) or left out (Absent). */
sealed class Optional<out V> {
  fun getOrNull(): V? = (this as? Present)?.value

  fun getOrThrow(): V {
    check(this is Present) { "Optional is Absent" }
    return value
  }

  data class Present<V>(val value: V) : Optional<V>()

  object Absent : Optional<Nothing>() {
    @JvmStatic
    val b: Absent
      get() = this

    override fun toString() = "Absent"
  }

  companion object a {
    fun <V> present(value: V): Optional<V> = Present(value)

    fun <V : Any> presentIfNotNull(value: V?): Optional<V> = if (value == null) Absent else Present(value)

    fun <V : Any> a(value: V?): Optional<V> = presentIfNotNull(value)

    @JvmField
    val a_2: Absent = Absent

    fun <V> c_2(value: V): Present<V> = Present(value)
  }
}

typealias e0_2<V> = Optional<V>
