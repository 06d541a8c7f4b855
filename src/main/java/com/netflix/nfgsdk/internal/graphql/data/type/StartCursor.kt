package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** The object type of allocateSyntheticTests' entries (testId, cell), under the name its selections give it. */
class StartCursor {
  companion object {
    val type: ObjectType = ObjectType("StartCursor")
  }
}
