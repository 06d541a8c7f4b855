/*
 * Carries a leaderboard's name and entry count; the two date strings stay private and are not part
 * of the LeaderboardInfo interface.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.netflix.games.leaderboard.model.LeaderboardInfo

data class LeaderboardInfoImpl(
    override val leaderboardName: String?,
    override val count: Int,
    private val nextStartDate: String?,
    private val startDate: String?
) : LeaderboardInfo
