/*
 * Holds one prefetch flag, exposed also through a prefetch() accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class PrefetchOperation(
  val prefetch: Boolean,
) {
  fun prefetch() = prefetch
}
