// Stand-in for the hidden-string block decoder's state and key schedule: it carries the fields the callers set and read, and decodes nothing.
package com.lorrivel.state;

public final class BlockState {
    public int index;
    public int left;
    public int right;

    /** Keys are used as given: no schedule is prepared. */
    public static void prepareKeys(int[] keys) {
    }

    /** The block round function is not part of this program, so no block is decoded. */
    public static int scramble(int half) {
        throw new UnsupportedOperationException("hidden string block round function is not available");
    }
}
