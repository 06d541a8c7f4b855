// Stand-in for the hidden-string decoder's state holder: it only carries the fields the callers set and read, and decodes nothing.
package com.decoder.state;

public final class DecodeState {
    public int index;
}
