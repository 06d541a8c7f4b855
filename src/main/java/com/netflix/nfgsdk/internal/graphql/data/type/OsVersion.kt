/*
 * The companion builds one ObjectType from a name alone, and CompositeMetrics() returns it on
 * every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class OsVersion {
  companion object diff {
    private val type: ObjectType = ObjectType("NGPMessaging_FirebaseClientInfo")

    fun CompositeMetrics(): ObjectType = type
  }
}
