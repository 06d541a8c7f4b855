/*
 * Checks the JSON variables that each sign-up step's operation writes, through the variables
 * helper. Each test builds an operation from literal arguments and compares the whole JSON string.
 * Key order and explicit nulls therefore matter as much as the values.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * What the sign-up flow's steps send. Their answers are read through the SignupFlowState fragment,
 * whose field names are hidden strings, so only the variables are checked here.
 */
class SignupOperationsTest {
  @Test
  fun flowStepsSendTheFlowKeyAndLocale() {
    // A null locale is still written, as "locale":null, rather than being left out.
    assertEquals("{\"flowKey\":\"fk-1\",\"locale\":\"fr\"}", variables(NgpSignupNavigateBackQuery("fk-1", "fr")))
    assertEquals("{\"flowKey\":\"fk-2\",\"locale\":null}", variables(NgpSignupReturningAccountContinueMutation("fk-2", null)))
  }

  @Test
  fun registrationSendsTheEnteredFieldsAndAlwaysAsksForTheTrial() {
    // The isTrialOnly argument is false here, yet the sent variables hold true, so the operation
    // sends the trial flag whatever it is given.
    val op = NgpSignupRegistrationSubmitQuery("fk", NGPSignupRegistrationInputFields(Optional.Present("a@b.example"), Optional.Present("pw")), false, "en")
    assertEquals("{\"flowKey\":\"fk\",\"fields\":{\"email\":\"a@b.example\",\"password\":\"pw\"},\"isTrialOnly\":true,\"locale\":\"en\"}", variables(op))
  }

  @Test
  fun accountConfirmationSendsFlowKeyFieldsIconSizeAndLocale() {
    // An input object with no fields set is written as {}, and the icon size enum is written as
    // its name.
    val op = NgpSignupAccountConfirmQuery("fk", NGPSignupAccountConfirmInputFields(), ProfileIconSize.SQUARE_320, "en")
    assertEquals("{\"flowKey\":\"fk\",\"fields\":{},\"profileIconSize\":\"SQUARE_320\",\"locale\":\"en\"}", variables(op))
  }

  @Test
  fun guestAccountCreationSendsIconSizeAndLocale() {
    // The second argument is written under locale, whatever string it holds.
    assertEquals("{\"profileIconSize\":\"SQUARE_320\",\"locale\":\"s-1\"}",
        variables(NgpSignupCreateGuestAccountQuery(ProfileIconSize.SQUARE_320, "s-1")))
  }

  @Test
  fun signupStartAndAccountUpgradeSendTheirOptionsAndLocale() {
    // Both the start and upgrade operations write an empty options object; the upgrade's null
    // locale is written explicitly.
    assertEquals("{\"options\":{},\"locale\":\"en\"}", variables(NgpRegistrationConfigurationMutation(NgpRegistrationConfigurationInput(), "en")))
    assertEquals("{\"options\":{},\"locale\":null}", variables(NgpAccountUpgradeMutation(NgpRegistrationConfigurationInput(), null)))
  }
}
