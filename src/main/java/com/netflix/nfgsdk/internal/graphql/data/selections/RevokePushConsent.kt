/*
 * Compiled selections for the revokePushConsent field, whose revoke argument is an object built
 * here: token comes from the pushDeviceToken variable and osType is fixed to the literal ANDROID.
 * The result reads a nullable list of infos, each with a nullable success flag, and selects no
 * __typename or fragments.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.PushConsentInfo as AchievementInfo
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean as BooleanScalar
import com.netflix.nfgsdk.internal.graphql.data.type.PushConsent

internal object RevokePushConsent {
  private val successFields: List<CompiledSelection> =
    listOf(CompiledField.Builder("success", BooleanScalar.type).build())

  /**
   * list() without notNull means the infos list and each of its items may be null.
   */
  private val infoFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("infos", AchievementInfo.type.list())
        .selections(successFields)
        .build()
    )

  /**
   * The variable nested inside the map is resolved along with the map, so only token varies
   * between calls. The operation must therefore declare a variable named pushDeviceToken.
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("revokePushConsent", PushConsent.type.notNull())
      .arguments(
        listOf(
          CompiledArgument(
            name = "revoke",
            value = mapOf(
                "token" to CompiledVariable("pushDeviceToken"),
                "osType" to "ANDROID",
              ),
          ),
        ),
      )
      .selections(infoFields)
      .build()
  )
}
