/*
 * Immutable holder of a required first Slot and an optional second Slot.
 */
package com.netflix.msl.client.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SlotPair {

    @NonNull
    private final Slot _first;

    @Nullable
    private final Slot _second;

    /**
     * The only constructor sets the second slot to null, so second() always returns null.
     */
    public SlotPair(@NonNull Slot first) {
        this._first = first;
        this._second = null;
    }

    public @NonNull
    Slot first() {
        return _first;
    }

    public @Nullable
    Slot second() {
        return _second;
    }

    /**
     * Compares owners with ==, and returns null on a mismatch.
     */
    public @Nullable
    Slot firstFor(@NonNull Slot.Owner owner) {
        if (_first.owner() == owner) {
            return _first;
        } else {
            return null;
        }
    }
}
