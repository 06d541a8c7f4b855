package com.netflix.games.progression.stats

/**
 * Player stats. The members arrive with the stats implementation (part P7).
 */
interface StatsApi
