package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class AcquisitionLoginConfigurationType {
  public companion object {
    /**
     * The string drops the "Type" suffix that the class name carries.
     */
    public val accessor: c0_2 = c0_2("AcquisitionLoginConfiguration")
  }
}
