/*
 * Holds one achievement's title, locked and unlocked descriptions and icons, creation time and
 * optional locked sort order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class AchievementDefinition (
    val title: String,
    val lockedDescription: String,
    val lockedIconUrl: Any?,
    val unlockedDescription: String,
    val unlockedIconUrl: Any?,
    val createdAt: Any?,
    val lockedSortOrder: Int?
) : Fragment.Data
