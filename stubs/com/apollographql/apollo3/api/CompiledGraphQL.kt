// Stand-in for the GraphQL client library's compiled schema and selections (apollo-api CompiledGraphQL), with the minified members this code calls
package com.apollographql.apollo3.api

/** A type as a field of a selection declares it: a named type, possibly wrapped in non-null and list. */
sealed class CompiledType {
  fun leafType(): CompiledNamedType = when (this) {
    is CompiledNotNullType -> ofType.leafType()
    is CompiledListType -> ofType.leafType()
    is CompiledNamedType -> this
  }
}

class CompiledNotNullType(@JvmField val ofType: CompiledType) : CompiledType()

class CompiledListType(@JvmField val ofType: CompiledType) : CompiledType()

sealed class CompiledNamedType(@JvmField val name: String) : CompiledType() {
  override fun toString() = name

  /** The type's name, as the minified callers ask for it (`Type.type.a()`). */
  fun a(): String = name
}

class CustomScalarType(name: String, @JvmField val className: String) : CompiledNamedType(name)

/**
 * The code passes the name also as [type], and the supertypes also as [interfaces], [possibleTypes],
 * [fields], [modifiedTypes], [metrics], [treatments], [message] or a list as [type]; all of them name
 * the one list of supertypes.
 */
class ObjectType(
  name: String = "",
  @JvmField val keyFields: List<String> = emptyList(),
  implements: List<CompiledNamedType> = emptyList(),
  interfaces: List<CompiledNamedType>? = null,
  type: Any? = null,
  possibleTypes: List<CompiledNamedType>? = null,
  fields: List<CompiledNamedType>? = null,
  modifiedTypes: List<CompiledNamedType>? = null,
  metrics: List<CompiledNamedType>? = null,
  treatments: List<CompiledNamedType>? = null,
  message: List<CompiledNamedType>? = null,
) : CompiledNamedType(type as? String ?: name) {
  @Suppress("UNCHECKED_CAST")
  @JvmField val implements: List<CompiledNamedType> =
    interfaces ?: possibleTypes ?: fields ?: modifiedTypes ?: metrics ?: treatments ?: message
      ?: type as? List<CompiledNamedType> ?: implements
}

/**
 * The code passes the name also as [type], and the supertypes also as [interfaces], [possibleTypes],
 * [fields], [modifiedTypes], [metrics] or [treatments]; all of them name the one list of supertypes.
 */
class InterfaceType(
  name: String = "",
  @JvmField val keyFields: List<String> = emptyList(),
  implements: List<CompiledNamedType> = emptyList(),
  interfaces: List<CompiledNamedType>? = null,
  type: String? = null,
  possibleTypes: List<CompiledNamedType>? = null,
  fields: List<CompiledNamedType>? = null,
  modifiedTypes: List<CompiledNamedType>? = null,
  metrics: List<CompiledNamedType>? = null,
  treatments: List<CompiledNamedType>? = null,
) : CompiledNamedType(type ?: name) {
  @JvmField val implements: List<CompiledNamedType> =
    interfaces ?: possibleTypes ?: fields ?: modifiedTypes ?: metrics ?: treatments ?: implements
}

class UnionType(type: String, @JvmField vararg val members: ObjectType) : CompiledNamedType(type)

class EnumType(name: String, @JvmField val values: List<String> = emptyList()) : CompiledNamedType(name)

class InputObjectType(name: String) : CompiledNamedType(name)

fun CompiledType.notNull(): CompiledNotNullType = CompiledNotNullType(this)
fun CompiledType.list(): CompiledListType = CompiledListType(this)

/** notNull() (b) and list() (a) as a callable object. */
object CompiledGraphQL {
  fun a(type: CompiledType): CompiledListType = CompiledListType(type)
  fun b(type: CompiledType): CompiledNotNullType = CompiledNotNullType(type)
}

/** A variable of the operation, as the value of an argument. */
class CompiledVariable(@JvmField val name: String) {
  override fun equals(other: Any?) = other is CompiledVariable && other.name == name
  override fun hashCode() = name.hashCode()
  override fun toString() = "$$name"
}

/** An argument of a field; its value may hold [CompiledVariable]s; [isKey] marks an argument that identifies the object. */
class CompiledArgument(@JvmField val name: String, @JvmField val value: Any?, @JvmField val isKey: Boolean = false) {
  /** The value with the operation's variables put in, as JSON-ready maps, lists and scalars. */
  fun resolve(variables: Map<String, Any?>): Any? = resolveValue(value, variables)

  private fun resolveValue(value: Any?, variables: Map<String, Any?>): Any? = when (value) {
    is CompiledVariable -> variables[value.name]
    is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to resolveValue(v, variables) }
    is List<*> -> value.map { resolveValue(it, variables) }
    else -> value
  }
}

/** A @include / @skip condition on a variable. */
class CompiledCondition(@JvmField val name: String, @JvmField val inverted: Boolean)

/** One entry of a selection set: a field or an inline fragment. */
sealed class CompiledSelection

class CompiledField internal constructor(
  @JvmField val name: String,
  @JvmField val type: CompiledType,
  @JvmField val alias: String?,
  @JvmField val condition: List<CompiledCondition>,
  @JvmField val arguments: List<CompiledArgument>,
  @JvmField val selections: List<CompiledSelection>,
) : CompiledSelection() {
  /** The key of this field in a response. */
  val responseName: String
    get() = alias ?: name

  /** Builder; minified b() arguments, d() selections, c() build. */
  class Builder(@JvmField val name: String, @JvmField val type: CompiledType) {
    private var alias: String? = null
    private var condition: List<CompiledCondition> = emptyList()
    private var arguments: List<CompiledArgument> = emptyList()
    private var selections: List<CompiledSelection> = emptyList()

    fun alias(alias: String?) = apply { this.alias = alias }
    fun condition(condition: List<CompiledCondition>) = apply { this.condition = condition }
    fun arguments(arguments: List<CompiledArgument>) = apply { this.arguments = arguments }
    fun selections(selections: List<CompiledSelection>) = apply { this.selections = selections }
    fun build() = CompiledField(name, type, alias, condition, arguments, selections)

    fun b(arguments: List<CompiledArgument>) = arguments(arguments)
    fun d(selections: List<CompiledSelection>) = selections(selections)
    fun c() = build()
  }

  companion object {
    fun a_2(name: String, type: CompiledType) = Builder(name, type)
  }
}

class CompiledFragment internal constructor(
  @JvmField val typeCondition: String,
  @JvmField val possibleTypes: List<String>,
  @JvmField val condition: List<CompiledCondition>,
  @JvmField val selections: List<CompiledSelection>,
) : CompiledSelection() {
  /** Builder; minified b() selections, a() build. */
  class Builder(@JvmField val typeCondition: String, @JvmField val possibleTypes: List<String>) {
    private var condition: List<CompiledCondition> = emptyList()
    private var selections: List<CompiledSelection> = emptyList()

    fun condition(condition: List<CompiledCondition>) = apply { this.condition = condition }
    fun selections(selections: List<CompiledSelection>) = apply { this.selections = selections }
    fun build() = CompiledFragment(typeCondition, possibleTypes, condition, selections)

    fun b(selections: List<CompiledSelection>) = selections(selections)
    fun a() = build()
  }

  companion object {
    fun a_2(typeCondition: String, possibleTypes: List<String>) = Builder(typeCondition, possibleTypes)
  }
}
