package com.netflix.mediaclient.ui.auth.login.phone

/** A country a phone number can come from: its id (ISO code), its dial code and its localized name. */
data class PhoneCode(val id: String, val code: String, val name: String) {
    /** The dial code as the sign-in form shows it beside the flag, e.g. "+1". */
    val formattedCountryCode: String
        get() = "+" + code.removePrefix("+")
}

/** A row of the country list; the country the user is in is listed first and marked. */
data class PhoneCodeListWrapper(val phoneCode: PhoneCode, val currentLocation: Boolean)
