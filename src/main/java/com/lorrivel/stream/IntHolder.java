/*
 * Mutable box around one int in a public field, with no behavior.
 */
package com.lorrivel.stream;

public final class IntHolder {
    public int value;
}
