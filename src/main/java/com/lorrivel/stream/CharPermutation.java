package com.lorrivel.stream;

public final class CharPermutation {
    public int first;
    public int second;

    /**
     * Moves up to four characters whose bit in indexes equals val to the front; the others follow from index 4.
     */
    public static char[] permute(long indexes, char[] chars, int val) {
        int div = 4;
        char[] newCharBuffer = new char[chars.length];
        for (int i = 0, left = 0, right = 4; i < chars.length; i++) {
            if ((indexes >>> i & 1) == val && left < div) {
                newCharBuffer[left++] = chars[i];
            }
            else {
                if (right < newCharBuffer.length) {
                    newCharBuffer[right++] = chars[i];
                    continue;
                }
                newCharBuffer[left++] = chars[i];
            }
        }
        return newCharBuffer;
    }
}
