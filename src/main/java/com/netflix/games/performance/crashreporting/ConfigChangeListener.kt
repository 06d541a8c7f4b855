package com.netflix.games.performance.crashreporting

/**
 * Told each new crash-reporter configuration (foreground state, player id).
 */
fun interface ConfigChangeListener {
    fun onConfigChanged(config: CrashReporterConfig)
}
