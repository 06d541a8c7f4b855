package com.netflix.mediaclient.ui.auth.login.phone

/**
 * Utilities for the country flag widget.
 */
object CountryFlagUtils {

    /**
     * Gets the flag asset URL based on the country code.
     *
     * @param countryCode ie. "US"
     * @return String
     */
    fun getCountryFlagAssetUrl(countryCode: String): String {
        return "https://assets.example/ffe/siteui/acquisition/androidSignup/flags/" +
                "$countryCode.png"
    }
}
