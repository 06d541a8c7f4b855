package com.netflix.games.progression.achievements.db

/**
 * As a data class, equals and hashCode compare all seventeen properties, so two entries that
 * differ only in timestamp or collector are unequal.
 */
internal data class AchievementEntry(
    val id: String,
    val name: String,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val note: String?,
    val extra: String?,
    val createdAt: Long?,
    val updatedAt: Long?,
    val completedAt: Long?,
    val type: MetricType,
    val payload: String?,
    val timestamp: Long,
    val collector: MetricsCollector,
    val progress: Int,
    val goal: Int,
    val count: Int,
) {
    // The labels are fixed and do not follow the property names.
    override fun toString(): String =
        "AchievementEntry(set=$id, putMetric=$name, diff=$title, CompositeMetrics=$subtitle, " +
            "getMetric=$description, isValid=$note, getMetrics=$extra, equals=$createdAt, " +
            "toString=$updatedAt, setIsValid=$completedAt, getSnapshot=$type, createMetrics=$payload, " +
            "hashCode=$timestamp, CompositeMetricsCollector=$collector, " +
            "CompositeMetricsCollectorBuilder=$progress, StatefulSystemMetricsCollector=$goal, build=$count)"
}
