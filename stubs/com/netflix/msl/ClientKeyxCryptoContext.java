// Stand-in for the message-security client's crypto context of a CLIENT key exchange: what the exchange was made from.
package com.netflix.msl;

/**
 * Holds only the renewal data, context, request and response it was built with, and adds no
 * methods beyond these four fields.
 */
public final class ClientKeyxCryptoContext extends com.netflix.msl.crypto.CryptoContext {
    public final com.netflix.msl.client.renew.RenewalData renewalData;
    public final com.netflix.msl.util.MslContext context;
    public final com.netflix.msl.keyx.ClientKeyRequestData request;
    public final com.netflix.msl.keyx.ClientKeyResponseData response;

    public ClientKeyxCryptoContext(final com.netflix.msl.client.renew.RenewalData renewalData,
                                   final com.netflix.msl.util.MslContext context,
                                   final com.netflix.msl.keyx.ClientKeyRequestData request,
                                   final com.netflix.msl.keyx.ClientKeyResponseData response) {
        this.renewalData = renewalData;
        this.context = context;
        this.request = request;
        this.response = response;
    }
}
