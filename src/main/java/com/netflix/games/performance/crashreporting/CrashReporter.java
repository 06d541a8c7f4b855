package com.netflix.games.performance.crashreporting;

import android.content.Context;

import com.netflix.mediaclient.android.app.AppVisibilityObserver;
import com.netflix.mediaclient.service.config.ConfigAgent;

import org.jetbrains.annotations.NotNull;

public interface CrashReporter extends CrashReportingApi {
   @NotNull
   CrashReporterConfig getCrashReporterConfig(@NotNull Context context);

   @NotNull
   String getSymbolicationId();

   void registerConfigChangeListener(@NotNull ConfigChangeListener listener);

   /**
    * Every argument must be non-null, but updatePlayerId below accepts a null id.
    */
   void initialize(@NotNull Context context, @NotNull String appKey, @NotNull AppVisibilityObserver listener, @NotNull ConfigAgent config);

   void updatePlayerId(String appKey);

   /** The process's reporter (MetricsHolder's), as the access service reaches it. */
   static CrashReporter getInstance() {
      return MetricsHolder.getCrashReporter();
   }

   /** The same as updatePlayerId, under the name the access service calls. */
   default void setPlayerId(String playerId) {
      updatePlayerId(playerId);
   }
}
