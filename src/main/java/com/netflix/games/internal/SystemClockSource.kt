/*
 * Implements ClockSource by delegating to the JVM and Android system clocks and to CpuMetrics;
 * procFileContent takes its own fresh CPU sample rather than reusing one from cpuSample.
 */
package com.netflix.games.internal

import android.annotation.SuppressLint
import android.os.SystemClock
import com.netflix.mediaclient.util.CpuMetrics
import com.netflix.mediaclient.util.ProcFileReader

@SuppressLint("ProblematicSystemTimeUsage")
class SystemClockSource : ClockSource {
    override fun nanoTime() = System.nanoTime()
    override fun currentTimeMillis() = System.currentTimeMillis()
    override fun cpuSample() = CpuMetrics.sample()
    override fun procFileContent(): String = ProcFileReader.read(CpuMetrics.sample())
    override fun elapsedRealtime() = SystemClock.elapsedRealtime()
}
