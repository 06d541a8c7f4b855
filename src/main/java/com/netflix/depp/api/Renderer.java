package com.netflix.depp.api;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.apollographql.apollo3.api.w_2;

import org.jetbrains.annotations.NotNull;

/**
 * Each method takes the same ListContext and a Holder, plus the Compose scope, state or modifier
 * it needs.
 */
public interface Renderer {
   /**
    * Must return a non-null Placement; the item Holder itself carries no non-null annotation.
    */
   @NotNull
   <T extends w_2> Placement renderItems(@NotNull ListContext listContext, @NotNull LazyListScope scope, Holder<T> item);

   <T extends w_2> void renderRow(@NotNull ListContext listContext, @NotNull Holder<T> item, @NotNull LazyListState state, Composer composer, int index);

   <T extends w_2> void renderBox(@NotNull ListContext listContext, Holder<T> item, @NotNull Modifier modifier, Composer composer, int index);

   <T extends w_2> void render(@NotNull ListContext listContext, Holder<T> item, Composer composer, int index);
}
