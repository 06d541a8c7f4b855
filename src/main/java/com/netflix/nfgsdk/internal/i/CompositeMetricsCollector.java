/*
 * Contract for a named collector whose gathered state can be cleared.
 */
package com.netflix.nfgsdk.internal.i;

import org.jetbrains.annotations.NotNull;

public interface CompositeMetricsCollector {

    @NotNull
    String getName();

    void setName(String name);

    void reset();
}
