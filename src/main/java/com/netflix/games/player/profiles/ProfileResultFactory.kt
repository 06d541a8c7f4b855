package com.netflix.games.player.profiles

import com.netflix.games.Error

/**
 * Factory for [ProfileResult] values. A successful result contains a non-null [Profile] and a
 * null [Error]. A failed result contains a null [Profile] and a non-null [Error].
 */
public object ProfileResultFactory {

    /** Creates a result with a successful return value. */
    @JvmStatic
    public fun success(profile: Profile): ProfileResult = ProfileResult(profile, null)

    /**
     * Creates a result with a failed return value set to the provided error code
     * [errorCode].
     */
    @JvmStatic
    public fun failure(
        errorCode: Int
    ): ProfileResult =
        ProfileResult(null, Error(errorCode))
}
