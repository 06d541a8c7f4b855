/*
 * Wraps one e0_2 value, which is e0_2.a_2.b when no argument is given.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class NotificationSource(
  @get:JvmName("putMetric")
  val value: e0_2<*> = e0_2.a_2.b
) {
  override fun toString(): String = "NotificationSource(diff=$value)"
}
