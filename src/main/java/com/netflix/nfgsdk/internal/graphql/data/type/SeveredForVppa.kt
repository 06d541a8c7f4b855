/*
 * Creates one ObjectType with no implemented types inside the companion, and diff() returns that
 * same instance each time.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SeveredForVppa {
  public companion object diff {
    private val definition: ObjectType = ObjectType(name = "NGPMessaging_NotificationsConfiguration")

    public fun diff(): ObjectType = definition
  }
}
