/*
 * Takes messages through a Kotlin suspending emit and exposes a non-null Flow for collecting.
 */
package com.netflix.depp.impl.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface Emitter {
   Object emit(@NotNull Object message, @NotNull Continuation<? super Unit> scope);

   @NotNull
   Flow<?> flow();
}
