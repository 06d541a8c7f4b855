/*
 * Holds the GraphQL object type NGPAccess, declared as implementing the type read from
 * GuestModeSetupEnd.diff.metric, and returns it from getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPAccess {
  public companion object getMetric {
    private val access: ObjectType = ObjectType("NGPAccess", implements = listOf(GuestModeSetupEnd.diff.metric))

    @JvmName("putMetric")
    public fun getMetric(): ObjectType = access
  }
}
