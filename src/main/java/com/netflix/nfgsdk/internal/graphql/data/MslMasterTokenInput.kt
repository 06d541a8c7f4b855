/*
 * Holds one required mslMasterTokenCbor string as a data-class input value.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class MslMasterTokenInput(
  val mslMasterTokenCbor: String,
)
