package com.netflix.nfgsdk.internal.leaderboard

/** A failed leaderboard request, as LeaderboardClient logs it: what was asked and why it failed. */
class LeaderboardException(message: String, cause: Throwable) : Exception(message, cause)
