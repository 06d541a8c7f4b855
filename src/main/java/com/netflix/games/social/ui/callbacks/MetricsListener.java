/*
 * Listener for list notifications. Of its five methods, only `onSelected` carries data, an
 * `ActionEvent`.
 */
package com.netflix.games.social.ui.callbacks;

import org.jetbrains.annotations.NotNull;

public interface MetricsListener {
  void onSet();

  void onUpdate();

  void onSelected(@NotNull ActionEvent event);

  void onReady();

  void onDiff();
}
