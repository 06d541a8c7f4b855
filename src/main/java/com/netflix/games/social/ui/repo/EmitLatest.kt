package com.netflix.games.social.ui.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the value fetched from [controller].
 */
internal suspend fun FlowCollector<Any?>.emitLatest(controller: SocialController) {
    // Emits once per call; the collector accepts null.
    emit(SocialController.fetchLatest(controller))
}
