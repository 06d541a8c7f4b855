package com.netflix.games.metrics

/**
 * The metrics of the SDK's public API calls, handed to the API implementations by their factory.
 */
interface ApiMetrics
