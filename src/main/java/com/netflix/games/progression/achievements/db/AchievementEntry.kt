package com.netflix.games.progression.achievements.db

/**
 * As a data class, equals and hashCode compare all seventeen properties, so two entries that
 * differ only in a timestamp or in state are unequal.
 */
data class AchievementEntry(
    val profileGuid: String,
    val name: String,
    val title: String?,
    val lockedDescription: String?,
    val unlockedDescription: String?,
    val lockedIconUrl: String?,
    val unlockedIconUrl: String?,
    val unlockTimestamp: Long?,
    val notificationTimestamp: Long?,
    val remoteCreateTimestamp: Long?,
    val achievementType: AchievementType,
    val statName: String?,
    val statThresholdValue: Long,
    val state: AchievementState,
    val unlockRetryCount: Int,
    val notifyRetryCount: Int,
    val lockedSortOrder: Int,
) {
    // The labels are fixed and do not follow the property names.
    override fun toString(): String =
        "AchievementEntry(set=$profileGuid, putMetric=$name, diff=$title, CompositeMetrics=$lockedDescription, " +
            "getMetric=$unlockedDescription, isValid=$lockedIconUrl, getMetrics=$unlockedIconUrl, equals=$unlockTimestamp, " +
            "toString=$notificationTimestamp, setIsValid=$remoteCreateTimestamp, getSnapshot=$achievementType, createMetrics=$statName, " +
            "hashCode=$statThresholdValue, CompositeMetricsCollector=$state, " +
            "CompositeMetricsCollectorBuilder=$unlockRetryCount, StatefulSystemMetricsCollector=$notifyRetryCount, build=$lockedSortOrder)"
}
