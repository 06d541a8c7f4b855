package com.netflix.depp.api;

import com.apollographql.apollo3.api.w_2;

import org.jetbrains.annotations.NotNull;

/**
 * U is chosen by the caller, not derived from the argument, so the Wrapped result's second type is
 * unchecked.
 */
public interface Factory {
   <T extends w_2, U extends Holder<T>> Wrapped<T, U> wrap(@NotNull Holder<T> item);
}
