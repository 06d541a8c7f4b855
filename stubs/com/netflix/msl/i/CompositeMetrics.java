// Stand-in for the message-security library's Base64 (JDK).
package com.netflix.msl.i;

import java.util.Base64;

public final class CompositeMetrics {
    private CompositeMetrics() {
    }

    /** Decodes Base64 text. */
    public static byte[] CompositeMetrics(final String text) {
        return Base64.getDecoder().decode(text);
    }

    /** Encodes bytes as Base64 text. */
    public static String diff(final byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
