/*
 * Compiled selections for the ngpSSOLogin field, which takes the ssoToken variable and returns an
 * outcome split by __typename. On NGPSSOLoginSuccess it reads a non-null account and the
 * AccountFragmentSelections fields. On NGPSSOLoginFailure it reads a required cause and an
 * optional localized message. That message needs a second variable, locale, so the operation must
 * supply both ssoToken and locale.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Account
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.NgpSSOLoginFailureCause as ModerationCause
import com.netflix.nfgsdk.internal.graphql.data.type.SsoLoginPayload
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

internal object SsoLogin {
  /**
   * Same shape as the account selection in AccountQuery but kept as its own list. Both take their
   * fields from AccountFragmentSelections.selections.
   */
  private val accountSelections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
      CompiledFragment.Builder("Account", listOf("Account"))
        .selections(AccountFragmentSelections.selections)
        .build(),
    )

  /**
   * Unlike in AccountQuery, account is wrapped in notNull here, so a success outcome is declared
   * to include it.
   */
  private val accountField: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("account", Account.getType().notNull())
        .selections(accountSelections)
        .build()
    )

  /**
   * The locale argument sits on value, not on ngpSSOLogin, so the cached key for value depends on
   * locale. Reading the same failure with two locales stores two separate values.
   */
  private val valueFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("value", StringScalar.type)
        .arguments(listOf(CompiledArgument("locale", CompiledVariable("locale"))))
        .build()
    )

  /**
   * cause is non-null. localizedString may be null, and in that case there is no value to read.
   */
  private val failureFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("cause", ModerationCause.set().notNull()).build(),
      CompiledField.Builder("localizedString", LocalizedString.getType())
        .selections(valueFields)
        .build(),
    )

  /**
   * An object that is neither NGPSSOLoginSuccess nor NGPSSOLoginFailure carries only __typename.
   */
  private val ssoLoginSelections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
      CompiledFragment.Builder("NGPSSOLoginSuccess", listOf("NGPSSOLoginSuccess"))
        .selections(accountField)
        .build(),
      CompiledFragment.Builder("NGPSSOLoginFailure", listOf("NGPSSOLoginFailure"))
        .selections(failureFields)
        .build(),
    )

  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpSSOLogin", SsoLoginPayload.set())
      .arguments(listOf(CompiledArgument("ssoToken", CompiledVariable("ssoToken"))))
      .selections(ssoLoginSelections)
      .build()
  )
}
