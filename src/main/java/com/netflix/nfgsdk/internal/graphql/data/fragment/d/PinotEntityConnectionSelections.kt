/*
 * Describes a paged connection of UI entities. It has a non-null totalCount and a list of edges,
 * each pairing a non-null cursor with an optional entity node. Its page state is limited to
 * endCursor and the two has-page flags. Each node's fields come from EntityTreatmentSelections
 * through a single PinotUIEntity fragment, whose possible types name every treatment that node can
 * be read as. The private lists feed one another bottom-up into selections, so they must stay
 * declared in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PageInfo
import com.netflix.nfgsdk.internal.graphql.data.type.UiEntityEdgeType
import com.netflix.nfgsdk.internal.graphql.data.type.UiEntityType

/**
 * Only selections is public. Kotlin initializes this object on first access, and building
 * edgesNodeSelections calls EntityTreatmentSelections.selections(), so that call completes before
 * any list here is available.
 */
public object PinotEntityConnectionSelections {
  /**
   * __typename is selected alongside the fragment because Apollo matches a node's __typename
   * against the possible-types list to decide whether the EntityTreatmentSelections fields apply.
   * A node whose type is absent from the list keeps only __typename and none of its treatment
   * fields, so a treatment type must be added here to be read. Each string must match the schema
   * typename exactly, including case and prefixes such as ab67034_ and AB70657_.
   */
  private val edgesNodeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
      CompiledFragment.Builder(
          "PinotUIEntity",
          listOf(
              "PinotBasicSearchEntity",
              "PinotTextEntity",
              "PinotCreatorHomeEntityTreatment",
              "PinotAppIconBillboardEntityTreatment",
              "PinotAppIconEntityTreatment",
              "PinotAwardsBillboardEntityTreatment",
              "PinotBannerWithTrailerEntityTreatment",
              "PinotDownloadsForYouHeaderEntityTreatment",
              "PinotBoxShotEntityTreatment",
              "PinotBoxShotWithRankEntityTreatment",
              "PinotBoxshotWithReminderEntityTreatment",
              "PinotStandardCategoricalChipEntityTreatment",
              "PinotCharacterCircleEntityTreatment",
              "PinotCloudAppIconBillboardEntityTreatment",
              "PinotContinueWatchingEntityTreatment",
              "PinotStandardContinueGameplayEntityTreatment",
              "PinotDoubleWideBoxshotEntityTreatment",
              "PinotEpisodicBillboardEntityTreatment",
              "PinotGamesEducationBillboardEntityTreatment",
              "PinotHorizontalArtworkWithPlaybackEntityTreatment",
              "PinotTextCardEntityTreatment",
              "PinotMobileAppIconBillboardEntityTreatment",
              "PinotPlayGameBillboardEntityTreatment",
              "PinotPausedPlaybackAdEntityTreatment",
              "PinotRankedBoxshotEntityTreatment",
              "PinotRankedAppIconEntityTreatment",
              "PinotRankedCardEntityTreatment",
              "PinotReminderBillboardEntityTreatment",
              "PinotPrelaunchBillboardEntityTreatment",
              "PinotSmallGameUpdateWithAppIconEntityTreatment",
              "PinotSpecialLaunchBillboardEntityTreatment",
              "PinotStandardBillboardEntityTreatment",
              "PinotStandardBoxshotEntityTreatment",
              "PinotShortBoxshotEntityTreatment",
              "PinotStandardCardEntityTreatment",
              "PinotStandardEducationEntityTreatment",
              "PinotStandardEducationBillboardEntityTreatment",
              "PinotStandardMobileAppIconEntityTreatment",
              "PinotStandardCloudAppIconEntityTreatment",
              "PinotSuggestionEntityTreatment",
              "PinotTallPanelEntityTreatment",
              "PinotTitleCardWithCharacterEntityTreatment",
              "PinotTitleSuggestionEntityTreatment",
              "PinotTrailerWithAppIconEntityTreatment",
              "PinotTripleWideBoxshotEntityTreatment",
              "PinotStandardDestinationEntityTreatment",
              "PinotEmphasizedDestinationEntityTreatment",
              "PinotStandardEpisodicEntityTreatment",
              "PinotCommonArtworkEpisodicEntityTreatment",
              "PinotMobileAppIconDetailCardEntityTreatment",
              "PinotPostPlayStandardTileEntityTreatment",
              "PinotPostPlayStandardTitleArtEntityTreatment",
              "PinotPostPlayActionTitleArtEntityTreatment",
              "PinotPostPlayCountdownTileEntityTreatment",
              "PinotPostPlayPreviewTileEntityTreatment",
              "PinotPostPlayStandardTeaserEntityTreatment",
              "CREX_PinotConversationalCardEntityTreatment",
              "CREX_PinotSuggestionEntityTreatment",
              "IrmaAndroidPreQuerySearchEntityTreatment",
              "IrmaAppIconBillboardEntityTreatment",
              "IrmaAppIconEntityTreatment",
              "IrmaAwardsBillboardEntityTreatment",
              "IrmaBannerWithTrailerEntityTreatment",
              "IrmaBoxShotEntityTreatment",
              "IrmaBoxShotWithRankEntityTreatment",
              "IrmaStandardBoxshotEntityTreatment",
              "IrmaRankedBoxshotEntityTreatment",
              "IrmaBoxshotWithReminderEntityTreatment",
              "IrmaCharacterCircleEntityTreatment",
              "IrmaContinueWatchingEntityTreatment",
              "IrmaEpisodicBillboardEntityTreatment",
              "IrmaHorizontalArtworkWithPlaybackEntityTreatment",
              "IrmaStandardBillboardEntityTreatment",
              "IrmaTallPanelEntityTreatment",
              "IrmaTitleCardWithCharacterEntityTreatment",
              "IrmaTrailerWithAppIconEntityTreatment",
              "IrmaSuggestionEntityTreatment",
              "PinotEclipseSmallBoxshotEntityTreatment",
              "PinotEclipseExtraSmallContinueWatchingEntityTreatment",
              "PinotSmallBoxshotEntityTreatment",
              "ab67034_PinotVerticalClipCardEntityTreatment",
              "ab67034_PinotVerticalClipTileEntityTreatment",
              "PinotMessagingHeroEntityTreatment",
              "PinotMessagingTitleRowEntityTreatment",
              "PinotMessagingContentBlockEntityTreatment",
              "AB70657_PinotStandardSpotlightEntityTreatment",
              "PinotCharacterAppIconWithTrailerEntityTreatment"
          )
      ).selections(EntityTreatmentSelections.selections()).build()
  )

  /**
   * cursor is non-null for every edge, while node is nullable. An edge can therefore carry a
   * cursor with no entity, and code reading these results has to handle a null node.
   */
  private val edgesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("cursor", InterfaceProxyHelper.metric.notNull()).build(),
    CompiledField.Builder("node", UiEntityType.type).selections(edgesNodeSelections).build()
  )

  /**
   * This set selects no startCursor, unlike the shared PageInfoSelections set. endCursor is the only
   * cursor it provides for paging, and it may be null.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("endCursor", InterfaceProxyHelper.metric).build(),
    CompiledField.Builder("hasNextPage", BooleanType.type.notNull()).build(),
    CompiledField.Builder("hasPreviousPage", BooleanType.type.notNull()).build()
  )

  /**
   * edges is a nullable list of non-null edges: the whole list may be absent, but once present
   * none of its items may be null. totalCount and pageInfo are both non-null. For example, a
   * response with totalCount 0 still fits these types whether edges comes back null or empty. The
   * JvmName keeps the Java accessor as selections().
   */
  @JvmStatic
  @get:JvmName("selections")
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("totalCount", IntType.type.notNull()).build(),
    CompiledField.Builder("edges", UiEntityEdgeType.type.notNull().list()).selections(edgesSelections).build(),
    CompiledField.Builder("pageInfo", PageInfo.type.notNull()).selections(pageInfoSelections).build()
  )
}
