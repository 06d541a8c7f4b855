/*
 * Nests an Optional CloudSaveReadType, Absent by default; Java's getter is putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class CloudSaveRequestStatus(
  @get:JvmName("putMetric")
  val diff: Optional<CloudSaveReadType> = Optional.Absent
)
