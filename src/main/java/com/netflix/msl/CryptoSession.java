/*
 * Mutable holder for a key set id, session id and key request data, whose toString prints both
 * byte arrays as unwrapped Base64.
 */
package com.netflix.msl;

import android.util.Base64;

import androidx.annotation.NonNull;

public final class CryptoSession {

    public KeySetId keySetId;
    public byte[] sessionId;
    public byte[] keyRequestData;

    @NonNull
    @Override
    public final String toString() {
        return "CryptoSession{" +
               "keySetId=" + keySetId +
               ", sessionId=" + (sessionId == null ? "" : Base64.encodeToString(sessionId, Base64.NO_WRAP)) +
               ", keyRequestData=" + (keyRequestData == null ? null : Base64.encodeToString(keyRequestData, Base64.NO_WRAP)) +
               '}';
    }

}
