/*
 * Holds the GraphQL object type NGPMessaging_FirebaseConfig privately and returns that same
 * instance from set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NotificationsFirebaseConfig {
  public companion object diff {
    private val definition: ObjectType = ObjectType(name = "NGPMessaging_FirebaseConfig")

    public fun set(): ObjectType = definition
  }
}
