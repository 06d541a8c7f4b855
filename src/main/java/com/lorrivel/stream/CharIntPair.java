/*
 * Mutable holder for one int and one char in public fields, with no behavior.
 */
package com.lorrivel.stream;

public final class CharIntPair {
    public int value;
    public char character;
}
