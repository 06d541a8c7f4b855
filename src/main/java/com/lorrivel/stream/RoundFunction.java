package com.lorrivel.stream;

public final class RoundFunction {
    public int first;
    public int second;
    public int third;

    public static int substitute(int value) {
        int[][] lookup = KeySchedule.shared.sBoxes;

        // F = ((S0[a] + S1[b]) ^ S2[c]) + S3[d] over the bytes a, b, c, d of the input
        return (lookup[0][value >>> 24 & 255] +
                lookup[1][value >>> 16 & 255] ^
                lookup[2][value >>> 8 & 255]) +
               lookup[3][value & 255];
    }

    public static void reverse(int[] key) {
        int val;
        for (int i = 0, n = key.length; i < n / 2; i++) {
            val = key[i];
            key[i] = key[n-i-1];
            key[n-i-1] = val;
        }
    }
}
