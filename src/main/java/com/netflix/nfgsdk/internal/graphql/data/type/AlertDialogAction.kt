package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class AlertDialogAction {
  companion object putMetric {
    private val alertDialogAction: x_2 = x_2("AlertDialogAction")

    val metric: x_2
      /**
       * Java callers reach this property through diff(), not getMetric().
       */
      @JvmName("diff")
      get() = alertDialogAction
  }
}
