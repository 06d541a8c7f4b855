/*
 * Describes the growthPlayerSupportUrl query field, which takes two arguments and selects only the
 * url of its result.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.GrowthPlayerSupportUrl
import com.netflix.nfgsdk.internal.graphql.data.type.Url

object GrowthSupportQueries {

    private val urlSelection: List<CompiledSelection> = listOf(
        CompiledField.Builder("url", Url.type).build()
    )

    /**
     * Both arguments are bound to operation variables of the same names, contextInput and input,
     * so a caller's variables must carry both names.
     */
    val growthPlayerSupportRequestSelection: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "growthPlayerSupportUrl",
            GrowthPlayerSupportUrl.metric
        )
            .arguments(
                listOf(
                    CompiledArgument("contextInput", CompiledVariable("contextInput")),
                    CompiledArgument("input", CompiledVariable("input"))
                )
            )
            .selections(urlSelection)
            .build()
    )

}
