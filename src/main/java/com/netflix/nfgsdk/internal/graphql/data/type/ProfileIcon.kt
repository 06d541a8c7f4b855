/*
 * Keeps one shared ObjectType for ProfileIcon that lists GuestModeSetupEnd.metric as implemented,
 * and returns it from set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProfileIcon {
  companion object getMetric {
    private val type: ObjectType = ObjectType("ProfileIcon", implements =
        listOf(GuestModeSetupEnd.metric))

    fun set(): ObjectType = type
  }
}
