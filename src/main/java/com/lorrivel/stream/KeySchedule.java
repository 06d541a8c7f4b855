// Stand-in for the cipher streams' key schedule: it only holds the subkey and S-box tables the callers read, left empty; it expands no key and decodes nothing.
package com.lorrivel.stream;

public final class KeySchedule {
    public static final KeySchedule shared = new KeySchedule(new int[0], 16, true, false);

    public final int[] subkeys;
    public final int[][] sBoxes;

    public KeySchedule(int[] key, int rounds, boolean forDecryption, boolean reserved) {
        subkeys = new int[rounds + 2];
        sBoxes = new int[4][256];
    }
}
