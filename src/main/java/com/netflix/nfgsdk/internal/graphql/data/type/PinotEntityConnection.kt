/*
 * Exposes a single ObjectType named PinotEntityConnection, built once in the companion with no
 * possibleTypes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEntityConnection {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotEntityConnection"
    )
  }
}
