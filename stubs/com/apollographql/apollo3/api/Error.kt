// Stand-in for the GraphQL client library's GraphQL error (apollo-api Error): one entry of a response's "errors"
package com.apollographql.apollo3.api

/** A GraphQL error: its message, the path of the field it concerns and the server's extensions. */
class Error(
  val message: String,
  val path: List<Any>? = null,
  val extensions: Map<String, Any?>? = null,
) {
  override fun toString(): String = "Error(message = $message, path = $path, extensions = $extensions)"

  /** The error's extensions (e.g. its "reason"), as the minified callers ask for them. */
  fun a(): Map<String, Any?>? = extensions
}
