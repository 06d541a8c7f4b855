/*
 * Drains the shared notification queue onto one activity each time the signal fires, after waiting
 * in half-second steps while the welcome message shows.
 */
package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationDrainCollector(
    private val owner: SdkNotificationManager,
    private val activity: Activity,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        while (owner.infoProvider.isWelcomeMessageShowing(activity)) delay(500L)
        while (owner.queue.size > 0) {
            owner.queue.poll()?.let { metrics -> owner.showNotification(metrics) }
        }
    }
}
