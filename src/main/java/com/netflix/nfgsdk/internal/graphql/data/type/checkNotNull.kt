package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class checkNotNull {
  companion object putMetric {
    private val alertDialogAction: InterfaceType = InterfaceType("AlertDialogAction")

    val metric: InterfaceType
      /**
       * Java callers reach this property through diff(), not getMetric().
       */
      @JvmName("diff")
      get() = alertDialogAction
  }
}
