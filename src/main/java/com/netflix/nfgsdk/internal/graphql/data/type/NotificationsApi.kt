/*
 * The companion builds one ObjectType whose only possible type is ServePlayerAutoGenHandle.metric;
 * CompositeMetrics() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NotificationsApi {
  companion object diff {
    private val type: ObjectType = ObjectType("PinotMyListSectionTreatment", possibleTypes = listOf(ServePlayerAutoGenHandle.metric))

    fun CompositeMetrics(): ObjectType = type
  }
}
