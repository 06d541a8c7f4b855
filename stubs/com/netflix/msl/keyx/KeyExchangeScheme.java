// Stand-in for the message-security library's key exchange schemes.
package com.netflix.msl.keyx;

public final class KeyExchangeScheme {
    /** Keys exchanged through the client's DRM. */
    public static final KeyExchangeScheme CLIENT = new KeyExchangeScheme("CLIENT");

    private final String name;

    private KeyExchangeScheme(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
