package com.netflix.mediaclient.service.deviceauth

/**
 * When the device's keys are verified; the agent verifies them once MSL first uses them.
 */
enum class VerifyMode {
    DELAYED_VERIFY
}
