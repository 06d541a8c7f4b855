package com.netflix.games.progression.stats.db

/**
 * Entity representing a table row in the database
 */
data class Stat(val uniqueKey: String, val profileGuid: String, val name: String, val value: Long, val timestamp: Long, val retries: Int = 0, val firstSyncTimestamp: Long = 0L) {
    /**
     * Renders one pipe-delimited table row, with columns in constructor order.
     */
    override fun toString(): String = "| $uniqueKey | $profileGuid | $name | $value | $timestamp | $retries | $firstSyncTimestamp |"
}
