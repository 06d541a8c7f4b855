/*
 * Minimal read contract that pairs a size with a name.
 */
package com.netflix.games.data.model;

public interface Summary {
   int size();

   String name();
}
