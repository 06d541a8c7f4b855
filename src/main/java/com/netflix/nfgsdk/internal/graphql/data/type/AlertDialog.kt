package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AlertDialog {
  companion object CompositeMetrics {
    /**
     * Carries only a name, and every set() call returns this one instance.
     */
    private val alertDialogValue: c0_2 = c0_2(name = "AlertDialog")

    fun set(): c0_2 = alertDialogValue
  }
}
