// Stand-in for the message-security library's key response data of the CLIENT scheme.
package com.netflix.msl.keyx;

import com.netflix.msl.io.MslObject;

public final class ClientKeyResponseData extends KeyResponseData {
    public ClientKeyResponseData(final com.netflix.msl.tokens.MasterToken masterToken, final MslObject keyData) {
        super(masterToken, keyData);
    }
}
