// Stand-in for the hidden-string decoder's state holder: it only carries the fields the callers set and read, and decodes nothing.
package com.lorrivel.state;

public final class CipherCursor {
    public int index;
    public int length;
}
