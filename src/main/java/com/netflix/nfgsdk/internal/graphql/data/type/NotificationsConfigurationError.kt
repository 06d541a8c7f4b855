/*
 * Holds the GraphQL object type NGPMessaging_FirebaseConfigNotFoundError privately and returns it
 * from getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NotificationsConfigurationError {
  companion object CompositeMetrics {
    private val type: ObjectType = ObjectType("NGPMessaging_FirebaseConfigNotFoundError")

    fun getMetric(): ObjectType = type
  }
}
