/*
 * Holds one ObjectType named AcquisitionConsent in its companion, created once when that companion
 * initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AcquisitionConsent {
  public companion object {
    public val type: ObjectType = ObjectType("AcquisitionConsent")
  }
}
