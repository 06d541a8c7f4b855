/*
 * Holds a localized string fragment: a required __typename and a value that may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class LocalizedStringFields(
  val `__typename`: kotlin.String,
  val value: kotlin.String?
) : w_2 {
  override fun toString(): kotlin.String = "LocalizedStringFields(__typename=$__typename, value=$value)"
}
