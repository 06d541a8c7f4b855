package com.lorrivel.stream;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a stream of 8-byte TEA blocks. The last byte of the final block gives its padding.
 */
public final class TeaInputStream extends FilterInputStream {
    private int nextByte = Integer.MAX_VALUE;
    private int blockCounter = 1;
    private byte[] block = new byte[8];
    private byte[] chainBlock = new byte[8];
    private byte[] savedCipherBlock = new byte[8];
    private int rounds;
    private int mode;
    private int key0;
    private int key1;
    private int key2;
    private int key3;
    private int blockLength = 8;
    private int position = 8;
    private final int encryptedBlocksPerCycle;
    private final int cycleLength;
    private static final short DELTA;

    static {
        // (√5 - 1) / 2 scaled by 2^16, truncated to a short
        DELTA = (short)(int)((Math.sqrt(5) - 1.0) * Math.pow(2.0, 15.0));
    }

    private void decryptBlock() {
        // mode 3 chains blocks (CBC)
        if (mode == 3) {
            System.arraycopy(block, 0, savedCipherBlock, 0, block.length);
        }
        int v0 = (block[0] << 24 & 0xFF000000) + (block[1] << 16 & 0xFF0000)
                + (block[2] << 8 & 0xFF00) + (block[3] & 0xFF);
        int v1 = (block[4] << 24 & 0xFF000000) + (block[5] << 16 & 0xFF0000)
                + (block[6] << 8 & 0xFF00) + (block[7] & 0xFF);
        int len = rounds;
        for (int i = 0; i < len; i++) {
            v1 -= (len - i) * DELTA + v0 ^ (v0 << 4) + key2 ^ (v0 >>> 5) + key3;
            v0 -= (v1 << 4) + key0 ^ DELTA * (len - i) + v1 ^ (v1 >>> 5) + key1;
        }
        block[0] = (byte) (v0 >> 24);
        block[1] = (byte) (v0 >> 16);
        block[2] = (byte) (v0 >> 8);
        block[3] = (byte) v0;
        block[4] = (byte) (v1 >> 24);
        block[5] = (byte) (v1 >> 16);
        block[6] = (byte) (v1 >> 8);
        block[7] = (byte) v1;

        if (mode == 3) {
            for (int i = 0; i < 8; ++i) {
                block[i] ^= chainBlock[i];
            }
            System.arraycopy(savedCipherBlock, 0, chainBlock, 0, savedCipherBlock.length);
        }
    }

    private int fillBlock() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }
        if (position == 8) {
            block[0] = (byte) nextByte;
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int v = 1;
            do {
                int len = in.read(block, v, 8 - v);
                if (len <= 0) {
                    break;
                }
                v += len;
            } while (v < 8);

            if (v < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            // Only the first encryptedBlocksPerCycle blocks of every cycle are encrypted
            if (encryptedBlocksPerCycle == cycleLength) {
                decryptBlock();
            } else {
                if (blockCounter <= encryptedBlocksPerCycle) {
                    decryptBlock();
                }
                if (blockCounter < cycleLength) blockCounter++;
                else blockCounter = 1;
            }

            nextByte = in.read();
            position = 0;
            blockLength = nextByte < 0 ? 8 - (block[7] & 0xFF) : 8;
        }

        return blockLength;
    }

    @Override
    public final int read(byte[] arr, int start, int len) throws IOException {
        for (int v = start, end = start + len; v < end; v++) {
            fillBlock();
            if (position >= blockLength) {
                return v == start ? -1 : len - (end - v);
            }
            arr[v] = block[position++];
        }
        return len;
    }

    /**
     * Returns the number of bytes left in the current decrypted block.
     *
     * @throws IOException if an IO error occurs
     */
    @Override
    public final int available() throws IOException {
        fillBlock();
        return blockLength - position;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        fillBlock();
        return position >= blockLength ? -1 : block[position++] & 0xFF;
    }

    @Override
    public final long skip(long len) throws IOException {
        long v = 0;
        for (; v < len && read() != -1; v++);
        return v;
    }

    public TeaInputStream(InputStream in, int[] key, int keyFactor, byte[] iv, int rounds, int mode) {
        this(in, key, keyFactor, iv, rounds, mode, (byte) 0);
    }

    /**
     * Constructs a TeaInputStream, with a buffer size of 4kb for the given input stream.
     *
     * @param key TEA key material
     * @param keyFactor value mixed into the key (0 derives the key from the key material alone)
     * @param rounds the number of TEA rounds to perform, clamped to 5..16
     * @param mode 3 enables block chaining with the given iv
     */
    private TeaInputStream(InputStream in, int[] key, int keyFactor, byte[] iv, int rounds, int mode, byte dummy) {
        super(new BufferedInputStream(in, 1024 * 4));
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;
        if (mode == 3) {
            System.arraycopy(iv, 0, chainBlock, 0, 8);
        }

        long v = (long) key[0] & 0xFFFFFFFFL;
        v <<= 32;
        v |= (long) key[1] & 0xFFFFFFFFL;
        if (keyFactor == 0) {
            key0 = (int) v;
            long v1 = v >> 3;
            key1 = (int) (v1 * DELTA >> 32);
            key2 = (int) (v >> 32);
            key3 = (int) (v1 + DELTA);
        }
        else {
            key0 = (int) v;
            key1 = (int) v * keyFactor;
            key2 = (int) v ^ keyFactor;
            key3 = (int) (v >> 32);
        }

        this.encryptedBlocksPerCycle = 100;
        this.cycleLength = 100;
    }
}
