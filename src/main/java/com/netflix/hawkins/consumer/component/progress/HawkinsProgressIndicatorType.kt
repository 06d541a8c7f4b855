package com.netflix.hawkins.consumer.component.progress

/**
 * Enum to represent the type of a progress indicator
 */
enum class HawkinsProgressIndicatorType {
    /**
     * Each type selects its own progress color token, and Brand is the default when no type is
     * passed.
     */
    Brand,
    Standard
}
