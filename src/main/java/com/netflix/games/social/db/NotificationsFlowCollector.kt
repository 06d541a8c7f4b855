package com.netflix.games.social.db

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list of notification entries to notification data
 * and passes it downstream.
 */
class NotificationsFlowCollector<T>(
        private val downstream: FlowCollector<Any?>,
        private val dao: SocialDao): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only that value is a List; element types are not checked here.
        val dbNotification = value as List<SocialPlayerEntry>
        downstream.emit(with(dao) { dbNotification.toNotificationData() })
    }
}
