/*
 * Exposes a single boolean telemetry switch through isEnabled.
 */
package com.netflix.games.performance.telemetry;

public interface TelemetryState {
   boolean isEnabled();
}
