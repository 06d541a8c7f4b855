// Stand-in for the message-security library's key exchange factory of one scheme.
package com.netflix.msl.keyx;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslObject;

public abstract class KeyExchangeFactory {
    /** The response data and crypto context that a key exchange produces. */
    public static class KeyExchangeData {
        public final KeyResponseData keyResponseData;
        public final com.netflix.msl.crypto.CryptoContext cryptoContext;

        public KeyExchangeData(final KeyResponseData keyResponseData, final com.netflix.msl.crypto.CryptoContext cryptoContext) {
            this.keyResponseData = keyResponseData;
            this.cryptoContext = cryptoContext;
        }
    }

    private final KeyExchangeScheme scheme;

    protected KeyExchangeFactory(final KeyExchangeScheme scheme) {
        this.scheme = scheme;
    }

    public final KeyExchangeScheme getScheme() {
        return scheme;
    }

    /**
     * Both response methods take no arguments in this stub. The library's generateResponse
     * overloads receive the context, encoder format, key request data, and a master token or
     * entity authentication data.
     */
    public abstract KeyExchangeData generateResponse();

    public abstract KeyExchangeData generateInitialResponse();

    public abstract KeyRequestData createRequestData(MslObject keyDataObject) throws MslEncodingException;

    public abstract KeyResponseData createResponseData(com.netflix.msl.util.MslContext context,
        com.netflix.msl.tokens.MasterToken masterToken, MslObject keyDataObject) throws MslEncodingException;

    public abstract com.netflix.msl.crypto.CryptoContext getCryptoContext(com.netflix.msl.util.MslContext context,
        KeyRequestData keyRequestData, KeyResponseData keyResponseData);
}
