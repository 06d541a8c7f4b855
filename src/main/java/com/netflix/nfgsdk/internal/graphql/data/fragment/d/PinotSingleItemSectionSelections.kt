/*
 * Builds the compiled selection tree for one section item: a nullable entity field of type
 * PinotUIEntity. Its subselection is the entity's __typename plus a PinotUIEntity fragment that
 * carries the treatment fields from EntityTreatmentSelections.selections(). The three properties
 * nest inside out: pinotUiEntityFields sits inside entityFields, and entitySelections hands the
 * outer list out unchanged. Kotlin runs an object's property initializers in declaration order
 * when the object is first used, so each list must stay declared below the one it wraps; moved
 * above it, the outer list would capture null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PinotUIEntity

object PinotSingleItemSectionSelections {

  /**
   * __typename is non-null and comes first, so each response entity names its concrete type. The
   * fragment's list holds the concrete types that the PinotUIEntity condition covers, so a new
   * treatment type must be added here for its fields to count as part of this fragment.
   * EntityTreatmentSelections.selections() is called once, while this object initializes, and the
   * result is stored.
   */
  private val pinotUiEntityFields : List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledFragment.Builder("PinotUIEntity", listOf("PinotBasicSearchEntity", "PinotTextEntity", "PinotCreatorHomeEntityTreatment", "PinotAppIconBillboardEntityTreatment", "PinotAppIconEntityTreatment", "PinotAwardsBillboardEntityTreatment", "PinotBannerWithTrailerEntityTreatment", "PinotDownloadsForYouHeaderEntityTreatment", "PinotBoxShotEntityTreatment", "PinotBoxShotWithRankEntityTreatment", "PinotBoxshotWithReminderEntityTreatment", "PinotStandardCategoricalChipEntityTreatment", "PinotCharacterCircleEntityTreatment", "PinotCloudAppIconBillboardEntityTreatment", "PinotContinueWatchingEntityTreatment", "PinotStandardContinueGameplayEntityTreatment", "PinotDoubleWideBoxshotEntityTreatment", "PinotEpisodicBillboardEntityTreatment", "PinotGamesEducationBillboardEntityTreatment", "PinotHorizontalArtworkWithPlaybackEntityTreatment", "PinotTextCardEntityTreatment", "PinotMobileAppIconBillboardEntityTreatment", "PinotPlayGameBillboardEntityTreatment", "PinotPausedPlaybackAdEntityTreatment", "PinotRankedBoxshotEntityTreatment", "PinotRankedAppIconEntityTreatment", "PinotRankedCardEntityTreatment", "PinotReminderBillboardEntityTreatment", "PinotPrelaunchBillboardEntityTreatment", "PinotSmallGameUpdateWithAppIconEntityTreatment", "PinotSpecialLaunchBillboardEntityTreatment", "PinotStandardBillboardEntityTreatment", "PinotStandardBoxshotEntityTreatment", "PinotShortBoxshotEntityTreatment", "PinotStandardCardEntityTreatment", "PinotStandardEducationEntityTreatment", "PinotStandardEducationBillboardEntityTreatment", "PinotStandardMobileAppIconEntityTreatment", "PinotStandardCloudAppIconEntityTreatment", "PinotSuggestionEntityTreatment", "PinotTallPanelEntityTreatment", "PinotTitleCardWithCharacterEntityTreatment", "PinotTitleSuggestionEntityTreatment", "PinotTrailerWithAppIconEntityTreatment", "PinotTripleWideBoxshotEntityTreatment", "PinotStandardDestinationEntityTreatment", "PinotEmphasizedDestinationEntityTreatment", "PinotStandardEpisodicEntityTreatment", "PinotCommonArtworkEpisodicEntityTreatment", "PinotMobileAppIconDetailCardEntityTreatment", "PinotPostPlayStandardTileEntityTreatment", "PinotPostPlayStandardTitleArtEntityTreatment", "PinotPostPlayActionTitleArtEntityTreatment", "PinotPostPlayCountdownTileEntityTreatment", "PinotPostPlayPreviewTileEntityTreatment", "PinotPostPlayStandardTeaserEntityTreatment", "CREX_PinotConversationalCardEntityTreatment", "CREX_PinotSuggestionEntityTreatment", "IrmaAndroidPreQuerySearchEntityTreatment", "IrmaAppIconBillboardEntityTreatment", "IrmaAppIconEntityTreatment", "IrmaAwardsBillboardEntityTreatment", "IrmaBannerWithTrailerEntityTreatment", "IrmaBoxShotEntityTreatment", "IrmaBoxShotWithRankEntityTreatment", "IrmaStandardBoxshotEntityTreatment", "IrmaRankedBoxshotEntityTreatment", "IrmaBoxshotWithReminderEntityTreatment", "IrmaCharacterCircleEntityTreatment", "IrmaContinueWatchingEntityTreatment", "IrmaEpisodicBillboardEntityTreatment", "IrmaHorizontalArtworkWithPlaybackEntityTreatment", "IrmaStandardBillboardEntityTreatment", "IrmaTallPanelEntityTreatment", "IrmaTitleCardWithCharacterEntityTreatment", "IrmaTrailerWithAppIconEntityTreatment", "IrmaSuggestionEntityTreatment", "PinotEclipseSmallBoxshotEntityTreatment", "PinotEclipseExtraSmallContinueWatchingEntityTreatment", "PinotSmallBoxshotEntityTreatment", "ab67034_PinotVerticalClipCardEntityTreatment", "ab67034_PinotVerticalClipTileEntityTreatment", "PinotMessagingHeroEntityTreatment", "PinotMessagingTitleRowEntityTreatment", "PinotMessagingContentBlockEntityTreatment", "AB70657_PinotStandardSpotlightEntityTreatment", "PinotCharacterAppIconWithTrailerEntityTreatment")).selections(EntityTreatmentSelections.selections()).build()
  )

  /**
   * The entity field has no notNull, so a response may carry null here and callers must handle a
   * section with no entity.
   */
  private val entityFields : List<CompiledSelection> = listOf(
        CompiledField.Builder("entity", PinotUIEntity.type).selections(
          pinotUiEntityFields
        ).build()
      )

  @JvmStatic
  val entitySelections: List<CompiledSelection> = entityFields
}
