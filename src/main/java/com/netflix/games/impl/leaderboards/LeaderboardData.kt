package com.netflix.games.impl.leaderboards

/** What LeaderboardsService hands back; LeaderboardsClient turns it into the public types. */
class LeaderboardInfoData(@JvmField val name: String?, @JvmField val entryCount: Int)

class LeaderboardEntryData(
    @JvmField val playerId: String,
    @JvmField val score: Long,
    @JvmField val rank: Int,
    @JvmField val displayName: String?,
)

/** A null cursor means there is no page on that side. */
class LeaderboardPageData(
    @JvmField val entries: List<LeaderboardEntryData>?,
    @JvmField val previousPageCursor: String?,
    @JvmField val nextPageCursor: String?,
)
