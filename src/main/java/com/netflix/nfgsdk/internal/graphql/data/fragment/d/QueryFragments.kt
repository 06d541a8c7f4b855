/*
 * Builds, once when the object is initialized, the Apollo compiled selection tree for a
 * signup-mode field. The root list asks for __typename and then applies one inline fragment per
 * concrete mode type, so only the fragment whose type condition matches the returned __typename
 * contributes fields. Each mode's fields are assembled bottom-up from private leaf lists. Those
 * lists hand localized text to LocalizedStringSelections, formatted text to ValueFields, text
 * inputs to TextInputConfigSelections and consents to ConsentOptionSelections. Kotlin initializes
 * the private vals in declaration order, so every list must be declared after the lists it
 * references. The only public entry point is selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.ValueFields
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType as Account
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionConsent
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionTextInputConfiguration
import com.netflix.nfgsdk.internal.graphql.data.type.ActionButton
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Guid
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedFormattedStringType as LocalizedFormattedString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedStringType as LocalizedString

/** Compiled selections for the signup mode, one inline fragment per mode type. */
object QueryFragments {
  /**
   * Selections for the registration title: __typename plus the LocalizedString fragment. The
   * fragment's possible-types list names nine concrete string types, so it applies whichever of
   * them the server returns. The same two-entry shape is repeated as a separate list for every
   * localized-string field below, so editing one copy changes only that field.
   */
  private val localizedStringSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * Same localized-string shape as the title list, used for the registration description.
   */
  private val descriptionSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * Email input selections: __typename plus an AcquisitionTextInputConfiguration fragment whose
   * only possible type is that type itself. Its fields come from TextInputConfigSelections.fields.
   */
  private val emailSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("AcquisitionTextInputConfiguration",
        listOf("AcquisitionTextInputConfiguration")).b(TextInputConfigSelections.fields).a()
  )

  /**
   * The password input uses the same text-input fragment as email. The two are separate list
   * objects, so either can change without affecting the other.
   */
  private val passwordSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("AcquisitionTextInputConfiguration",
        listOf("AcquisitionTextInputConfiguration")).b(TextInputConfigSelections.fields).a()
  )

  /**
   * Each element of the registration consents list is read through the AcquisitionConsent
   * fragment, with its fields supplied by ConsentOptionSelections.consentSelections.
   */
  private val consentsSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("AcquisitionConsent",
        listOf("AcquisitionConsent")).b(ConsentOptionSelections.consentSelections).a()
  )

  /**
   * Localized-string shape for the submit button's label. It must be declared before
   * submitSelections, which reads it during initialization.
   */
  private val labelSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * The submit button selects only its label; no other ActionButton field is requested here.
   */
  private val submitSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("label", LocalizedString.getMetric()).d(labelSelections).c()
  )

  /**
   * Localized-string shape applied to each entry of the registration footerLines list.
   */
  private val footerLinesSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * Fields of the registration mode, each nesting the matching list declared above.
   * privacyStatementURL is the only scalar here and carries no nested selections. consents and
   * footerLines are lists, so their nested selections apply per element; for example, three footer
   * lines yield three objects, each with __typename and the LocalizedString fields.
   */
  private val formFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("title", LocalizedString.getMetric()).d(localizedStringSelections).c(),
    CompiledField.a_2("description", LocalizedString.getMetric()).d(descriptionSelections).c(),
    CompiledField.a_2("email", AcquisitionTextInputConfiguration.diff()).d(emailSelections).c(),
    CompiledField.a_2("password", AcquisitionTextInputConfiguration.diff()).d(passwordSelections).c(),
    CompiledField.a_2("consents", CompiledGraphQL.a(CompiledGraphQL.b(AcquisitionConsent.type))).d(consentsSelections).c(),
    CompiledField.a_2("submit", ActionButton.Companion.getType()).d(submitSelections).c(),
    CompiledField.a_2("privacyStatementURL", GraphQLString.type).c(),
    CompiledField.a_2("footerLines", CompiledGraphQL.a(CompiledGraphQL.b(LocalizedString.getMetric()))).d(footerLinesSelections).c()
  )

  /**
   * Localized-string shape for the order-confirm title.
   */
  private val titleLabelSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * The order-confirm mode requests a single title field and nothing else.
   */
  private val orderConfirmTitleSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("title", LocalizedString.getMetric()).d(titleLabelSelections).c()
  )

  /**
   * Account leaf fields: ownerGuid is typed through Guid and isNonMember through GraphQLBoolean.
   * Both are scalars, so neither carries nested selections.
   */
  private val accountFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("ownerGuid", CompiledGraphQL.b(Guid.Companion.getType())).c(),
    CompiledField.a_2("isNonMember", GraphQLBoolean.type).c()
  )

  /**
   * The membership-active mode requests only its account object, which contributes the two leaf
   * fields above.
   */
  private val accountSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("account", CompiledGraphQL.b(Account.getMetric())).d(accountFieldSelections).c()
  )

  /**
   * Localized-string shape for the returning-account title.
   */
  private val titleSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * Formatted-text shape: __typename plus a LocalizedFormattedString fragment whose possible types
   * are the three formatted string types. Its fields come from ValueFields.selections rather than
   * LocalizedStringSelections.
   */
  private val descriptionFormattedSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedFormattedString",
        listOf("CLCSLegacyMessagingFormattedCopy", "GrowthLocalizedFormattedString", "ObelixFormattedString")).b(ValueFields.selections).a()
  )

  /**
   * Localized-string shape for the continue button label.
   */
  private val labelLocalizedSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * The continue button, like submit, selects only its label.
   */
  private val continueSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("label", LocalizedString.getMetric()).d(labelLocalizedSelections).c()
  )

  /**
   * Returning-account mode fields: a plain localized title, a formatted description typed through
   * LocalizedFormattedString, and a continue button.
   */
  private val returningAccountSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("title", LocalizedString.getMetric()).d(titleSelections).c(),
    CompiledField.a_2("description", LocalizedFormattedString.putMetric()).d(descriptionFormattedSelections).c(),
    CompiledField.a_2("continue", ActionButton.Companion.getType()).d(continueSelections).c()
  )

  /**
   * Localized-string shape for the account-confirm title.
   */
  private val titleLocalizedSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * Formatted-text shape for the account-confirm description, matching the returning-account
   * description list.
   */
  private val descriptionLocalizedFormattedSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedFormattedString",
        listOf("CLCSLegacyMessagingFormattedCopy", "GrowthLocalizedFormattedString", "ObelixFormattedString")).b(ValueFields.selections).a()
  )

  /**
   * Localized-string shape for the account-confirm disclaimer.
   */
  private val disclaimerSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * Consent shape for the single primaryConsent object.
   */
  private val primaryConsentSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("AcquisitionConsent",
        listOf("AcquisitionConsent")).b(ConsentOptionSelections.consentSelections).a()
  )

  /**
   * Consent shape applied to each element of the account-confirm consents list.
   */
  private val consentsConsentSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("AcquisitionConsent",
        listOf("AcquisitionConsent")).b(ConsentOptionSelections.consentSelections).a()
  )

  /**
   * Localized-string shape for each account-confirm footer line.
   */
  private val footerLinesLocalizedSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * Localized-string shape for the accept button label.
   */
  private val acceptLabelSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("LocalizedString",
        listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")).b(LocalizedStringSelections.selections).a()
  )

  /**
   * The accept button selects only its label.
   */
  private val acceptSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("label", LocalizedString.getMetric()).d(acceptLabelSelections).c()
  )

  /**
   * Account-confirm mode fields, the widest mode here. It requests text fields, one primary
   * consent plus a consent list, two URL scalars, footer lines and the accept button. Only
   * primaryConsent, consents and footerLines reuse the consent and string shapes; the two URLs are
   * plain scalars.
   */
  private val accountConfirmFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("title", LocalizedString.getMetric()).d(titleLocalizedSelections).c(),
    CompiledField.a_2("description", LocalizedFormattedString.putMetric()).d(descriptionLocalizedFormattedSelections).c(),
    CompiledField.a_2("disclaimer", LocalizedString.getMetric()).d(disclaimerSelections).c(),
    CompiledField.a_2("primaryConsent", AcquisitionConsent.type).d(primaryConsentSelections).c(),
    CompiledField.a_2("consents", CompiledGraphQL.a(CompiledGraphQL.b(AcquisitionConsent.type))).d(consentsConsentSelections).c(),
    CompiledField.a_2("termsOfUseURL", GraphQLString.type).c(),
    CompiledField.a_2("privacyStatementURL", GraphQLString.type).c(),
    CompiledField.a_2("footerLines", CompiledGraphQL.a(CompiledGraphQL.b(LocalizedString.getMetric()))).d(footerLinesLocalizedSelections).c(),
    CompiledField.a_2("accept", ActionButton.Companion.getType()).d(acceptSelections).c()
  )

  /**
   * Root selection: __typename first, then one inline fragment per mode type, each listing only
   * its own type as a possible type. A response typed NGPSignupOrderConfirmMode, for example,
   * matches only the second fragment and yields __typename plus title. A type not listed here
   * yields only __typename.
   */
  private val queryFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("NGPSignupRegistrationMode",
        listOf("NGPSignupRegistrationMode")).b(formFieldSelections).a(),
    CompiledFragment.a_2("NGPSignupOrderConfirmMode",
        listOf("NGPSignupOrderConfirmMode")).b(orderConfirmTitleSelections).a(),
    CompiledFragment.a_2("NGPSignupMembershipActiveMode",
        listOf("NGPSignupMembershipActiveMode")).b(accountSelections).a(),
    CompiledFragment.a_2("NGPSignupReturningAccountMode",
        listOf("NGPSignupReturningAccountMode")).b(returningAccountSelections).a(),
    CompiledFragment.a_2("NGPSignupAccountConfirmMode",
        listOf("NGPSignupAccountConfirmMode")).b(accountConfirmFieldSelections).a()
  )

  /**
   * Exposed to Java as a static getter named selections. Every call returns the same list instance
   * built at initialization.
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection>
    get() = queryFragmentSelections
}
