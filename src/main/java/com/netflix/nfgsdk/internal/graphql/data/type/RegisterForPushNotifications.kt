/*
 * Holds a single optional input value, defaulting to Optional.Absent rather than an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class RegisterForPushNotifications(
  public val value: Optional<Any?> = Optional.Absent,
) {
  override fun toString(): String =
    StringBuilder("RegisterForPushNotifications(set=").append(value).append(')').toString()
}
