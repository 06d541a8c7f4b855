/*
 * Wraps a byte stream and decrypts it in 8-byte blocks with CipherCore, using a key schedule built
 * once in the constructor. Reads take bytes from a one-block plaintext buffer. When that buffer is
 * used up, fillBlock reads and decrypts the next block and peeks one byte further to tell whether
 * it is the last one, whose final byte then trims its length. Mode 2 adds block chaining with the
 * caller's IV. Reads are sequential and stateful, and mark is not supported.
 */
package com.lorrivel.stream;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a stream of 8-byte Blowfish-style blocks. The last byte of the final block gives its padding.
 */
public final class BlowfishInputStream extends FilterInputStream {
    /**
     * Position of the current block within a cycle; it runs from 1 to cycleLength and then wraps
     * back to 1.
     */
    private int blockCounter = 1;
    private KeySchedule keySchedule;
    private byte[] savedCipherBlock;
    private byte[] chainBlock;
    /**
     * One byte of lookahead after the current block. Integer.MAX_VALUE means nothing has been read
     * yet, and a negative value means the current block is the last.
     */
    private int nextByte = Integer.MAX_VALUE;
    private byte[] block;
    private int[] halves;
    private int mode;
    /**
     * Index of the next plaintext byte in block; 8 means the block is used up and forces a refill.
     */
    private int position;
    private final int cycleLength;
    private final int encryptedBlocksPerCycle;
    /**
     * Usable bytes in block: 8, or fewer for the final block once padding is removed.
     */
    private int blockLength;
    private final int rounds;

    private int fillBlock() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }

        // Refills only when the buffer is used up, so calling this once per byte costs nothing
        // between refills.
        if (position == 8) {
            block[0] = (byte) nextByte;
            // There is no byte left where a block should start; an empty input stream ends here
            // with IllegalStateException.
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int v = 1;
            do {
                int len = in.read(block, v, 8 - v);
                if (len <= 0) break;
                v += len;
            } while (v < 8);
            // A trailing group shorter than 8 bytes is rejected.
            if (v < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            // Only the first encryptedBlocksPerCycle blocks of every cycle are encrypted
            if (encryptedBlocksPerCycle == cycleLength) {
                decryptBlock();
            }
            else {
                if (blockCounter <= encryptedBlocksPerCycle) {
                    decryptBlock();
                }
                if (blockCounter < cycleLength) {
                    blockCounter++;
                } else {
                    blockCounter = 1;
                }
            }

            nextByte = in.read();
            position = 0;
            // For the last block, the final plaintext byte gives the padding count. If block[7] is
            // 3, blockLength is 5 and only bytes 0 to 4 are returned; a value of 0 keeps all 8.
            blockLength = nextByte < 0 ? 8 - (block[7] & 0xFF) : 8;
        }

        return blockLength;
    }

    private void decryptBlock() {
        // mode 2 chains blocks (CBC)
        if (mode == 2) {
            // Decryption overwrites block in place, so the ciphertext is saved first to become the
            // chaining value for the next block.
            System.arraycopy(block, 0, savedCipherBlock, 0, block.length);
        }

        // Packs the 8 bytes big-endian into two 32-bit halves; the masks undo the sign extension
        // of each byte.
        int v0 = (block[0] << 24 & 0xFF000000) + (block[1] << 16 & 0xFF0000)
                + (block[2] << 8 & 0xFF00) + (block[3] & 0xFF);
        int v1 = (block[4] << 24 & 0xFF000000) + (block[5] << 16 & 0xFF0000)
                + (block[6] << 8 & 0xFF00) + (block[7] & 0xFF);

        // CipherCore writes its two output words into the reused halves array.
        CipherCore.processBlock(v0, v1, false, rounds, keySchedule.subkeys, keySchedule.sBoxes, halves);
        v0 = halves[0];
        v1 = halves[1];

        block[0] = (byte) (v0 >> 24);
        block[1] = (byte) (v0 >> 16);
        block[2] = (byte) (v0 >> 8);
        block[3] = (byte) v0;
        block[4] = (byte) (v1 >> 24);
        block[5] = (byte) (v1 >> 16);
        block[6] = (byte) (v1 >> 8);
        block[7] = (byte) v1;
        if (mode == 2) {
            // XORing with the previous ciphertext, or with the IV for the first block, yields the
            // plaintext.
            for (int i = 0; i < 8; ++i) {
                block[i] ^= chainBlock[i];
            }
            System.arraycopy(savedCipherBlock, 0, chainBlock, 0, savedCipherBlock.length);
        }
    }

    @Override
    public final int read(byte[] arr, int start, int len) throws IOException {
        for (int v = start, end = start + len; v < end; v++) {
            fillBlock();
            if (position >= blockLength) {
                // Returns v - start, the number of bytes copied. For example, start 0, len 10 and
                // end of data at v 6 return 6; -1 comes back only when nothing was copied.
                return v == start ? -1 : len - (end - v);
            }
            arr[v] = block[position++];
        }
        return len;
    }

    @Override
    public final int available() throws IOException {
        fillBlock();
        // Counts only what is left in the current block, and may read and decrypt the next block
        // first.
        return blockLength - position;
    }

    @Override
    public final int read() throws IOException {
        fillBlock();
        return position >= blockLength ? -1 : block[position++] & 0xFF;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final long skip(long len) throws IOException {
        long v = 0;
        // Skips byte by byte through read(), stopping early at end of data and returning the count
        // skipped.
        for (; v < len && read() != -1; v++);
        return v;
    }

    /**
     * Delegates to the private constructor; the boolean argument is ignored.
     */
    public BlowfishInputStream(InputStream in, int[] key, byte[] iv, int rounds, boolean encrypt, int mode) {
        this(in, key, iv, rounds, false, mode, (byte) 0);
    }

    private BlowfishInputStream(InputStream in, int[] key, byte[] iv, int rounds, boolean encrypt, int mode, byte dummy) {
        // The 4 KB buffer keeps the many single-byte reads in fillBlock off the underlying stream.
        super(new BufferedInputStream(in, 1024 * 4));
        // Clamps rounds to the range 3 to 16, so 20 becomes 16 and 1 becomes 3.
        this.rounds = Math.min(Math.max(rounds, 3), 16);
        block = new byte[8];
        chainBlock = new byte[8];
        savedCipherBlock = new byte[8];
        halves = new int[2];
        // Starting at 8 makes the first read fetch and decrypt a block.
        position = 8;
        blockLength = 8;
        this.mode = mode;
        if (mode == 2) {
            // In mode 2 the first 8 bytes of iv are copied, so iv needs at least 8 bytes.
            System.arraycopy(iv, 0, chainBlock, 0, 8);
        }
        keySchedule = new KeySchedule(key, this.rounds, true, false);
        encryptedBlocksPerCycle = 100;
        cycleLength = 100;
    }
}
