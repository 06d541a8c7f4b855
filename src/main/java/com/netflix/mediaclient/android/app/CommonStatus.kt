/*
 * Exposes shared statuses as static Java fields through @JvmField, so Java reads CommonStatus.OK
 * directly. All but two entries point at an existing StatusConstants instance, and several short
 * names share one instance, so neither identity nor equality can tell those names apart.
 */
package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/**
 * The shared statuses under the short names the services use. Each one is the [StatusConstants] status of
 * the same meaning (the code the caller reports beside it, where it reports one), so both names compare equal.
 */
object CommonStatus {
    @JvmField val OK: NetflixImmutableStatus = StatusConstants.OK
    /**
     * SUCCESS is a second name for the same OK instance, not a separate success status.
     */
    @JvmField val SUCCESS: NetflixImmutableStatus = StatusConstants.OK
    @JvmField val INTERNAL_ERROR: NetflixImmutableStatus = StatusConstants.INTERNAL_ERROR
    @JvmField val UNKNOWN_ERROR: NetflixImmutableStatus = StatusConstants.UNKNOWN
    /**
     * UNKNOWN_ERROR and GENERIC_FAILURE both resolve to StatusConstants.UNKNOWN.
     */
    @JvmField val GENERIC_FAILURE: NetflixImmutableStatus = StatusConstants.UNKNOWN
    @JvmField val NO_CONNECTIVITY: NetflixImmutableStatus = StatusConstants.NO_CONNECTIVITY
    /**
     * NO_CONNECTIVITY and NO_CONNECTION share one instance; NETWORK_FAILURE below maps to a
     * different status, NETWORK_ERROR.
     */
    @JvmField val NO_CONNECTION: NetflixImmutableStatus = StatusConstants.NO_CONNECTIVITY
    @JvmField val NETWORK_FAILURE: NetflixImmutableStatus = StatusConstants.NETWORK_ERROR
    /**
     * REQUEST_FAILED and BAD_RESPONSE both give the server-error status, while an unparseable
     * response uses MISSING_DATA below.
     */
    @JvmField val REQUEST_FAILED: NetflixImmutableStatus = StatusConstants.SERVER_ERROR
    @JvmField val BAD_RESPONSE: NetflixImmutableStatus = StatusConstants.SERVER_ERROR
    /**
     * One of only two statuses built in this object rather than taken from StatusConstants. It is
     * created once, when CommonStatus is first loaded, and shared by every reader.
     */
    @JvmField val MISSING_DATA: NetflixImmutableStatus = NetflixImmutableStatus(StatusCode.RESPONSE_PARSE_ERROR)
    /**
     * Properties initialise in declaration order, so INVALID_RESPONSE and UNEXPECTED_TYPE must
     * stay below MISSING_DATA, or they would read it before it is set.
     */
    @JvmField val INVALID_RESPONSE: NetflixImmutableStatus = MISSING_DATA
    @JvmField val UNEXPECTED_TYPE: NetflixImmutableStatus = MISSING_DATA
    @JvmField val ESN_MIGRATION_NO_CONNECTIVITY: NetflixImmutableStatus = StatusConstants.ESN_MIGRATION_NO_CONNECTIVITY
    /**
     * Maps to the generic MSL ESN error status.
     */
    @JvmField val ESN_CREATION_FAILURE: NetflixImmutableStatus = StatusConstants.MSL_ESN_GENERIC_ERROR
    @JvmField val DRM_UNSUPPORTED_SCHEME: NetflixImmutableStatus = StatusConstants.MSL_DRM_UNSUPPORTED_SCHEME
    @JvmField val CRYPTO_UNSUPPORTED_SCHEME: NetflixImmutableStatus = StatusConstants.MSL_CRYPTO_UNSUPPORTED_SCHEME
    /**
     * Maps to the MSL legacy-crypto status, not a Widevine-named one.
     */
    @JvmField val WIDEVINE_NOT_SUPPORTED: NetflixImmutableStatus = StatusConstants.MSL_LEGACY_CRYPTO
    @JvmField val WIDEVINE_PLUGIN_BAD_STATE: NetflixImmutableStatus = StatusConstants.WIDEVINE_PLUGIN_IN_BAD_STATE
    @JvmField val MEDIADRM_STATE_EXCEPTION: NetflixImmutableStatus = StatusConstants.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION
    /**
     * WIDEVINE_IDS_FAILURE and GENERIC_CRYPTO_FAILURE are one instance, the CDM generic error.
     */
    @JvmField val WIDEVINE_IDS_FAILURE: NetflixImmutableStatus = StatusConstants.DRM_FAILURE_CDM_GENERIC_ERROR
    @JvmField val GENERIC_CRYPTO_FAILURE: NetflixImmutableStatus = StatusConstants.DRM_FAILURE_CDM_GENERIC_ERROR
    @JvmField val DRM_KEY_REQUEST_FAILED: NetflixImmutableStatus = StatusConstants.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST
    @JvmField val DRM_PROVIDE_KEY_RESPONSE_FAILED: NetflixImmutableStatus = StatusConstants.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE
    @JvmField val DRM_KEYS_RESTORE_FAILED: NetflixImmutableStatus = StatusConstants.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED
    @JvmField val MISSING_CRITICAL_FIELDS: NetflixImmutableStatus = StatusConstants.NGP_LOGIN_MISSING_FIELDS_ERROR
    /**
     * LOGIN_FAILED is the default sign-in failure. The specific reasons around it each have their
     * own status, so a check for LOGIN_FAILED does not match them.
     */
    @JvmField val LOGIN_FAILED: NetflixImmutableStatus = StatusConstants.USER_SIGNIN_FAILURE_DEFAULT
    @JvmField val SIGNUP_REQUIRED: NetflixImmutableStatus = StatusConstants.USER_SIGNIN_FAILURE_SIGNUP_REQUIRED
    @JvmField val INCORRECT_USER_LOGIN_ID: NetflixImmutableStatus = StatusConstants.USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID
    @JvmField val INCORRECT_PASSWORD: NetflixImmutableStatus = StatusConstants.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD
    @JvmField val INACTIVE_SUBSCRIPTION: NetflixImmutableStatus = StatusConstants.USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION
    @JvmField val THROTTLING: NetflixImmutableStatus = StatusConstants.USER_SIGNIN_THROTTLED
    @JvmField val INELIGIBLE: NetflixImmutableStatus = StatusConstants.USER_SIGNIN_FAILURE_INELIGIBLE
    @JvmField val INCORRECT_PHONE_NUMBER: NetflixImmutableStatus = StatusConstants.NGP_LOGIN_INCORRECT_PHONE_NUMBER
    @JvmField val ACCOUNT_PASSWORD_NOT_SET: NetflixImmutableStatus = StatusConstants.ERROR_ACCOUNT_PASSWORD_NOT_SET
    @JvmField val APP_UPDATE_REQUIRED: NetflixImmutableStatus = StatusConstants.NGP_ACCESS_APP_UPDATE_REQUIRED
    @JvmField val LOGIN_CONFIG_MISSING_DATA: NetflixImmutableStatus = StatusConstants.NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA
    @JvmField val SIGNUP_CONFIRM_MISSING_DATA: NetflixImmutableStatus = StatusConstants.NGP_SIGNUP_ACCOUNT_CONFIRM_RESPONSE_MISSING_DATA
    @JvmField val ACCOUNT_NOT_CREATED: NetflixImmutableStatus = StatusConstants.NGP_CREATE_GUEST_ACCOUNT_FAILURE
    @JvmField val MISSING_ACCOUNT_DATA: NetflixImmutableStatus = StatusConstants.NGP_CREATE_GUEST_ACCOUNT_RESPONSE_MISSING_DATA
    /**
     * These names differ from their targets. MSL_SWITCH_FAILED is the failure to set the MSL
     * token, PROFILE_NOT_ACTIVATED is the failed automatic profile selection, and
     * PROFILE_NOT_READY is the failed automatic handle set.
     */
    @JvmField val MSL_SWITCH_FAILED: NetflixImmutableStatus = StatusConstants.NGP_CREATE_GUEST_ACCOUNT_MSL_TOKEN_SET_FAIL
    @JvmField val PROFILE_NOT_ACTIVATED: NetflixImmutableStatus = StatusConstants.NGP_CREATE_GUEST_ACCOUNT_AUTO_PROFILE_SELECTION_FAIL
    @JvmField val PROFILE_NOT_READY: NetflixImmutableStatus = StatusConstants.NGP_CREATE_GUEST_ACCOUNT_AUTO_HANDLE_SET_FAIL
    @JvmField val NO_SSO_TOKEN: NetflixImmutableStatus = StatusConstants.SIGNIN_NO_SSO_TOKEN
    /**
     * PROFILE_SWITCH_FAILED and PROFILE_SWITCH_ERROR share one instance, as do
     * INVALID_PROFILE_ERROR and UNKNOWN_PROFILE below.
     */
    @JvmField val PROFILE_SWITCH_FAILED: NetflixImmutableStatus = StatusConstants.MSL_SWITCH_PROFILE_FAILED
    @JvmField val PROFILE_SWITCH_ERROR: NetflixImmutableStatus = StatusConstants.MSL_SWITCH_PROFILE_FAILED
    @JvmField val INVALID_PROFILE_ERROR: NetflixImmutableStatus = StatusConstants.SWITCH_PROFILE_UNKNOWN_ID
    @JvmField val UNKNOWN_PROFILE: NetflixImmutableStatus = StatusConstants.SWITCH_PROFILE_UNKNOWN_ID
    @JvmField val MISSING_GAMER_TOKEN: NetflixImmutableStatus = StatusConstants.SWITCH_PROFILE_OFFLINE_IDS_MISSING
    @JvmField val MISSING_USER_ID_TOKEN: NetflixImmutableStatus = StatusConstants.SWITCH_PROFILE_OFFLINE_USERID_TOKEN_MISSING
    @JvmField val WRONG_PIN: NetflixImmutableStatus = StatusConstants.PROFILE_ACCESS_PIN_INCORRECT
    /**
     * Maps to the MSL logout status for an uninitialised user agent, not a general one.
     */
    @JvmField val NOT_INITIALIZED: NetflixImmutableStatus = StatusConstants.MSL_LOGOUT_USERAGENT_NOT_INITIALIZED
    /**
     * INIT_FAILURE and SDK_INIT_FAILED are one instance; NOT_READY below is the init-service
     * timeout, a different status.
     */
    @JvmField val INIT_FAILURE: NetflixImmutableStatus = StatusConstants.NGP_PLATFORM_NOT_CREATED
    @JvmField val SDK_INIT_FAILED: NetflixImmutableStatus = StatusConstants.NGP_PLATFORM_NOT_CREATED
    @JvmField val NOT_READY: NetflixImmutableStatus = StatusConstants.INIT_SERVICE_TIMEOUT
    /**
     * Maps to the expired-offline-token status.
     */
    @JvmField val OFFLINE_ACCESS_DENIED: NetflixImmutableStatus = StatusConstants.NGP_OFFLINE_TOKEN_EXPIRED
    @JvmField val PUSH_REGISTER_FAILURE: NetflixImmutableStatus = StatusConstants.PUSH_FAILED_TO_REGISTER_TOKEN
    @JvmField val PUSH_REVOKE_FAILURE: NetflixImmutableStatus = StatusConstants.PUSH_FAILED_TO_REVOKE_TOKEN
    /**
     * The second status built in this object, from NGP_ACTIVITY_FINISHED.
     */
    @JvmField val CLOSE_MENU: NetflixImmutableStatus = NetflixImmutableStatus(StatusCode.NGP_ACTIVITY_FINISHED)
}
