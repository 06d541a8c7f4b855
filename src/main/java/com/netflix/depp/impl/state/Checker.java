/*
 * A Kotlin suspending check of an item against a list scroll state that resolves to a Boolean.
 */
package com.netflix.depp.impl.state;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Checker {
   Object check(@NotNull LazyListState state, @NotNull Object item, @NotNull Continuation<? super Boolean> scope);
}
