// Stand-in for the message-security library's key request data: the scheme's key data object.
package com.netflix.msl.keyx;

import com.netflix.msl.io.MslObject;

public abstract class KeyRequestData {
    private final MslObject keyData;

    protected KeyRequestData(final MslObject keyData) {
        this.keyData = keyData;
    }

    public final MslObject getKeyData() {
        return keyData;
    }
}
