/*
 * Exposes one ObjectType constant for the GraphQL type NGPPlayerPrivacy_AddPlayerBlockSuccess,
 * built from its name alone with no possibleTypes list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPPlayerPrivacy_AddPlayerBlockSuccess {
  public companion object {
    public val type: ObjectType = ObjectType("NGPPlayerPrivacy_AddPlayerBlockSuccess")
  }
}
