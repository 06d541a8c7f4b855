// Stand-in for the message-security library's encoder formats.
package com.netflix.msl.io;

public final class hashCode {
    /** JSON. */
    public static final hashCode getMetric = new hashCode("JSON");
    /** CBOR. */
    public static final hashCode set = new hashCode("CBOR");

    private final String name;

    private hashCode(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
