/*
 * Wraps one handle string, readable as the property or through handle().
 */
package com.netflix.nfgsdk.internal.graphql.data

data class HandleOperation(
  val handle: String,
) {
  fun handle() = handle
}
