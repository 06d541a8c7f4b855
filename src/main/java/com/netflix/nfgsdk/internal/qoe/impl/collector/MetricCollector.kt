package com.netflix.nfgsdk.internal.qoe.impl.collector

import android.content.Context
import android.os.BatteryManager
import android.os.Process
import android.os.SystemClock
import android.view.Choreographer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.LifecycleDispatcher

/**
 * The sampled performance collectors of the QoE manager (QoeClManager): while [enable] is on, each
 * lifecycle event of the SDK screens and each SDK UI show or hide goes to every collector. A
 * collector measures from the UI shown to the UI hidden and writes what it measured to the log.
 */
class MetricCollector(
    private val context: Context,
    private val platform: NetflixPlatform,
    private val enable: Boolean,
    private val collectors: List<LifecycleDispatcher.Listener>,
) : LifecycleDispatcher.Listener {

    override fun onActivityResumed(activity: NetflixActivity) {
        if (enable) collectors.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: NetflixActivity) {
        if (enable) collectors.forEach { it.onActivityPaused(activity) }
    }

    override fun onUiVisible() {
        if (enable) collectors.forEach { it.onUiVisible() }
    }

    override fun onUiHidden() {
        if (enable) collectors.forEach { it.onUiHidden() }
    }

    companion object {
        private const val TAG = "nf_qoe_metrics"

        /** Frames drawn per second while the SDK UI is shown (the main thread's Choreographer). */
        fun fpsCollector(): LifecycleDispatcher.Listener = object : LifecycleDispatcher.Listener {
            private var frames = 0
            private var since = 0L
            private var counting = false
            private val callback = object : Choreographer.FrameCallback {
                override fun doFrame(frameTimeNanos: Long) {
                    if (!counting) return
                    frames++
                    Choreographer.getInstance().postFrameCallback(this)
                }
            }

            override fun onUiVisible() {
                frames = 0
                since = SystemClock.elapsedRealtime()
                counting = true
                Choreographer.getInstance().removeFrameCallback(callback)
                Choreographer.getInstance().postFrameCallback(callback)
            }

            override fun onUiHidden() {
                if (!counting) return
                counting = false
                val seconds = (SystemClock.elapsedRealtime() - since) / 1000.0
                if (seconds > 0) Log.d(TAG, "fps=${frames / seconds}")
            }
        }

        /** The share of the shown time that this process spent on the CPU. */
        fun cpuCollector(): LifecycleDispatcher.Listener = object : LifecycleDispatcher.Listener {
            private var cpuStart = 0L
            private var wallStart = 0L

            override fun onUiVisible() {
                cpuStart = Process.getElapsedCpuTime()
                wallStart = SystemClock.elapsedRealtime()
            }

            override fun onUiHidden() {
                val wall = SystemClock.elapsedRealtime() - wallStart
                if (wall > 0) Log.d(TAG, "cpu=${(Process.getElapsedCpuTime() - cpuStart) * 100 / wall}%")
            }
        }

        /** The battery level when the SDK UI is shown and when it is hidden. */
        fun batteryCollector(): LifecycleDispatcher.Listener = object : LifecycleDispatcher.Listener {
            private var battery: BatteryManager? = null
            private var levelShown = -1

            override fun onActivityResumed(activity: NetflixActivity) {
                battery = activity.getSystemService(BatteryManager::class.java)
            }

            override fun onUiVisible() {
                levelShown = battery?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
            }

            override fun onUiHidden() {
                val level = battery?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: return
                Log.d(TAG, "battery=$levelShown%..$level%")
            }
        }

        /** The heap in use when the SDK UI is hidden, and the most it may grow to. */
        fun memoryCollectors(): List<LifecycleDispatcher.Listener> = listOf(
            object : LifecycleDispatcher.Listener {
                override fun onUiHidden() {
                    val runtime = Runtime.getRuntime()
                    Log.d(TAG, "heapUsed=${runtime.totalMemory() - runtime.freeMemory()} heapMax=${runtime.maxMemory()}")
                }
            }
        )
    }
}
