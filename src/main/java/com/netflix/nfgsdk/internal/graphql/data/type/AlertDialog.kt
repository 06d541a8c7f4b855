/*
 * Holds the AlertDialog object type in companion CompositeMetrics, and set() returns that same
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AlertDialog {
  companion object CompositeMetrics {
    private val alertDialogValue: ObjectType = ObjectType(name = "AlertDialog")

    fun set(): ObjectType = alertDialogValue
  }
}
