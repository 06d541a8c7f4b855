package com.netflix.depp.api;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.apollographql.apollo3.api.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * Each method takes the same handlers (list context) and a Holder, plus the Compose scope, state or modifier
 * it needs.
 */
public interface Renderer {
   /**
    * Must return a non-null LazyListEntry (placement); the item Holder itself carries no non-null annotation.
    */
   @NotNull
   <T extends Fragment.Data> LazyListEntry renderItems(@NotNull DeppHandlers listContext, @NotNull LazyListScope scope, Holder<T> item);

   <T extends Fragment.Data> void renderRow(@NotNull DeppHandlers listContext, @NotNull Holder<T> item, @NotNull LazyListState state, Composer composer, int index);

   <T extends Fragment.Data> void renderBox(@NotNull DeppHandlers listContext, Holder<T> item, @NotNull Modifier modifier, Composer composer, int index);

   <T extends Fragment.Data> void render(@NotNull DeppHandlers listContext, Holder<T> item, Composer composer, int index);
}
