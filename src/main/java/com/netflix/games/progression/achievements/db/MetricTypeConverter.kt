package com.netflix.games.progression.achievements.db

/** Converts the entry's enum-like fields to and from their stored integer form. */
internal class Converters {

    /**
     * The ordinal is what gets stored, so reordering AchievementType constants remaps existing values.
     */
    fun achievementTypeToInt(type: AchievementType): Int {
        return type.ordinal
    }

    /**
     * An index outside values() throws ArrayIndexOutOfBoundsException.
     */
    fun achievementTypeFromInt(index: Int): AchievementType {
        return AchievementType.values()[index]
    }

    fun stateToInt(collector: AchievementState): Int {
        return collector.value
    }

    fun stateFromInt(value: Int): AchievementState? = AchievementState.valueMap[value]
}
