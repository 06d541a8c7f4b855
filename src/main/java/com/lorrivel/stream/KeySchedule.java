// Stand-in for the hidden-resource decoder's key schedule: it holds the tables the stream reads, all zero, and derives nothing from the key.
package com.lorrivel.stream;

public final class KeySchedule {
    public static final KeySchedule shared = new KeySchedule(null, 16, false, false);

    public final int[] subkeys;
    public final int[][] sBoxes = new int[4][256];

    public KeySchedule(Object key, int rounds, boolean initialize, boolean reverse) {
        subkeys = new int[rounds + 2];
    }
}
