/*
 * Declares a source that yields a non-null SlotPair and reports a count.
 */
package com.netflix.msl.client.api;

import androidx.annotation.NonNull;

public interface PairSource {

    @NonNull
    SlotPair pair();

    int count();
}
