package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Fragment data holding only the required id.
 */
public data class PinotZeroItemsSection(
  public val id: String,
) : Fragment.Data {
  // The string form uses the GraphQL schema type name.
  override fun toString(): String = "PinotZeroItemsSection(id=$id)"
}
