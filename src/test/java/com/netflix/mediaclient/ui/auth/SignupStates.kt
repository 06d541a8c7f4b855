/*
 * Builds generated GraphQL fragment objects for sign-up steps. state wraps a mode name and its
 * ModeFields into a SignupFlowState. returningAccount and accountConfirm each fill exactly one
 * typed branch of ModeFields and leave the other branches null. Localized texts carry the
 * "LocalizedString" typename.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocValue
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentOption as Consent

/** Sign-up steps as the server answers them, for the sign-in screens' tests. */
object SignupStates {
    fun text(value: String) = LocalizedStringFields("LocalizedString", value)

    /**
     * The last argument is false for every consent built here.
     */
    fun consent(key: String, required: Boolean, label: String) =
        Consent(key, required, Consent.Label("LocalizedString", text(label)), false)

    fun state(flowKey: String, name: String, fields: ModeFields) =
        SignupFlowState(flowKey, SignupFlowState.Mode(name, fields), null)

    /**
     * The mode name is passed twice, as the state's mode name and as the fields' typename, and
     * only the returning-account branch is filled.
     */
    fun returningAccount(flowKey: String, title: String, button: String) = state(
        flowKey, "NGPSignupReturningAccountMode",
        ModeFields("NGPSignupReturningAccountMode", null, null, null, ModeFields.OnNGPSignupReturningAccountMode(
            ModeFields.ReturningAccountContainer("Container", text(title)),
            ModeFields.ReturningAccountNextSignupModes("Button", LocValue(button)),
            null,
        ), null),
    )

    /**
     * Only the account-confirm branch is filled. The single consent is wrapped in a window style
     * keyed "consent", and the terms and privacy addresses are fixed.
     */
    fun accountConfirm(flowKey: String, title: String, consent: Consent) = state(
        flowKey, "NGPSignupAccountConfirmMode",
        ModeFields("NGPSignupAccountConfirmMode", null, null, null, null, ModeFields.OnNGPSignupAccountConfirmMode(
            ModeFields.AccountConfirmCountryList("Title", text(title)),
            null, null, null,
            listOf(ModeFields.AccountConfirmSupportedWindowStyle("consent", consent)),
            "https://terms.example/trial", "https://privacy.example/trial", null,
            ModeFields.AccountConfirmSignupProperties(ModeFields.AccountConfirmSignupPropertyList("Accept", text("Start trial"))),
        )),
    )
}
