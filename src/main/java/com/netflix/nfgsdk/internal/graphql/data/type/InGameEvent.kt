package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * PinotProfileSectionTreatment object type
 */
public class InGameEvent {
  public companion object CompositeMetrics {
    /**
     * Building this value loads ServePlayerAutoGenHandle's companion, which supplies the single
     * implemented interface.
     */
    private val treatmentValue: c0_2 = c0_2(
      name = "PinotProfileSectionTreatment",
      implements = listOf(ServePlayerAutoGenHandle.metric)
    )

    @get:JvmName("set")
    public val metric: c0_2
      get() = treatmentValue
  }
}
