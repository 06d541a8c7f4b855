package com.netflix.games.progression.leaderboards

/**
 * Leaderboards. The members arrive with the leaderboards implementation (part P7).
 */
interface LeaderboardsApi
