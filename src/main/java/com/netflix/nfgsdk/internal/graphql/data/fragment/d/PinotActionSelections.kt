/*
 * Describes a field set made of __typename, displayString and an onPress action. onPress is
 * narrowed again by a fragment on PinotAction that lists every concrete action type it may resolve
 * to. actionSelections is declared first because fieldSelections nests it, and object properties
 * initialize in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledGraphQL
import com.netflix.nfgsdk.internal.graphql.data.type.PinotActionType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

// Compiled selections for a field set with "displayString" and an "onPress" action.
public object PinotActionSelections {
  /**
   * The typeCondition names the abstract PinotAction, while possibleTypes lists the 27 concrete
   * types that satisfy it. The fragment's fields from PinotActionTypeSelections apply only when
   * onPress's __typename is one of these names. An action type missing from this list would come
   * back with only __typename.
   */
  private val actionSelections: List<CompiledSelection> = listOf(CompiledField.Builder("__typename",
      CompiledGraphQL.b(StringType.type)).build(), CompiledFragment.Builder(
      typeCondition = "PinotAction",
      possibleTypes = listOf("PinotPrePostPlayExitPlayerAction", "PinotEntityPlaybackAction",
          "PinotEntityAddToListAction", "PinotPageRefreshAction", "PinotPageUpdateAction",
          "PinotNavigateToMyListTabAction", "PinotNavigateToAppStoreAction",
          "PinotNavigateToAppStoreSheetAction", "PinotNavigateToNetflixAppAction",
          "PinotNavigateToDisplayPageAction", "PinotNavigateToEpisodesPageAction",
          "PinotNavigateToDeepLinkInsideAppAction", "PinotNavigateToFriendsAction",
          "PinotStartGameAction", "PinotResumeGameAction", "PinotGetMobileAppAction",
          "PinotNavigateToAchievementsAction", "PinotEntityAddToRemindersAction",
          "PinotScrollToSectionAction", "PinotExitPlayerAction", "PinotSendToMobileDeviceAction",
          "PinotEntityShareAction", "PinotNavigateToGameUpdateAction",
          "PinotNavigateToGamesPageAction", "PinotNavigateToCollectionAction",
          "PinotMessagingNavigateToHomepageAction",
          "PinotMessagingNavigateToCollectionAction")
    ).selections(PinotActionTypeSelections.selections).build())

  /**
   * onPress gets its type from PinotActionType.diff() and its subfields from actionSelections.
   * displayString is passed StringType.type directly, without the wrapper used on the other two
   * fields.
   */
  private val fieldSelections: List<CompiledSelection> = listOf(CompiledField.Builder("__typename",
      CompiledGraphQL.b(StringType.type)).build(),
      CompiledField.Builder("displayString", StringType.type).build(),
      CompiledField.Builder("onPress", CompiledGraphQL.b(PinotActionType.diff())).selections(actionSelections).build())

  @JvmStatic
  public fun selections(): List<CompiledSelection> = fieldSelections
}
