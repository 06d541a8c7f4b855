// Stand-in for the immutable-collections library under the minified names the social screens use
// (q9.*): each name hands on to kotlinx-collections-immutable, which is served.
package q9

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

typealias d_2<K, V> = ImmutableMap<K, V>

typealias d<K, V> = ImmutableMap<K, V>

typealias f_2<E> = ImmutableList<E>

typealias c_2<E> = ImmutableList<E>

/** The library's builders: empty and listed lists, the empty map, and immutable copies. */
object a_2 {
    fun <E> a(): ImmutableList<E> = persistentListOf()

    fun <E> b(vararg elements: E): ImmutableList<E> = persistentListOf(*elements)

    fun <K, V> c(): ImmutableMap<K, V> = persistentMapOf()

    fun <E> e(elements: Iterable<E>): ImmutableList<E> = elements.toImmutableList()

    fun <K, V> f(map: Map<K, V>): ImmutableMap<K, V> = map.toImmutableMap()
}
