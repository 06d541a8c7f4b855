package com.netflix.games.social

public enum class PresenceStatus(
    public val value: Int,
) {
    /**
     * A member is currently online.
     */
    ONLINE(0),

    /**
     * A member is currently offline.
     */
    OFFLINE(1),
    ;

    public companion object {
        @JvmStatic
        public fun fromValue(value: Int): PresenceStatus =
            when (value) {
                0 -> ONLINE
                else -> OFFLINE
            }
    }
}
