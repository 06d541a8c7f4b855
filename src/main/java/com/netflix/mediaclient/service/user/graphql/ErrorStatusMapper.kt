/*
 * Converts failure results from the profile switch, game access, play limit and SSO token renewal
 * flows into AppStatus objects keyed by StatusCode. Each static method matches a failure reason,
 * given as an enum or a plain string, and falls back to a generic code when nothing matches. The
 * first three methods also attach a server-supplied message when one is present and mark the
 * status handled, while fromRenewSsoToken never does. Every call builds a fresh AppStatus, so no
 * state is kept between calls.
 */
package com.netflix.mediaclient.service.user.graphql

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus as AppStatus
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery as ProfileSwitchMutation
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery.LocalizedString as ErrorInfo
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchFailureReason as ProfileSwitchErrorCode

object ErrorStatusMapper {

    /**
     * Maps a profile switch failure reason to a status. If errorInfo is null, or its value is
     * null, the status keeps its default message and is not marked handled.
     */
    @JvmStatic
    fun fromGameplayStop(gameplayStop: ProfileSwitchErrorCode, errorInfo: ErrorInfo?): AppStatus {
        // This when is an expression over an enum with no else branch, so it must cover every
        // constant, and a newly added constant fails compilation until it is mapped here.
        // PROFILE_ACCCESS_PIN_INCORRECT, FAILED_TO_CREATE_GAMER_ACCESS_TOKEN and UNKNOWN__ all
        // share MSL_SWITCH_PROFILE_FAILED.
        var status = when (gameplayStop) {
            ProfileSwitchErrorCode.PASSPORT_NOT_AVAILABLE -> AppStatus(StatusCode.PASSPORT_NOT_AVAILABLE)
            ProfileSwitchErrorCode.PASSPORT_INVALID -> AppStatus(StatusCode.PASSPORT_INVALID)
            ProfileSwitchErrorCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED -> AppStatus(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED)
            ProfileSwitchErrorCode.PROFILE_ACCCESS_PIN_INCORRECT -> AppStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
            ProfileSwitchErrorCode.PROFILE_ACCESS_PIN_INCORRECT -> AppStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)
            ProfileSwitchErrorCode.UNEXPECTED_INTERNAL_FAILURE -> AppStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE)
            ProfileSwitchErrorCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER -> AppStatus(StatusCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER)
            ProfileSwitchErrorCode.CUSTOMER_LOOKUP_FAILURE -> AppStatus(StatusCode.CUSTOMER_LOOKUP_FAILURE)
            ProfileSwitchErrorCode.CUSTOMER_NOT_FOUND -> AppStatus(StatusCode.CUSTOMER_NOT_FOUND)
            ProfileSwitchErrorCode.FAILED_TO_CREATE_GAMER_ACCESS_TOKEN -> AppStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
            ProfileSwitchErrorCode.GAMER_ID_CREATION_FAILURE -> AppStatus(StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE)
            ProfileSwitchErrorCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD -> AppStatus(StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD)
            ProfileSwitchErrorCode.AUTHORIZATION_FAILURE -> AppStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
            ProfileSwitchErrorCode.PROFILE_NOT_MATURE_ENOUGH -> AppStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
            ProfileSwitchErrorCode.PROFILE_DELETED -> AppStatus(StatusCode.SWITCH_PROFILE_DELETED)
            //fallback
            ProfileSwitchErrorCode.UNKNOWN__ -> AppStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
        }
        // The handled flag is set only together with a server message, so in this method the two
        // always change as a pair.
        errorInfo?.value?.let {
            status.setMessage(it)
            status.setHandled(true)
        }
        return status
    }

    @JvmStatic
    fun fromNgpAccessAction(actionString: String, message: String?): AppStatus {
        // Matching is exact and case-sensitive. For example, "needs_signup" or any action not
        // listed falls to NGP_ACCESS_DENIED_UNKNOWN_ACTION.
        var status = when (actionString) {
            "NEEDS_SIGNUP" -> AppStatus(StatusCode.NGP_ACCESS_NEEDS_SIGNUP)
            "LOGOUT_SUGGESTED" -> AppStatus(StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED)
            "APP_UPDATE_REQUIRED" -> AppStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
            "GAME_SUNSET" -> AppStatus(StatusCode.NGP_ACCESS_GAME_SUNSET)
            "FORCE_LOGOUT" -> AppStatus(StatusCode.NGP_ACCESS_FORCE_LOGOUT)
            "PROFILE_RESELECTION_REQUIRED" -> AppStatus(StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED)
            //Fallback
            else -> AppStatus(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION)
        }
        message?.let {
            status.setMessage(it)
            status.setHandled(true)
        }
        return status
    }

    @JvmStatic
    fun fromNgpLimitReason(errorMessage: String?, message: String?): AppStatus {
        // errorMessage is nullable, and null matches no listed reason, so it gives
        // NGP_LIMIT_ERROR_UNKNOWN_ACTION. Any text attached to the status comes from the second
        // parameter, not from errorMessage.
        val status = when(errorMessage) {
            "NO_SLOTS_AVAILABLE" -> AppStatus(StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE)
            "TOKENS_EXCEEDED" -> AppStatus(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED)
            "ONLINE_SLOTS_EXCEEDED" -> AppStatus(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED)
            //fallback
            else -> AppStatus(StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION)
        }
        message?.let {
            status.setMessage(it)
            status.setHandled(true)
        }
        return status
    }

    @JvmStatic
    fun fromRenewSsoToken(action: String): AppStatus {
        // This method takes no message, so the result is never marked handled. Any action other
        // than the two listed yields RENEW_SSO_TOKEN_FAILURE.
        return when(action) {
            "TOKEN_INVALID" -> AppStatus(StatusCode.RENEW_SSO_TOKEN_INVALID)
            "TOKEN_ACTIVE" -> AppStatus(StatusCode.RENEW_SSO_TOKEN_ACTIVE)
            else -> AppStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE)
        }
    }
}
