/*
 * Exposes one non-null fragment data value, the item that Renderer and Factory take.
 */
package com.netflix.depp.api;

import com.apollographql.apollo3.api.Fragment;

import org.jetbrains.annotations.NotNull;

public interface Holder<T extends Fragment.Data> {
   @NotNull
   T value();
}
