/*
 * Wraps one nullable string value, which ValueAdapters reads and writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class LocValue(
  val value: String?
) : w_2 {
  companion object {
    private var counter: Int = 0
  }
}
