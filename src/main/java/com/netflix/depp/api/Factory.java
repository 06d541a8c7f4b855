/*
 * Turns a Holder of fragment data into a Wrapped typed by both the data and the holder.
 */
package com.netflix.depp.api;

import com.apollographql.apollo3.api.Fragment;

import org.jetbrains.annotations.NotNull;

public interface Factory {
   <T extends Fragment.Data, U extends Holder<T>> Wrapped<T, U> wrap(@NotNull Holder<T> item);
}
