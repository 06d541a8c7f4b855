package com.netflix.depp.api

import com.apollographql.apollo3.api.w_2

/**
 * A server-driven element (page, section or entity) holding the GraphQL fragment it was built from.
 */
interface ServerElement<out T : w_2> {
    val data: T
}

/** The models, events and handlers name the same element type under these names. */
typealias CompositeMetrics<T> = ServerElement<T>
typealias Entity<T> = ServerElement<T>
typealias UiModel<T> = ServerElement<T>
