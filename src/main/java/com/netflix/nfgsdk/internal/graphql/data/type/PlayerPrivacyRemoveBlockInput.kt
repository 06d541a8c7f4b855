/*
 * Input that carries one player id for removing a player block.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class PlayerPrivacyRemoveBlockInput(
    @get:JvmName("set") val playerId: String
) {
    /**
     * Prints the GraphQL input name instead of the Kotlin class name.
     */
    override fun toString(): String = "NGPPlayerPrivacy_RemovePlayerBlockInput(playerId=$playerId)"
}
