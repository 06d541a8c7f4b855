// Stand-in for the message-security client's key renewal data: the DRM key set that renewals use.
package com.netflix.msl.client.renew;

public final class RenewalData {
    public final com.netflix.msl.KeySetId keySetId;

    public RenewalData(final com.netflix.msl.KeySetId keySetId) {
        this.keySetId = keySetId;
    }
}
