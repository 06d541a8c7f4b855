package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.BoxShotEntityTreatment as PinotBoxShotEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayGameBillboardEntityTreatment as PinotPlayGameBillboardEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.BoxShotEntityTreatment as PinotStandardBoxshotEntityTreatment

/**
 * Fields of a PinotUIEntity.
 */
public data class PinotUIEntity(
  public val __typename: String,
  public val appIcon: PinotAppIconEntityTreatment?,
  public val boxShot: PinotBoxShotEntityTreatment?,
  public val standardBoxshot: PinotStandardBoxshotEntityTreatment?,
  public val playGameBillboard: PinotPlayGameBillboardEntityTreatment?,
) : w_2
