/*
 * Each emission of a registered notification's flow appends it to the manager's queue, then fires
 * the signal so a running drain can show it.
 */
package com.netflix.nfgsdk.internal.sdknotification

import com.netflix.nfgsdk.internal.sdknotification.d.NotificationRepository as SdkNotification

import kotlinx.coroutines.flow.FlowCollector

internal class QueueEventCollector(
    private val owner: SdkNotificationManager,
    private val metrics: SdkNotification,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        owner.queue.add(metrics)
        owner.signal.emit(Unit)
    }
}
