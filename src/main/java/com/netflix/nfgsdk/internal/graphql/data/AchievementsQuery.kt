/*
 * Defines the variable-free Achievements GraphQL query. Its response is parsed by
 * AchievementsResponseAdapter into a list of achievement fragments. The query's field shape comes
 * from Achievements.selections under the QueryType root.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AchievementsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Achievement as AchievementFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.Achievements
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

class AchievementsQuery : Query<AchievementsQuery.Data> {
    override fun adapter(): Adapter<Data> = AchievementsResponseAdapter.AchievementsAdapter.obj()

    /**
     * This always throws IllegalStateException, so callers must use id() and name() and never read
     * query text.
     */
    override fun document(): String =
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * The fixed id is the same for every instance, because the query has no arguments.
     */
    override fun id(): String = "4561eab1-b795-4e82-8767-b99884dd8663"

    override fun name(): String = "Achievements"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type).selections(Achievements.selections).build()

    /**
     * Nothing is written here because the query takes no variables.
     */
    override fun serializeVariables(writer: JsonWriter,
                                    customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * Entries may be null, so consumers must skip null items even when the list itself is present.
     */
    data class Data(val ngpAchievements: List<NgpAchievement?>) : Query.Data

    /**
     * Each item carries its GraphQL __typename next to the shared Achievement fragment data.
     */
    data class NgpAchievement(val __typename: String, val ngpAchievementFragment: AchievementFragment)

    companion object
}
