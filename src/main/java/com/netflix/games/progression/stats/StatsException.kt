package com.netflix.games.progression.stats

/** A stats request that failed as a whole, with the public error code its stats get. */
class StatsException(
    val errorCode: Int,
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
