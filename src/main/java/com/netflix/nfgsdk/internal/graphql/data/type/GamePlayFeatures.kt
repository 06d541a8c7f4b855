/*
 * Exposes a single ObjectType named GamePlayFeatures, built once in its companion with only a
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GamePlayFeatures {
  companion object {
    val type: ObjectType = ObjectType(
      name = "GamePlayFeatures"
    )
  }
}
