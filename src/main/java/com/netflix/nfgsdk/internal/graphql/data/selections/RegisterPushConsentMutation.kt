/*
 * Declares the selection tree for a mutation that registers a device for push messages and reads
 * back a success flag per returned info. The single register argument is built inline as a nested
 * map. Most of its values are bound to operation variables, while osType is fixed to ANDROID.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.PushConsentInfo
import com.netflix.nfgsdk.internal.graphql.data.type.PushConsentResult

// Compiled selection set of the registerPushConsent mutation.
object RegisterPushConsentMutation {
  /**
   * success is not wrapped in notNull, so a missing flag reads as null rather than false.
   */
  private val infos: List<CompiledSelection> = listOf(
      CompiledField.Builder("success", GraphQLBoolean.type).build()
  )

  /**
   * infos is a nullable list whose items may also be null, since neither level is wrapped in
   * notNull.
   */
  private val registerPushConsent: List<CompiledSelection> = listOf(
      CompiledField.Builder("infos", PushConsentInfo.type.list())
          .selections(infos)
          .build()
  )

  /**
   * appVersion and uiVersion are both filled from the appVersion variable. The variables the
   * operation needs are pushDeviceToken, appVersion, sdkVersion and the five is...Enabled flags.
   * The result type is wrapped in notNull.
   */
  private val registerPushConsentMutation: List<CompiledSelection> = listOf(
      CompiledField.Builder("registerPushConsent", PushConsentResult.type.notNull())
          .arguments(
              listOf(
                  CompiledArgument("register", mapOf<String, Any>(
                    "pushDeviceInfo" to mapOf<String, Any>(
                      "deviceToken" to CompiledVariable("pushDeviceToken"),
                      "osType" to "ANDROID",
                      "appVersion" to CompiledVariable("appVersion"),
                      "uiVersion" to CompiledVariable("appVersion"),
                      "sdkVersion" to CompiledVariable("sdkVersion"),
                      "isAlertEnabled" to CompiledVariable("isAlertEnabled"),
                      "isBadgeEnabled" to CompiledVariable("isBadgeEnabled"),
                      "isSoundEnabled" to CompiledVariable("isSoundEnabled"),
                      "isVibrateEnabled" to CompiledVariable("isVibrateEnabled"),
                      "isEasyModeEnabled" to CompiledVariable("isEasyModeEnabled")
                    )
                  ))
              )
          )
          .selections(registerPushConsent)
          .build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = registerPushConsentMutation
}
