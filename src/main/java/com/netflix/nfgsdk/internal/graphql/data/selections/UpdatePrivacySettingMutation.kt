/*
 * Describes the response of a mutation that updates one privacy setting from the input variable.
 * On success it reads back the setting, and on error a description. The root field is wrapped in
 * notNull, and the result's __typename picks the fragment that applies:
 * NGPPlayerPrivacy_UpdatePrivacySettingSuccess reads setting, and
 * NGPPlayerPrivacy_UpdatePrivacySettingError reads description. The helper lists sit above
 * selections because Kotlin initializes object properties top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.type.UpdatePrivacySettingResult

object UpdatePrivacySettingMutation {

  /**
   * setting is a non-null ID, so a success result must name the setting it changed, while the
   * error's description may be null.
   */
  private val settingFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("setting", IdScalar.type.notNull())
                  .build()
  )

  private val descriptionFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("description", StringScalar.type)
                  .build()
  )

  private val privacyResultFields: List<CompiledSelection> = listOf(
          CompiledField.Builder("__typename", StringScalar.type.notNull())
                  .build(),
          CompiledFragment.Builder(
                  "NGPPlayerPrivacy_UpdatePrivacySettingSuccess", listOf(
                  "NGPPlayerPrivacy_UpdatePrivacySettingSuccess"
          ))
                  .selections(settingFields)
                  .build(),
          CompiledFragment.Builder(
                  "NGPPlayerPrivacy_UpdatePrivacySettingError", listOf(
                  "NGPPlayerPrivacy_UpdatePrivacySettingError"
          ))
                  .selections(descriptionFields)
                  .build()
  )

  /**
   * Root selection: updates a privacy setting with the `input` variable.
   */
  @JvmStatic
  val selections: List<CompiledSelection> = listOf(
          CompiledField.Builder("ngpPlayerPrivacy_updatePrivacySetting", UpdatePrivacySettingResult.getMetric.notNull())
                  .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
                  .selections(privacyResultFields)
                  .build()
  )
}
