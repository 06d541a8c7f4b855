package com.netflix.games.progression.stats.db

/**
 * Entity representing a table row in the database
 */
data class Stat(val id: String, val name: String, val value: String, val createdAt: Long, val updatedAt: Long, var count: Int = 0, val recordedAt: Long = 0L) {
    /**
     * Renders one pipe-delimited table row, with columns in constructor order.
     */
    override fun toString(): String = "| $id | $name | $value | $createdAt | $updatedAt | $count | $recordedAt |"
}
