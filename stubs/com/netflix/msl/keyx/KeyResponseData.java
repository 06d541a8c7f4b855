// Stand-in for the message-security library's key response data: the master token and the scheme's key data object.
package com.netflix.msl.keyx;

import com.netflix.msl.io.MslObject;

public abstract class KeyResponseData {
    private final com.netflix.msl.tokens.MasterToken masterToken;
    private final MslObject keyData;

    protected KeyResponseData(final com.netflix.msl.tokens.MasterToken masterToken, final MslObject keyData) {
        this.masterToken = masterToken;
        this.keyData = keyData;
    }

    public final com.netflix.msl.tokens.MasterToken getMasterToken() {
        return masterToken;
    }

    public final MslObject getKeyData() {
        return keyData;
    }
}
