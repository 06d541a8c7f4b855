/*
 * Derives key bytes with HKDF on top of a Bouncy Castle HMac. init runs the extract step, turning
 * the input keying material and salt into a pseudorandom key, or keys the HMAC with the input
 * directly when skip-extract is set; generateBytes then runs the expand step block by block. The
 * HMac key, the current block and the running output count are shared state, so init must run
 * before generateBytes, and each call carries on the output stream where the previous one stopped.
 */
package com.netflix.mediaclient.util.crypto.hkdf;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Digest;

public final class HkdfBytesGenerator {
    private byte[] info;
    private int hashLen;
    private int generatedLength;
    private byte[] currentT;
    private org.bouncycastle.crypto.macs.HMac hMac;

    public HkdfBytesGenerator(Digest digest) {
        this.hMac = new org.bouncycastle.crypto.macs.HMac(digest);
        this.hashLen = digest.getDigestSize();
    }

    // T(n) = HMAC(PRK, T(n-1) | info | n)
    private void generateNextBlock() {
        // Counter n is one more than the number of whole blocks already emitted; with hashLen 32
        // and 32 bytes emitted, n is 2.
        int generatedLength = this.generatedLength / this.hashLen + 1;
        // The counter is appended as a single byte, so it cannot exceed 255.
        if (generatedLength >= 256) {
            throw new DataLengthException("HKDF cannot generate more than 255 blocks of HashLen size");
        }
        // T(0) is empty, so only blocks after the first chain in the previous block.
        if (this.generatedLength != 0) {
            this.hMac.update(this.currentT, 0, this.hashLen);
        }
        this.hMac.update(this.info, 0, this.info.length);
        this.hMac.update((byte) generatedLength);
        // Bouncy Castle's doFinal resets the HMac to its key, so the next block starts again from
        // the pseudorandom key.
        this.hMac.doFinal(this.currentT, 0);
    }

    public final void init(org.bouncycastle.crypto.DerivationParameters param) {
        HkdfParameters hkdfParameters = (HkdfParameters) param;
        if (hkdfParameters.isSkipExtract()) {
            this.hMac.init(new org.bouncycastle.crypto.params.KeyParameter(hkdfParameters.getIkm()));
        } else {
            org.bouncycastle.crypto.macs.HMac hmac = this.hMac;
            byte[] salt = hkdfParameters.getSalt();
            byte[] ikm = hkdfParameters.getIkm();
            // Without a salt, HKDF keys the extract HMAC with hashLen zero bytes.
            int n = salt == null ? 1 : 0;
            if (n != 0) {
                this.hMac.init(new org.bouncycastle.crypto.params.KeyParameter(new byte[this.hashLen]));
            } else {
                this.hMac.init(new org.bouncycastle.crypto.params.KeyParameter(salt));
            }
            this.hMac.update(ikm, 0, ikm.length);
            byte[] bl = new byte[this.hashLen];
            this.hMac.doFinal(bl, 0);
            // Re-keys the HMAC with the extracted pseudorandom key for the expand step.
            hmac.init(new org.bouncycastle.crypto.params.KeyParameter(bl));
        }
        this.info = hkdfParameters.getInfo();
        this.generatedLength = 0;
        this.currentT = new byte[this.hashLen];
    }

    // Always writes 16 bytes to the start of out; the second argument is not used.
    public final int generateBytes(byte[] out, int gener) {
        if ((generatedLength + 16 > hashLen * 255)) {
            throw new DataLengthException("HKDF may only be used for 255 * HashLen bytes of output");
        }
        // A fresh block is needed at each block boundary, including the first call, when nothing
        // has been emitted yet.
        if ((generatedLength % hashLen == 0)) {
            generateNextBlock();
        }

        int toGenerate = 16;
        int leftOver = generatedLength % hashLen;
        // With hashLen 20, a second call starts at offset 16, copies the last 4 bytes of block 1,
        // then the loop makes block 2 and copies its first 12 bytes.
        int bytesToCopy = Math.min((hashLen - generatedLength % hashLen), toGenerate);
        System.arraycopy(currentT, leftOver, out, 0, bytesToCopy);
        generatedLength += bytesToCopy;
        toGenerate -= bytesToCopy;
        int generate = bytesToCopy;
        while (toGenerate > 0) {
            generateNextBlock();
            bytesToCopy = Math.min(hashLen, toGenerate);
            System.arraycopy(currentT, 0, out, generate, bytesToCopy);
            generatedLength += bytesToCopy;
            toGenerate -= bytesToCopy;
            generate += bytesToCopy;
        }
        return 16;
    }
}
