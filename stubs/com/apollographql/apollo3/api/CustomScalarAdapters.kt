// Stand-in for the GraphQL client library's CustomScalarAdapters (apollo-api), as this code names it
package com.apollographql.apollo3.api

/**
 * What an adapter needs besides the JSON: the adapters of custom scalars (by GraphQL type name)
 * and the names of the boolean variables of the operation that are false (for @include/@skip).
 */
class CustomScalarAdapters(
  private val adapters: Map<String, Adapter<*>> = emptyMap(),
  private val falseVariables: Set<String> = emptySet(),
) {
  fun variables(): Set<String> = falseVariables

  fun c(): Set<String> = falseVariables

  @Suppress("UNCHECKED_CAST")
  fun <T> responseAdapterFor(customScalar: CustomScalarType): Adapter<T> =
    (adapters[customScalar.name] ?: AnyAdapter) as Adapter<T>

  fun withFalseVariables(variables: Set<String>) = CustomScalarAdapters(adapters, variables)

  class Builder {
    private val adapters = LinkedHashMap<String, Adapter<*>>()

    fun <T> add(customScalarType: CustomScalarType, adapter: Adapter<T>) = apply { adapters[customScalarType.name] = adapter }

    fun build() = CustomScalarAdapters(adapters)
  }

  companion object {
    @JvmField
    val Empty = CustomScalarAdapters()
  }
}
