/*
 * Describes the fields a play-game billboard treatment asks for, which the diff() accessor hands
 * to whatever builds the enclosing selection. Each nested list is declared before the list that
 * uses it, because object properties initialize in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AlertClosed
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixGamesCompanion

// Compiled GraphQL selections for a display string, its logging data and a list of buttons
object PlayGameBillboardEntityTreatmentSelections {
    /**
     * Only the impression token is read from the logging data, and it may be null.
     */
    private val fields_loggingData_onPinotCompositeLoggingData = listOf(
        CompiledField.Builder("impressionToken", InterfaceProxyHelper.metric).build()
    )

    /**
     * The buttons list itself may be null. Each element selects its __typename, and when the
     * element is one of the ten listed button types it also selects
     * PinotHawkinsButtonFragment.fields.
     */
    private val fields = listOf(
        CompiledField.Builder("displayString", InterfaceProxyHelper.metric).build(),
        CompiledField.Builder("loggingData", NetflixGamesCompanion.set.getMetric()).selections(fields_loggingData_onPinotCompositeLoggingData).build(),
        CompiledField.Builder("buttons", AlertClosed.diff.list()).selections(
            listOf(
                CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
                CompiledFragment.Builder("PinotButton", listOf("PinotPlaybackButton", "PinotAddToListButton", "PinotPrePostPlayDefaultButton", "PinotPrePostPlayCountdownButton", "PinotPrePostPlayCountdownWithProgressBarButton", "PinotTextWithChevronButton", "PinotHawkinsButton", "PinotCountdownHawkinsButton", "ab67034_PinotArtworkButton", "PinotMessagingHawkinsButton")).selections(PinotHawkinsButtonFragment.fields).build()
            )
        ).build()
    )

    /**
     * Java calls this as a static diff(), and it returns the same list on each call.
     */
    @JvmStatic
    @JvmName(name = "diff")
    fun diff(): List<CompiledSelection> {
        return fields
    }
}
