/*
 * Logs InGameEvent objects and attaches string tags given as context and value pairs.
 */
package com.netflix.games.performance.telemetry;

import org.jetbrains.annotations.NotNull;

public interface TelemetryLogger {
   void log(@NotNull InGameEvent event);

   void tag(@NotNull String context, @NotNull String value);
}
