/*
 * Wraps one guest player id as input, and toString labels it NGPPlayer_ClaimGuestInput rather than
 * by the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class ClaimGuestInput(

        @get:JvmName("set")
        val guestPlayerId: kotlin.String

) {
    override fun toString(): String = "NGPPlayer_ClaimGuestInput(guestPlayerId=$guestPlayerId)"
}
