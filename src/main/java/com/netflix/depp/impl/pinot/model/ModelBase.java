/*
 * Read-only model contract with a size, a label, a required id and a boxed rank.
 */
package com.netflix.depp.impl.pinot.model;

import org.jetbrains.annotations.NotNull;

public interface ModelBase {
   int size();

   String label();

   @NotNull
   String id();

   Integer rank();
}
