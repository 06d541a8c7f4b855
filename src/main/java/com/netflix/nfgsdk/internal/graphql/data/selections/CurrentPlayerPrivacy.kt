/*
 * Compiled selections that read the current player's privacy settings across three levels:
 * ngpCurrentPlayer, then the non-null privacySettings object, then a settings list whose items
 * each give a non-null id and scope. No fragments or __typename are selected, so every object is
 * read with one fixed field set.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayerType as CurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacy
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayerPrivacySetting as Settings

internal object CurrentPlayerPrivacy {
  /**
   * Applied to each element of the settings list. Both id and scope are declared non-null.
   */
  private val settingsFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("id", IdScalar.type.notNull()).build(),
      CompiledField.Builder("scope", PrivacySettingScope.settingScope.notNull()).build(),
    )

  /**
   * list() without notNull gives [NGPPlayerPrivacySetting], so the list itself and each of its
   * items may be null.
   */
  private val privacySettingsFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("settings", Settings.type.list())
        .selections(settingsFields)
        .build()
    )

  private val privacyFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("privacySettings", PlayerPrivacy.type.notNull())
        .selections(privacySettingsFields)
        .build()
    )

  /**
   * The root field takes no arguments, so its cache key is only the field name.
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpCurrentPlayer", CurrentPlayer.putMetric())
      .selections(privacyFields)
      .build()
  )
}
