/*
 * Holds one parsed signup-mode result as immutable value objects: a type name plus five nullable
 * slots, one per mode variant, each pointing to a small nested class. Most nested classes pair a
 * __typename string with a shared fragment (ComponentFields, ListInputFields, NextModeFields or
 * TextInputFields), so one mode's data is reached by going from slot to wrapper to fragment. No
 * code here ties __typename to which slot is set, and nothing is computed. Data classes give
 * equality, hashing and copy by value over every constructor field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.TextInputConfig as TextInputFields

/**
 * Any slot may be null, so callers must null-check the variant they expect before reading it.
 * Equality compares all six fields, including the type name.
 */
data class ModeFields(
    val __typename: String,
    val onNGPSignupRegistrationMode: OnNGPSignupRegistrationMode?,
    val onNGPSignupOrderConfirmMode: OnNGPSignupOrderConfirmMode?,
    val onNGPSignupMembershipActiveMode: OnNGPSignupMembershipActiveMode?,
    val onNGPSignupReturningAccountMode: OnNGPSignupReturningAccountMode?,
    val onNGPSignupAccountConfirmMode: OnNGPSignupAccountConfirmMode?,
) : w_2 {
    companion object {
        /**
         * Every instance shares this value because it sits in the companion object. It starts at
         * zero and is private, so only code inside ModeFields can change it.
         */
        private var flags: Int = 0
    }

    /**
     * Every property is nullable, so an instance with all nulls is valid, and the two lists may be
     * absent rather than empty.
     */
    data class OnNGPSignupAccountConfirmMode(
        val countryList: AccountConfirmCountryList?,
        val nextSignupModes: AccountConfirmNextSignupModes?,
        val inputFields: AccountConfirmInputFields?,
        val signupErrors: AccountConfirmSignupErrors?,
        val supportedWindowStyles: List<AccountConfirmSupportedWindowStyle>?,
        val title: String?,
        val subtitle: String?,
        val supportedLazyLoadComponents: List<AccountConfirmSupportedLazyLoadComponent>?,
        val signupProperties: AccountConfirmSignupProperties?,
    )

    /**
     * The inner fragment is non-null, so a present wrapper always carries a NextModeFields.
     */
    data class AccountConfirmNextSignupModes(
        val __typename: String,
        val onNGPSignupNextMode: NextModeFields,
    )

    /**
     * The property list is required here, while the other mode classes make theirs nullable.
     */
    data class OnNGPSignupMembershipActiveMode(
        val signupPropertyList: MembershipSignupPropertyList,
    )

    data class MembershipSignupPropertyList(
        val __typename: String,
        val extraFrameworkProperties: Boolean?,
    )

    data class OnNGPSignupReturningAccountMode(
        val container: ReturningAccountContainer?,
        val nextSignupModes: ReturningAccountNextSignupModes?,
        val signupProperties: ReturningAccountSignupProperties?,
    )

    /**
     * supportedLazyLoadComponents is typed CreatedMetricsHolder here rather than a list as in the
     * account-confirm mode, and reading it raises a deprecation warning at compile time.
     */
    data class OnNGPSignupRegistrationMode(
        val nextSignupModes: RegistrationNextSignupModes?,
        val inputFields: RegistrationInputFields?,
        val signupErrors: RegistrationSignupErrors?,
        val countryList: RegistrationCountryList?,
        val supportedWindowStyles: List<RegistrationSupportedWindowStyle>?,
        @Deprecated(message = "Experimental")
        val supportedLazyLoadComponents: CreatedMetricsHolder?,
        val title: String?,
        val components: List<RegistrationComponent>?,
    )

    data class CreatedMetricsHolder(
        val onNGPMembershipAddress: RegistrationMembershipAddress?,
    )

    data class AccountConfirmSupportedLazyLoadComponent(
        val field: String,
        val fieldDisplayValue: ComponentFields,
    )

    data class RegistrationCountryList(
        val __typename: String,
        val onNGPTextListInputField: TextInputFields,
    )

    data class RegistrationMembershipAddress(
        val __typename: String,
        val formattedName: ComponentFields,
    )

    /**
     * The type name is spelled with a single leading underscore, so its property, component
     * function and copy parameter are named _typename, unlike the other wrappers.
     */
    data class OrderConfirmSignupPropertyList(
        val _typename: String,
        val getPlaceholder: ComponentFields,
    )

    data class AccountConfirmSupportedWindowStyle(
        val field: String,
        val fieldDisplayValue: ListInputFields,
    )

    data class ReturningAccountSignupPropertyList(
        val __typename: String,
        val onNGPSelectField: ComponentFields,
    )

    data class OnNGPSignupOrderConfirmMode(
        val signupPropertyList: OrderConfirmSignupPropertyList?,
    )

    data class ReturningAccountSignupProperties(
        val signupPropertyList: ReturningAccountSignupPropertyList?,
    )

    data class AccountConfirmSignupProperties(
        val signupPropertyList: AccountConfirmSignupPropertyList?,
    )

    data class AccountConfirmSignupPropertyList(
        val __typename: String,
        val onNGPAttributedTextField: ComponentFields,
    )

    data class RegistrationSupportedWindowStyle(
        val __typename: String,
        val onNGPTextInputField: ListInputFields,
    )

    data class RegistrationInputFields(
        val __typename: String,
        val onNGPSelectField: ComponentFields,
    )

    data class ReturningAccountContainer(
        val __typename: String,
        val onNGPContainerComponent: ComponentFields,
    )

    data class RegistrationComponent(
        val __typename: String,
        val onNGPAttributedTextField: ComponentFields,
    )

    data class AccountConfirmCountryList(
        val __typename: String,
        val onNGPContainerComponent: ComponentFields,
    )

    /**
     * This class is keyed by field and fieldDisplayValue instead of __typename. The lazy-load,
     * window-style and input-field wrappers of this mode use the same shape.
     */
    data class AccountConfirmSignupErrors(
        val field: String,
        val fieldDisplayValue: ListInputFields,
    )

    data class ReturningAccountNextSignupModes(
        val __typename: String,
        val onNGPTextListInputField: NextModeFields,
    )

    data class RegistrationNextSignupModes(
        val __typename: String,
        val onNGPVideo: ComponentFields,
    )

    data class AccountConfirmInputFields(
        val field: String,
        val fieldDisplayValue: ComponentFields,
    )

    /**
     * Errors reuse the text-input fragment, imported under the TextInputFields alias of
     * TextInputConfig.
     */
    data class RegistrationSignupErrors(
        val __typename: String,
        val onNGPVideo: TextInputFields,
    )
}
