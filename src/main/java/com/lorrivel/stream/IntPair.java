/*
 * Mutable holder for two ints in public fields, with no behavior.
 */
package com.lorrivel.stream;

public final class IntPair {
    public int first;
    public int second;
}
