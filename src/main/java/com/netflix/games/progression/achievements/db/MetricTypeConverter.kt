package com.netflix.games.progression.achievements.db

/** Converts the entry's enum-like fields to and from their stored integer form. */
internal class MetricTypeConverter {

    /**
     * The ordinal is what gets stored, so reordering MetricType constants remaps existing values.
     */
    fun typeToIndex(type: MetricType): Int {
        return type.ordinal
    }

    /**
     * An index outside values() throws ArrayIndexOutOfBoundsException.
     */
    fun typeAt(index: Int): MetricType {
        return MetricType.values()[index]
    }

    fun collectorToIndex(collector: MetricsCollector): Int {
        return collector.code
    }

    fun collectorAt(value: Int): MetricsCollector? = MetricsCollector.all()[value]
}
