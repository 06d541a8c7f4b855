/*
 * Emits a fixed AchievementCount(2, 10) into a LiveData builder scope as sample data.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.lifecycle.LiveDataScope

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount

private suspend fun LiveDataScope<AchievementCount>.discoveryHomePortraitPreviewEffect1() {
    emit(AchievementCount(2, 10))
}
