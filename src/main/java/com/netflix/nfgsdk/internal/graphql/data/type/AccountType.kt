/*
 * Holds the GraphQL object type named Account, declared as implementing the type exposed by
 * GuestModeSetupEnd's companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AccountType {
  public companion object diff {
    private val accountType: ObjectType =
        ObjectType("Account", implements = listOf(GuestModeSetupEnd.diff.metric))

    public fun getMetric(): ObjectType = accountType
  }
}
