package com.netflix.mediaclient.util

/**
 * The device's performance tier, as the SDK's metrics sources report it; image requests pick their
 * size from it.
 */
enum class SystemMetrics {
    LOW,
    MEDIUM,
    HIGH,
}
