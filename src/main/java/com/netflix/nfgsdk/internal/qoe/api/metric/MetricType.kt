/*
 * Names six measured metric kinds: frame rate, CPU, battery and three memory kinds.
 */
package com.netflix.nfgsdk.internal.qoe.api.metric

enum class MetricType {
    FPS,
    CPU,
    Battery,
    SystemMemory,
    RuntimeMemory,
    ProcessMemory
}
