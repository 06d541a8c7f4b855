/*
 * View commands: refresh, reset, and update keyed by a metric name.
 */
package com.netflix.games.social.ui.presenter;

import org.jetbrains.annotations.NotNull;

public interface MetricsView {

  void refresh();

  void update(@NotNull String metricName);

  void reset();
}
