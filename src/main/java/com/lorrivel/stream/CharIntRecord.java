/*
 * Mutable record of five ints and two chars in public fields, with no behavior.
 */
package com.lorrivel.stream;

public final class CharIntRecord {
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public char firstChar;
    public int fifthValue;
    public char secondChar;
}
