/*
 * Builds the selections for an app-icon treatment: the game entity behind it, the action run on
 * press, and an icon image. The entity is read through Game fragments. onPress is read through a
 * PinotAction fragment that hands off to PinotActionTypeSelections. The icon is read through an
 * aliased artwork field with its own image params. Building actionFields and unifiedEntityFields
 * reads PinotActionTypeSelections and GameFragment, so initializing this object initializes those
 * objects first.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.Callback
import com.netflix.nfgsdk.internal.graphql.data.type.GameDetailsPageType
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PinotActionType
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntity
import com.netflix.nfgsdk.internal.graphql.data.type.Tag
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.KeyUrlSelections

object PinotAppIconEntityTreatmentSelections {

  /**
   * The tag fields id, displayName and isDisplayable are all nullable.
   */
  private val basicFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLInt.type).build(),
    CompiledField.Builder("displayName", InterfaceProxyHelper.metric).build(),
    CompiledField.Builder("isDisplayable", GraphQLBoolean.type).build()
  )

  /**
   * gameId, detailsPageType and unifiedEntityId are non-null. title and the tags list may be null,
   * and tags holds nullable items, each read with basicFields.
   */
  private val detailsFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("gameId", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("detailsPageType", GameDetailsPageType.set.notNull()).build(),
    CompiledField.Builder("unifiedEntityId", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("title", InterfaceProxyHelper.metric).build(),
    CompiledField.Builder("tags", Tag.type.list()).selections(basicFields).build(),
  )

  /**
   * Both fragments share the Game condition, so a Game node reads detailsFields and
   * GameFragment.fields together. A node of any other __typename reads only __typename.
   */
  private val unifiedEntityFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
    CompiledFragment.Builder("Game", listOf("Game")).selections(detailsFields).build(),
    CompiledFragment.Builder("Game", listOf("Game")).selections(GameFragment.fields).build()
  )

  /**
   * The PinotAction fragment covers only the listed action types. PinotActionTypeSelections then narrows
   * further, so a listed type with no fragment of its own there still reads only __typename.
   */
  private val actionFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
    CompiledFragment.Builder(
      "PinotAction", listOf(
        "PinotPrePostPlayExitPlayerAction", "PinotEntityPlaybackAction", "PinotEntityAddToListAction",
        "PinotPageRefreshAction", "PinotPageUpdateAction", "PinotNavigateToMyListTabAction", "PinotNavigateToAppStoreAction",
        "PinotNavigateToAppStoreSheetAction", "PinotNavigateToNetflixAppAction", "PinotNavigateToDisplayPageAction",
        "PinotNavigateToEpisodesPageAction", "PinotNavigateToDeepLinkInsideAppAction", "PinotNavigateToFriendsAction",
        "PinotStartGameAction", "PinotResumeGameAction",
        "PinotGetMobileAppAction", "PinotNavigateToAchievementsAction",
        "PinotEntityAddToRemindersAction", "PinotScrollToSectionAction", "PinotExitPlayerAction",
        "PinotSendToMobileDeviceAction", "PinotEntityShareAction", "PinotNavigateToGameUpdateAction",
        "PinotNavigateToGamesPageAction", "PinotNavigateToCollectionAction", "PinotMessagingNavigateToHomepageAction",
        "PinotMessagingNavigateToCollectionAction"
      )
    ).selections(PinotActionTypeSelections.selections).build()
  )

  /**
   * This has the same shape as the box-shot image list: __typename gates the Image fragment that
   * reads KeyUrlSelections.
   */
  private val imageFields : List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
    CompiledFragment.Builder("Image", listOf("Image")).selections(KeyUrlSelections.selections).build()
  )

  /**
   * The field is aliased to icon and takes its params from imageParamsForAppIcon. The cache
   * therefore keeps this artwork apart from artwork fetched with other params, such as the box-art
   * params.
   */
  private val iconArtworkFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "artwork",
      Artwork.type
    ).alias("icon")
      .arguments(listOf(CompiledArgument("params", CompiledVariable("imageParamsForAppIcon"))))
      .selections(imageFields).build()
  )

  /**
   * These three fields are the public entry. Their types come from UnifiedEntity.metric,
   * PinotActionType.diff() and Callback.contextualArtwork, and this list adds no notNull to any of
   * them.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("unifiedEntity", UnifiedEntity.metric).selections(unifiedEntityFields).build(),
    CompiledField.Builder("onPress", PinotActionType.diff()).selections(actionFields).build(),
    CompiledField.Builder(
      "contextualArtwork",
      Callback.contextualArtwork
    ).selections(iconArtworkFields).build()
  )
}
