/*
 * Defines the Apollo ObjectType for IrmaAppIconBillboardEntityTreatment and lists three values
 * from other companions as its interfaces. Reading those values makes their companions initialize
 * first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class IrmaAppIconBillboardEntityTreatment {
  public companion object {
    public val accessor: ObjectType = ObjectType(
      "IrmaAppIconBillboardEntityTreatment",
      implements = listOf(
        BillboardEntityInterface.accessor,
        AppIconEntityInterface.accessor,
        GuestModeSetupEnd.metric
      )
    )
  }
}
