package com.netflix.games.performance.crashreporting

/**
 * What [CrashReportingWrapper] hands each call to: both APIs, before the wrapper's attachment gate.
 */
interface CrashReportingDelegate : CrashReportingApi, CrashReportingExtendedApi
