/*
 * Wraps one non-null StatValueNotFoundError in Optional, which stays Absent when not supplied.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class CloudSaveReadType(
  @get:JvmName("CompositeMetrics")
  val diff: Optional<StatValueNotFoundError> = Optional.Absent
)
