package com.netflix.games.performance.crashreporting;

import android.content.Context;

import com.netflix.mediaclient.android.app.AppListener;
import com.netflix.mediaclient.service.config.ServiceConfig;

import org.jetbrains.annotations.NotNull;

public interface CrashReporter extends CrashReportingApi {
   @NotNull
   CrashReporterConfig createConfig(@NotNull Context context);

   @NotNull
   String version();

   void addListener(@NotNull ConfigChangeListener listener);

   /**
    * Every argument must be non-null, but setKey below accepts a null key.
    */
   void init(@NotNull Context context, @NotNull String appKey, @NotNull AppListener listener, @NotNull ServiceConfig config);

   void setKey(String appKey);
}
