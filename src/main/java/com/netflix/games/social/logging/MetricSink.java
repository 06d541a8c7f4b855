/*
 * Receives logged user actions and impressions, each tagged with an app view, an event name and a
 * detail string that is not marked @NotNull.
 */
package com.netflix.games.social.logging;

import com.netflix.cl.model.AppView;

import org.jetbrains.annotations.NotNull;

public interface MetricSink {

  public void logAction(@NotNull AppView appView, @NotNull String event, String detail);

  public void logImpression(@NotNull AppView appView, @NotNull String event, String detail);
}
