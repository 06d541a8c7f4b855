/*
 * Holds the ContentAdvisoryReason object type, which Java callers read through the getter named
 * putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ContentAdvisoryReason {

  companion object diff {
    @get:JvmName("putMetric")
    val type: ObjectType = ObjectType("ContentAdvisoryReason")
  }
}
