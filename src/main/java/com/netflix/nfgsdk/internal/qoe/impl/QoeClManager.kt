/*
 * Builds the QoE feature set for one process by sampling each feature against a single random
 * threshold. Navigation tracking, validity checking and the metric collectors are each enabled
 * when their configured percentage reaches the threshold. The enabled pieces are wired as
 * listeners on one ActivityLifecycleDispatcher. UI visibility reaches that dispatcher through the
 * render session listener's resume and pause hooks or, when navigation is not sampled, through
 * UiVisibilityManager.
 */
package com.netflix.nfgsdk.internal.qoe.impl

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.qoe.api.getBatteryPercent
import com.netflix.nfgsdk.internal.qoe.api.getCpuPercent
import com.netflix.nfgsdk.internal.qoe.api.getFpsPercent
import com.netflix.nfgsdk.internal.qoe.api.getMemoryPercent
import com.netflix.nfgsdk.internal.qoe.api.getNavigationPercent
import com.netflix.nfgsdk.internal.qoe.api.getValidityPercent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.nfgsdk.internal.qoe.api.LifecycleDispatcher
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.QoeMetricsConfig
import com.netflix.nfgsdk.internal.qoe.api.validity.QoeValidity
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationLevelTracker
import com.netflix.nfgsdk.internal.qoe.impl.navigation.RenderSessionData
import com.netflix.nfgsdk.internal.qoe.impl.navigation.RenderSessionListener
import com.netflix.nfgsdk.internal.qoe.impl.collector.MetricCollector
import com.netflix.nfgsdk.internal.qoe.impl.validity.ValidityChecker
import kotlin.random.Random

class QoeClManager(
    context: Context,
    platform: NetflixPlatform,
    config: QoeMetricsConfig
) : QoeManager {

    /**
     * Drawn once in the range 1..100 and reused for every feature, so sampling is nested: a
     * process that passes a 10% check also passes any check of 10% or more.
     */
    private val threshold = Random.nextInt(100) + 1

    private val dispatcher: LifecycleDispatcher = ActivityLifecycleDispatcher(context)

    private var navigationTracker: NavigationLevelTracker? = null

    override val navigation: NavigationLevelTracker?
        get() = navigationTracker

    private var validityChecker: QoeValidity? = null

    override val validity: QoeValidity?
        get() = validityChecker

    init {
        // The render session listener is added before any metric collector, so it handles each
        // lifecycle event first.
        if (isSampled(config.getNavigationPercent())) {
            val listener = RenderSessionListener(
                data = RenderSessionData(),
                onResume = { dispatcher.notifyUiVisible() },
                onPause = { dispatcher.notifyUiHidden() })

            dispatcher.addListener(listener)
            navigationTracker = listener
        } else {
            // Without a navigation tracker, visibility changes come from UiVisibilityManager
            // instead, so the dispatcher still gets notifyUiVisible and notifyUiHidden.
            UiVisibilityManager.registerUiVisibilityChangeListener(object : UiVisibilityManager.UiVisibilityListener {

                override fun onNetflixUiVisibilityChange(isVisible: Boolean) {
                    if (isVisible) {
                        dispatcher.notifyUiVisible()
                    } else {
                        dispatcher.notifyUiHidden()
                    }
                }
            })
        }

        if (isSampled(config.getValidityPercent())) {
            validityChecker = ValidityChecker()
        }

        // Sampled collectors are gathered into one list and handed to a single MetricCollector
        // listener; inside apply, this is that list.
        mutableListOf<LifecycleDispatcher.Listener>().apply {

            if (isSampled(config.getFpsPercent())) {
                add(MetricCollector.fpsCollector())
            }

            if (isSampled(config.getCpuPercent())) {
                add(MetricCollector.cpuCollector())
            }

            if (isSampled(config.getBatteryPercent())) {
                add(MetricCollector.batteryCollector())
            }

            if (isSampled(config.getMemoryPercent())) {
                addAll(MetricCollector.memoryCollectors())
            }

            // When no collector is sampled, no MetricCollector is created or registered.
            if (isNotEmpty()) {
                dispatcher.addListener(
                    MetricCollector(
                        context = context,
                        platform = platform,
                        enable = true,
                        collectors = this
                    )
                )
            }
        }
    }

    /**
     * Example: with threshold 37, a percentage of 40 passes and 25 fails; 0 always fails and 100
     * always passes.
     */
    private fun isSampled(samplingPercentage: Int): Boolean {
        val value = threshold <= samplingPercentage
        Log.debug(logTag, "threshold($threshold) <= samplingPercentage($samplingPercentage) || BuildConfig.ENABLE_QOE_CL(false = $value)")
        return value
    }

    companion object : LogTag("QoeClManager")
}
