/*
 * Wraps one player id as input for adding a player block, with equality and hashing based only on
 * that id.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public class PlayerPrivacyAddBlockInput(private val playerId: String) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerPrivacyAddBlockInput) return false
        if (playerId != other.playerId) return false
        return true
    }

    public override fun hashCode(): Int  {
        return playerId.hashCode()
    }

    public fun set(): String = playerId

    /**
     * The text uses the GraphQL input name, not the class name.
     */
    public override fun toString(): String = "NGPPlayerPrivacy_AddPlayerBlockInput(playerId=$playerId)"
}
