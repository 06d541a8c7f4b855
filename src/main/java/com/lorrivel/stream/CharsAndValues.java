/*
 * Mutable holder for two ints and two chars in public fields, with no behavior.
 */
package com.lorrivel.stream;

public final class CharsAndValues {
    public int firstValue;
    public char firstChar;
    public int secondValue;
    public char secondChar;
}
