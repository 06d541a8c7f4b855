/*
 * Holds the input keying material, salt and info for HkdfGenerator-style derivation and hands them
 * to HkdfBytesGenerator.init. The constructor copies every array it stores and each getter returns
 * a fresh copy, so later changes to a caller's array do not reach the stored values.
 */
package com.netflix.mediaclient.util.crypto.hkdf;

public final class HkdfParameters implements org.bouncycastle.crypto.DerivationParameters {
    private final byte[] ikm;
    private final byte[] info;
    private final byte[] salt;
    private final boolean skipExtract;

    /**
     * The trailing byte only gives this constructor a different signature from the public one and
     * is not read.
     */
    private HkdfParameters(byte[] ikm, byte[] salt, byte[] info, byte ignore) {
        if (ikm == null) {
            throw new IllegalArgumentException("IKM (input keying material) should not be null");
        }
        // Neither constructor sets this flag, so init always performs the extract step.
        this.skipExtract = false;
        // A null or empty salt is stored as null, which makes the generator use an all-zero key of
        // hash length.
        if ((salt == null || salt.length == 0)) {
            salt = null;
        } else {
            byte[] copy = new byte[salt.length];
            System.arraycopy(salt, 0, copy, 0, salt.length);
            salt = copy;
        }
        this.salt = salt;
        // A null info becomes an empty array, so the generator can read info.length without a null
        // check.
        if ((info == null)) {
            info = new byte[0];
        } else {
            byte[] i_new = new byte[info.length];
            System.arraycopy(info, 0, i_new, 0, info.length);
            info = i_new;
        }
        this.info = info;
        byte[] copy = new byte[ikm.length];
        System.arraycopy(ikm, 0, copy, 0, ikm.length);
        this.ikm = copy;
    }

    public HkdfParameters(byte[] ikm, byte[] salt, byte[] info) {
        this(ikm, salt, info, (byte) 0);
    }

    public final byte[] getInfo() {
        if (this.info == null) {
            return null;
        }
        byte[] copy = new byte[this.info.length];
        System.arraycopy(this.info, 0, copy, 0, this.info.length);
        return copy;
    }

    public final byte[] getSalt() {
        if (this.salt == null) {
            return null;
        }
        byte[] copy = new byte[this.salt.length];
        System.arraycopy(this.salt, 0, copy, 0, this.salt.length);
        return copy;
    }

    public final byte[] getIkm() {
        if (this.ikm == null) {
            return null;
        }
        byte[] copy = new byte[this.ikm.length];
        System.arraycopy(this.ikm, 0, copy, 0, this.ikm.length);
        return copy;
    }

    public final boolean isSkipExtract() {
        return this.skipExtract;
    }
}
