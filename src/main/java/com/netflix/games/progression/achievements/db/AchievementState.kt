package com.netflix.games.progression.achievements.db

/**
 * Represents the different state an achievement can be in.
 */
public enum class AchievementState(public val value: Int) {
    /** The achievement is locked and hidden. */
    LOCKED_HIDDEN(0),

    /** The achievement is locked. */
    LOCKED(2),

    /** The achievement is unlocked locally and awaits the unlock on the server. */
    UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK(3),

    /** The achievement is unlocked, and notification to the player is required. */
    UNLOCKED_NOTIFY_USER(4),

    /** The achievement is unlocked and awaits notifying the server. */
    UNLOCKED_AWAIT_SERVER_NOTIFY(5),

    /** The achievement is unlocked and notified. */
    UNLOCKED_NOTIFIED(6);

    /**
     * These lists hold the Int [value] of each entry rather than the entries themselves, so
     * lookups compare raw numbers.
     */
    internal companion object {
        /**
         * Java sees this as a static field rather than a getter.
         */
        @JvmField
        val lockedAndLocalAwait = listOf(
            LOCKED.value,
            UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value,
        )
        /**
         * Maps an Int back to its entry, and a number with no entry, such as 1, yields null.
         * Values must stay unique, since a duplicate would leave only the last entry in the map.
         */
        val valueMap = AchievementState.entries.associateBy { it.value }
        val unlockedValues = listOf(
            UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value,
            UNLOCKED_NOTIFY_USER.value,
            UNLOCKED_AWAIT_SERVER_NOTIFY.value,
            UNLOCKED_NOTIFIED.value,
        )

        private val lockedSnapshotValues = listOf(
            LOCKED_HIDDEN.value,
            LOCKED.value,
        )

        val hiddenValues = listOf(LOCKED_HIDDEN.value)
        val hiddenAndLockedValues = listOf(LOCKED_HIDDEN.value, LOCKED.value)
        /**
         * Unlike unlockedValues, this list leaves out UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.
         */
        val notifyValues = listOf(
            UNLOCKED_NOTIFY_USER.value,
            UNLOCKED_AWAIT_SERVER_NOTIFY.value,
            UNLOCKED_NOTIFIED.value,
        )
        /** Returns true if the specified [state] is locked or hidden. */
        fun isLockedOrHidden(state: AchievementState): Boolean = state.value in lockedSnapshotValues

        /** Returns true if the specified [state] is hidden. */
        fun isHidden(state: AchievementState): Boolean = state.value in hiddenValues

        /** Returns true if the specified [state] represents an unlocked and notified state. */
        fun isNotified(state: AchievementState): Boolean = state.value == UNLOCKED_NOTIFIED.value

        /** Returns true if the specified [state] is hidden or locked. */
        fun isHiddenOrLocked(state: AchievementState): Boolean = state.value in hiddenAndLockedValues

        /** Returns true if the specified [state] is unlocked and the player still has to be notified. */
        fun isNotifyUser(state: AchievementState): Boolean = state.value == UNLOCKED_NOTIFY_USER.value

        /** Returns true if the specified [state] is unlocked locally and awaits the server unlock. */
        fun isLocalAwaitingServerUnlock(state: AchievementState): Boolean = state.value == UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value

        /** Returns true if the specified [state] is one of the unlocked notify states. */
        fun isNotifyPending(state: AchievementState): Boolean = state.value in notifyValues

        /** Returns the achievement state that matches the specified parameters. */
        fun of(isHidden: Boolean, isLocked: Boolean, hasPlayerBeenNotified: Boolean): AchievementState = when {
            // Branch order sets precedence: hidden beats everything, and notified beats locked. So
            // of(false, true, true) gives UNLOCKED_NOTIFIED, and of(false, false, false) gives
            // UNLOCKED_NOTIFY_USER.
            isHidden -> LOCKED_HIDDEN
            hasPlayerBeenNotified -> UNLOCKED_NOTIFIED
            isLocked -> LOCKED
            else -> UNLOCKED_NOTIFY_USER
        }
    }
}
