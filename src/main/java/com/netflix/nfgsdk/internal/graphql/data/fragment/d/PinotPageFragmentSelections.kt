/*
 * Builds one page field set when the object initializes and returns that same list from getMetric
 * on every call. Tracking info always reads __typename and a non-null requestId. It adds gameId
 * and gameUnifiedEntityId only when its typename is PinotGamesSdkPageTrackingInfo.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PinotPageTrackingInfo
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.skipPast

// Compiled GraphQL selections for a games SDK page and its tracking info
object PinotPageFragmentSelections {
    /**
     * Both game fields are nullable, so an SDK tracking node may omit either one.
     */
    private val fields_trackingInfo_onPinotGamesSdkPageTrackingInfo = listOf(
        CompiledField.Builder("gameId", nativeInvoke.type).build(),
        CompiledField.Builder("gameUnifiedEntityId", nativeInvoke.type).build()
    )

    /**
     * expires is returned under the response key expiresTime. Among the page's own scalars, only
     * id is non-null. version, sessionId and displayString may all be null.
     */
    private val fields = listOf(
        CompiledField.Builder("expires", skipPast.type).alias("expiresTime").build(),
        CompiledField.Builder("id", nativeInvoke.type.notNull()).build(),
        CompiledField.Builder("version", InterfaceProxyHelper.metric).build(),
        CompiledField.Builder("sessionId", nativeInvoke.type).build(),
        CompiledField.Builder("displayString", InterfaceProxyHelper.metric).build(),
        CompiledField.Builder("trackingInfo", PinotPageTrackingInfo.putMetric.getMetric()).selections(
            listOf(
                CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
                CompiledField.Builder("requestId", nativeInvoke.type.notNull()).build(),
                CompiledFragment.Builder("PinotGamesSdkPageTrackingInfo", listOf("PinotGamesSdkPageTrackingInfo")).selections(fields_trackingInfo_onPinotGamesSdkPageTrackingInfo).build()
            )
        ).build()
    )

    /**
     * Takes no arguments and builds nothing. Each call returns the list built once in fields.
     */
    @JvmStatic
    @JvmName(name = "getMetric")
    fun getMetric(): List<CompiledSelection> {
        return fields
    }
}
