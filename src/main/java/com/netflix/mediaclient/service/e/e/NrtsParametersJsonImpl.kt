/*
 * Wraps a JSONObject as NrtsParameters whose equality, hash and text all come from one canonical
 * string, built once at construction. The JSON is first turned into nested maps and lists, with
 * JSON null becoming Kotlin null. It is then printed with map keys sorted and list elements sorted
 * by their text, so neither key order nor list order affects equality.
 */
package com.netflix.mediaclient.service.e.e

import com.netflix.mediaclient.service.nrts.api.NrtsParameters
import org.json.JSONArray
import org.json.JSONObject

class NrtsParametersJsonImpl(private val source: JSONObject) : NrtsParameters {

    val json: JSONObject
        get() = source

    /**
     * For {"b":[2,1],"a":null} this holds "(a=null, b=[1, 2])": key a comes before b, a's null is
     * printed through its entry, and b's elements are sorted.
     */
    private val formatted: String = mapToString(toMap(source))

    companion object {
        private fun listToString(list: List<*>): String = list
                .sortedWith(ValueComparator())
                .joinToString(
                        separator = ", ",
                        prefix = "[",
                        postfix = "]",
                        transform = ::listElementToString
                )

        private fun mapToString(map: Map<String, Any?>): String = map
                .toSortedMap()
                .entries
                .joinToString(
                        separator = ", ",
                        prefix = "(",
                        postfix = ")",
                        transform = ::mapElementToString
                )

        private val JSONArray.range: IntRange
            get() = 0 until length()

        private fun toMap(obj: JSONObject): Map<String, Any?> = obj.keys().asSequence()
                .map { e ->
                    e to when (val v = obj.get(e)) {
                        // Arrays go through an index-keyed object so their elements are converted the same way
                        is JSONArray -> v.range.map { it.toString() to v.get(it) }.toMap().let(list@{ jo ->
                            JSONObject(jo).let(::toMap).values.toList()
                        })
                        is JSONObject -> toMap(v)
                        // Turns the JSON null sentinel into a Kotlin null.
                        JSONObject.NULL -> null
                        else -> v
                    }
                }.toMap()

        private fun listElementToString(element: Any?): String = when (element) {
            is Map<*, *> -> mapToString(element as Map<String, Any?>)
            is List<*> -> listToString(element)
            else -> element.toString()
        }

        // Plain values fall back to Map.Entry.toString, which prints them as key=value.
        private fun mapElementToString(entry: Map.Entry<String, Any?>): String = when (val v = entry.value) {
            is Map<*, *> -> "${entry.key}=${mapToString(v as Map<String, Any?>)}"
            is List<*> -> "${entry.key}=${listToString(v)}"
            else -> entry.toString()
        }
    }

    /**
     * Two instances are equal exactly when their canonical strings match, so the wrapped JSON
     * objects themselves are never compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NrtsParametersJsonImpl

        if (formatted != other.formatted) return false

        return true
    }

    override fun hashCode(): Int {
        return formatted.hashCode()
    }

    override fun toString(): String = "NrtsParametersJsonImpl($formatted)"
}
