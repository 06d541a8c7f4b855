/*
 * Holds the AlertDialogAction interface type; its metric property compiles to a Java getter named
 * diff.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AlertDialogAction {
  companion object putMetric {
    private val alertDialogAction: InterfaceType = InterfaceType("AlertDialogAction")

    val metric: InterfaceType
      @JvmName("diff")
      get() = alertDialogAction
  }
}
