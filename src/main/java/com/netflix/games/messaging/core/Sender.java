/*
 * Sends non-null string messages and exposes a payload string.
 */
package com.netflix.games.messaging.core;

import org.jetbrains.annotations.NotNull;

public interface Sender {
   String payload();

   void send(@NotNull String message);
}
