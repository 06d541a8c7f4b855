/*
 * A suspending readiness check that resolves to a Boolean.
 */
package com.netflix.games.status;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Readiness {
   Object isReady(@NotNull Continuation<? super Boolean> scope);
}
