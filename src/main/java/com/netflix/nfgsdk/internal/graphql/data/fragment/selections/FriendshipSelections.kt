/*
 * Selects a non-null friendship and, inside it, only its non-null status.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Friendship
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_FriendshipStatus as FriendshipStatus

object FriendshipSelections {
    private val statusFields = listOf(
        CompiledField.Builder("status", FriendshipStatus.type.notNull()).build()
    )

    /**
     * fields is exposed to Java as a static fields() method. With notNull at both levels, a
     * friendship with a status is expected in every response.
     */
    @get:JvmName("fields")
    @JvmStatic
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder( "friendship", Friendship.type.notNull()).selections(statusFields).build()
    )
}
