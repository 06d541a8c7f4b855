/*
 * Holds a single required handle string as a data-class input value.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class HandleInput(
  val handle: String,
)
