/*
 * Category for grouped statuses, with Default as its only case.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

sealed interface Category {
    object Default : Category
}
