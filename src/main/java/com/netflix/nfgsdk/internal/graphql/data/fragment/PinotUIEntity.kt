package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * Fields of a PinotUIEntity.
 */
public data class PinotUIEntity(
  public val __typename: String,
  public val pinotAppIconEntityTreatment: PinotAppIconEntityTreatment?,
  public val pinotBoxShotEntityTreatment: PinotBoxShotEntityTreatment?,
  public val pinotStandardBoxshotEntityTreatment: PinotStandardBoxshotEntityTreatment?,
  public val pinotPlayGameBillboardEntityTreatment: PinotPlayGameBillboardEntityTreatment?,
) : w_2
