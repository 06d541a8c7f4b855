/*
 * Provides the Feistel block routine used by the stream decryptor. One call transforms a pair of
 * 32-bit words using a subkey array and four S-boxes, then writes the result into a two-element
 * array supplied by the caller.
 */
package com.lorrivel.stream;

public abstract class CipherCore {
    /**
     * Reverses an array in place by swapping ends toward the middle; applying it twice restores
     * the original order.
     */
    private static void reverseKey(int[] data) {
        int val;
        for (int i = 0, n = data.length; i < n / 2; i++) {
            val = data[i];
            data[i] = data[n-i-1];
            data[n-i-1] = val;
        }
    }

    /**
     * Runs a Blowfish-style Feistel network over one block; decryption uses the subkeys in reverse order.
     */
    public static void processBlock(int left, int right, boolean encrypt, int rounds, int[] subkeys,
                                    int[][] sBoxes, int[] alignedBlock) {
        // Decryption reverses subkeys in place and reverses them back below, so the caller's array
        // is changed for the duration of the call.
        if (!encrypt) {
            reverseKey(subkeys);
        }

        int i = 0;
        while (i < rounds) {
            int mixed = left ^ subkeys[i];
            // The unsigned shift by 24 already yields 0 to 255 without masking, while the other
            // bytes are masked with 255.
            int sum = sBoxes[0][mixed >>> 24] + sBoxes[1][mixed >>> 16 & 255];
            left = right ^ (sBoxes[2][mixed >>> 8 & 255] ^ sum) + sBoxes[3][mixed & 255];
            i++;
            right = mixed;
        }

        // The last two entries whiten the output; after the reversal for decryption, these were
        // the array's first two.
        int outRight = left ^ subkeys[subkeys.length - 2];
        int outLeft = right ^ subkeys[subkeys.length - 1];
        if (!encrypt) {
            reverseKey(subkeys);
        }

        alignedBlock[0] = outLeft;
        alignedBlock[1] = outRight;
    }
}
