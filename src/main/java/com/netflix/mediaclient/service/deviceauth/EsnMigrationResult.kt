package com.netflix.mediaclient.service.deviceauth

/**
 * Whether the ESN the device gives now differs from the one saved before (an L3 to L3 change).
 */
enum class EsnMigrationResult {
    NO_ESN_MIGRATION_L3,
    ESN_MIGRATION_L3_2_L3
}
