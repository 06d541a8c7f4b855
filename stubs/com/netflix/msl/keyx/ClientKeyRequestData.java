// Stand-in for the message-security library's key request data of the CLIENT scheme.
package com.netflix.msl.keyx;

import com.netflix.msl.io.MslObject;

public final class ClientKeyRequestData extends KeyRequestData {
    public ClientKeyRequestData(final MslObject keyData) {
        super(keyData);
    }
}
