// Stand-in for the hidden-string decoder's block state: fields the callers use, and helpers that decode nothing.
package com.app.cipher;

public final class CipherState {
    public int index;
    public int left;
    public int right;

    /** Reverses the order of the given array in place. */
    public static void reverse(int[] values) {
        for (int i = 0, j = values.length - 1; i < j; i++, j--) {
            int swap = values[i];
            values[i] = values[j];
            values[j] = swap;
        }
    }

    /** Returns its input unchanged: this stand-in substitutes nothing. */
    public static int substitute(int value) {
        return value;
    }
}
