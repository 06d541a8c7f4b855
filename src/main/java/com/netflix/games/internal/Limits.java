/*
 * A named set of long limits: maxSize, minSize, capacity and ttl.
 */
package com.netflix.games.internal;

import org.jetbrains.annotations.NotNull;

public interface Limits {
   long maxSize();

   long minSize();

   long capacity();

   @NotNull
   String name();

   long ttl();
}
