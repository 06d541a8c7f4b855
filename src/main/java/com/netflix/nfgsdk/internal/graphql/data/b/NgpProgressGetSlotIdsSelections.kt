/*
 * Builds the compiled selections of a query for the player's progress slots, reading each slot's
 * client id and the id of its current snapshot. The three lists nest innermost first, and set()
 * returns the outermost one, built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesRequest
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgressSnapshot
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke

object NgpProgressGetSlotIdsSelections {
    private val idSelections: List<CompiledSelection> = listOf(CompiledField.Builder("id", nativeInvoke.type.notNull()).build())
    private val slotSelections: List<CompiledSelection> = listOf(CompiledField.Builder("slotClientId", nativeInvoke.type.notNull()).build(), CompiledField.Builder("currentSnapshot", NGPProgressSnapshot.set.notNull()).selections(idSelections).build())
    /**
     * Every level is declared non-null, including the list and its items; the root field takes no
     * arguments, so the query needs no variables.
     */
    private val progressSelections: List<CompiledSelection> = listOf(CompiledField.Builder("ngpProgress_slots", GetPlayerIdentitiesRequest.metric.notNull().list().notNull()).selections(slotSelections).build())

    @JvmStatic
    @JvmName("set")
    public final fun set(): List<CompiledSelection> {
        // Returns the same shared list on every call.
        return progressSelections
    }
}
