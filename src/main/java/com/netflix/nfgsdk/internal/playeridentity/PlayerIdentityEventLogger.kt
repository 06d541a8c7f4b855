/*
 * Turns player identity, preferred language, legacy access token and profile errors into ClLogger
 * events. Each method builds one event from its arguments and logs it at once, and the class keeps
 * no state beyond the logger. The set, reset and token-get start events have End counterparts that
 * add a duration and error fields derived from a NetflixResult through ClErrorMapper. The
 * identities response also translates numeric error codes into per-player and service statuses.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGetError
import com.netflix.cl.model.event.discrete.game.mobile.GamerProfileIdAccess
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGet
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGetEnd
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageReset
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageResetCached
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageResetEnd
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSet
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSetCached
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSetEnd
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.nfgsdk.internal.cloudsave.logging.ClErrorMapper

class PlayerIdentityEventLogger(private val clLogger: ClLogger) {

    /**
     * Records that the gamer profile id was accessed, tagged with the current profile id if there
     * is one.
     */
    fun logGamerProfileIdAccess(setCurrentProfileId: String?) {
        clLogger.logEvent(
            GamerProfileIdAccess(
                null,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Logs the requested player ids, copied into an array for the event.
     */
    fun logGetPlayerIdentitiesRequest(
        players: List<String>,
        setCurrentProfileId: String?
    ) {
        clLogger.logEvent(
            GetPlayerIdentitiesRequest(
                players.toTypedArray(),
                setCurrentProfileId,
                null
            )
        )
    }

    fun logGetPlayerIdentitiesResponse(
        playerIdResult: NetflixResult<Map<String, ProfileResult>>,
        setCurrentProfileId: String?,
    ) {
        // Builds one per-player result from each map value; the map keys are not logged, and a
        // missing data map yields an empty array.
        val results = playerIdResult
            .data
            ?.values
            ?.map { profileResult ->
                val identity = profileResult.profile?.let { PlayerIdentity(it.playerId) }
                // Sets the per-player status: error code -2002 maps to notFound and -2003 to
                // unavailable, while any other code or no error maps to ok, so an entry with code
                // -5 still logs ok.
                PlayerIdentityResult(
                    identity, when (profileResult.error?.code?.toInt()) {
                        -2002 -> PlayerStatus.notFound
                        -2003 -> PlayerStatus.unavailable
                        else -> PlayerStatus.ok
                    }
                )
            }
            ?.toTypedArray() ?: arrayOf()

        // The overall status comes from the result's error code: -1, -2001, -7 and -2 map to their
        // own statuses, while a code of -9, for example, falls to the else branch and logs
        // errorUnknown.
        clLogger.logEvent(
            GetPlayerIdentitiesResponse(
                when (playerIdResult.error?.code?.toInt()) {
                    -1 -> PlayerIdentityServiceStatus.errorUnknown
                    -2001 -> PlayerIdentityServiceStatus.errorLimitExceeded
                    -7 -> PlayerIdentityServiceStatus.errorNetwork
                    -2 -> PlayerIdentityServiceStatus.errorPlatformNotInitialized
                    else -> {
                        // This branch is reached for any unlisted or missing code, so ok is logged
                        // only when the result has no error at all.
                        if (playerIdResult.error == null) {
                            PlayerIdentityServiceStatus.ok
                        } else {
                            PlayerIdentityServiceStatus.errorUnknown
                        }
                    }
                },
                results,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Start event for setting a profile's preferred language.
     */
    fun logPreferredLanguageSet(
        profileId: String,
        preferredLanguage: String,
        setCurrentProfileId: String?
    ) {
        clLogger.logEvent(
            PreferredLanguageSet(
                profileId,
                preferredLanguage,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Completion event; its error type and details come from result.error, and the cached flag and
     * elapsed time come from the caller.
     */
    fun logPreferredLanguageSetEnd(
        profileId: String,
        preferredLanguage: String,
        setCurrentProfileId: String?,
        cached: Boolean,
        result: NetflixResult<String>,
        durationMs: Long
    ) {
        clLogger.logEvent(
            PreferredLanguageSetEnd(
                profileId,
                null,
                cached,
                1L,
                ClErrorMapper.toErrorType(result.error),
                ClErrorMapper.toErrorDetails(result.error),
                durationMs,
                preferredLanguage,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Start event for fetching a legacy access token for the given profile.
     */
    fun logLegacyNetflixAccessTokenGet(
        profileId: String,
        setCurrentProfileId: String?
    ) {
        clLogger.logEvent(
            LegacyNetflixAccessTokenGet(
                profileId,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Built like the reset End event, except that the second argument is the constant true rather
     * than a caller-supplied flag; the error fields still come from result.error.
     */
    fun logLegacyNetflixAccessTokenGetEnd(
        profileId: String,
        setCurrentProfileId: String?,
        durationMs: Long,
        result: NetflixResult<String>
    ) {
        clLogger.logEvent(
            LegacyNetflixAccessTokenGetEnd(
                null,
                true,
                1L,
                ClErrorMapper.toErrorType(result.error),
                ClErrorMapper.toErrorDetails(result.error),
                durationMs,
                profileId,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Start event for clearing a profile's preferred language; logPreferredLanguageResetEnd
     * reports the outcome.
     */
    fun logPreferredLanguageReset(
        profileId: String,
        setCurrentProfileId: String?
    ) {
        clLogger.logEvent(
            PreferredLanguageReset(
                profileId,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Reset completion event, with error type and details derived from result.error, plus the
     * caller's cached flag and duration.
     */
    fun logPreferredLanguageResetEnd(
        profileId: String,
        setCurrentProfileId: String?,
        cached: Boolean,
        durationMs: Long,
        result: NetflixResult<String>
    ) {
        clLogger.logEvent(
            PreferredLanguageResetEnd(
                null,
                cached,
                1L,
                ClErrorMapper.toErrorType(result.error),
                ClErrorMapper.toErrorDetails(result.error),
                durationMs,
                profileId,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Logs a language set that was served from cache; the language comes first in both the
     * parameters and the event constructor.
     */
    fun logPreferredLanguageSetCached(
        preferredLanguage: String,
        profileId: String,
        setCurrentProfileId: String?
    ) {
        clLogger.logEvent(
            PreferredLanguageSetCached(
                preferredLanguage,
                profileId,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Cached counterpart of the reset start event, carrying only the profile ids.
     */
    fun logPreferredLanguageResetCached(
        profileId: String,
        setCurrentProfileId: String?
    ) {
        clLogger.logEvent(
            PreferredLanguageResetCached(
                profileId,
                setCurrentProfileId,
                null
            )
        )
    }

    /**
     * Reports a generic identity error with the caller's code and message; no stack trace is
     * attached, unlike the restore failure in AutoHandleStorage.
     */
    fun logError(
        errorCode: String,
        message: String?,
        currentProfile: String?
    ) {
        clLogger.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.identity,
                ErrorDetails(message, errorCode, false, null, null),
                currentProfile,
                null
            )
        )
    }

    fun logCurrentProfileGetError(
        profileId: String,
        currentProfile: String?,
        error: Error
    ) {
        // Records a failure to get the current profile as a profile-type error, using ErrorCodes
        // to turn the numeric code into its message string and also logging the code itself as
        // text.
        clLogger.logEvent(
            CurrentProfileGetError(
                1L,
                null,
                null,
                profileId,
                ErrorType.profile,
                ErrorDetails(
                    ErrorCodes.getErrorString(error.code),
                    error.code.toString(),
                    false,
                    null,
                    null
                ),
                currentProfile,
                null
            )
        )
    }
}
