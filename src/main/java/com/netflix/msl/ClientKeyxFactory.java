/*
 * Implements the CLIENT key-exchange scheme from the client's side. It parses request and response
 * key data from MslObject values, and once both exist it builds a ClientKeyxCryptoContext from
 * them plus the renewal data kept since construction. Both response-generating methods throw
 * MslInternalException, so this factory can consume a key-exchange response but never produce one.
 */
package com.netflix.msl;

import androidx.annotation.NonNull;

import com.netflix.msl.io.MslObject;

public final class ClientKeyxFactory extends com.netflix.msl.keyx.KeyExchangeFactory {
    /**
     * Renewal data from the constructor, passed unchanged to every crypto context this factory
     * builds.
     */
    private com.netflix.msl.client.renew.RenewalData renewData;

    public ClientKeyxFactory(@NonNull com.netflix.msl.client.renew.RenewalData renewData) {
        super(com.netflix.msl.keyx.KeyExchangeScheme.CLIENT);
        this.renewData = renewData;
    }

    @Override
    public final com.netflix.msl.keyx.KeyExchangeFactory.KeyExchangeData generateResponse() {
        // The response is produced by the other party, so a call here is treated as an internal
        // error.
        throw new MslInternalException("Client will not generate a keyx  response");
    }

    @Override
    public final com.netflix.msl.keyx.KeyExchangeFactory.KeyExchangeData generateInitialResponse() {
        throw new MslInternalException("Client will not generate a keyx  response");
    }

    @Override
    public final com.netflix.msl.keyx.KeyRequestData createRequestData(MslObject keyDataObject) throws MslEncodingException {
        return new com.netflix.msl.keyx.ClientKeyRequestData(keyDataObject);
    }

    @Override
    public final com.netflix.msl.keyx.KeyResponseData createResponseData(com.netflix.msl.util.MslContext context, com.netflix.msl.tokens.MasterToken masterToken,
                            MslObject keyDataObject) throws MslEncodingException {
        return new com.netflix.msl.keyx.ClientKeyResponseData(masterToken, keyDataObject);
    }

    @Override
    public final com.netflix.msl.crypto.CryptoContext getCryptoContext(com.netflix.msl.util.MslContext context, com.netflix.msl.keyx.KeyRequestData keyxData, com.netflix.msl.keyx.KeyResponseData keyResponseData) {

        // These casts assume the key data came from this factory's create methods; any other
        // KeyRequestData or KeyResponseData subtype fails with ClassCastException.
        com.netflix.msl.keyx.ClientKeyRequestData keyx = (com.netflix.msl.keyx.ClientKeyRequestData) keyxData;
        com.netflix.msl.keyx.ClientKeyResponseData keyxRequest = (com.netflix.msl.keyx.ClientKeyResponseData) keyResponseData;

        // Called for its side effects; the result is not used
        context.getEntityAuthenticationData((com.netflix.msl.util.MslContext.ReauthCode) null).putMetric();

        return new ClientKeyxCryptoContext(renewData, context, keyx, keyxRequest);
    }
}
