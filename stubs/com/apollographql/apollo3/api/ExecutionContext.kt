// Stand-in for the GraphQL client library's execution context (apollo-api ExecutionContext): typed elements that a request or a response carries
package com.apollographql.apollo3.api

/** A set of elements, one per key. */
interface ExecutionContext {
  interface Key<E : Element>

  /** One element is a context of its own. */
  interface Element : ExecutionContext {
    val key: Key<*>

    @Suppress("UNCHECKED_CAST")
    override fun <E : Element> get(key: Key<E>): E? = if (this.key == key) this as E else null

    override fun elements(): List<Element> = listOf(this)
  }

  operator fun <E : Element> get(key: Key<E>): E?

  fun elements(): List<Element>

  /** This context's elements with [context]'s, an element of [context] replacing one of the same key. */
  operator fun plus(context: ExecutionContext): ExecutionContext {
    val added = context.elements()
    return ElementList(elements().filter { e -> added.none { it.key == e.key } } + added)
  }

  object Empty : ExecutionContext {
    override fun <E : Element> get(key: Key<E>): E? = null

    override fun elements(): List<Element> = emptyList()
  }
}

private class ElementList(private val list: List<ExecutionContext.Element>) : ExecutionContext {
  @Suppress("UNCHECKED_CAST")
  override fun <E : ExecutionContext.Element> get(key: ExecutionContext.Key<E>): E? = list.firstOrNull { it.key == key } as E?

  override fun elements(): List<ExecutionContext.Element> = list
}
