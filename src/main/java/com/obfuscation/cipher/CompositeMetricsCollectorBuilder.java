// Stand-in for the hidden-string decoder's block state: it only carries the fields the callers set and read, and decodes nothing.
package com.obfuscation.cipher;

public final class CompositeMetricsCollectorBuilder {
    public int index;
    public int position;

    /** Leaves the characters as given: nothing is decoded. */
    public static char[] expand(long key, char[] chars, int seed) {
        return chars == null ? new char[0] : chars;
    }
}
