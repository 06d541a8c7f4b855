package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Names the GraphQL type PinotNavigateToFriendsAction and passes two possibleTypes entries: the
 * type constants of PreferredLanguageSet and onProfileUpdated.
 */
public class PinotNavigateToFriendsAction {
  public companion object {
    public val type: ObjectType = ObjectType("PinotNavigateToFriendsAction", possibleTypes =
        listOf(PreferredLanguageSet.type, onProfileUpdated.type))
  }
}
