// Stand-in for the hidden-string decoder's state holder: it only carries the fields the callers set and read, and decodes nothing.
package com.lorrivel.strings;

public final class CipherState {
    public int position;
    public int offset;

    /** Leaves the characters as given: nothing is decoded. */
    public static char[] permute(long key, char[] chars, int offset) {
        return chars == null ? new char[0] : chars;
    }
}
