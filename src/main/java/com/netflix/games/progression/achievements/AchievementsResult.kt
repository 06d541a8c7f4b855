package com.netflix.games.progression.achievements

/** Each type implements the Result for achievement calls. */
interface AchievementsResult {
    /** Status represents the state of the result */
    val status: AchievementStatus
    /** The message optionally contains information about its underlying value */
    val message: String?

    /** Achievements */
    val achievements: List<Achievement>

    /** Containing achievements */
    data class Success(
        /** Containing achievements */
        override val achievements: List<Achievement>,
        /** Optional message. */
        override val message: String?,
    ) : AchievementsResult {

        // A Success always reports OK, whatever its message.
        override val status = AchievementStatus.OK

        override fun toString(): String = "getMetric(CompositeMetrics=$achievements, getMetric=$message)"
    }

    /** Containing Error and its associated message */
    data class Error(
        /** Status represents the state of the result */
        override val status: AchievementStatus,
        /** The message optionally contains information about its underlying value */
        override val message: String? = null
    ) : AchievementsResult {

        /**
         * An Error never carries achievements, so callers can read this list without checking
         * status first.
         */
        override val achievements: List<Achievement> = emptyList()

        override fun toString(): String = "CompositeMetrics(putMetric=$status, CompositeMetrics=$message)"
    }
}
