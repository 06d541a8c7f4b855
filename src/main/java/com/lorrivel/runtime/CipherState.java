// Stand-in for the hidden-string decoder's state holder: it only carries the fields the callers set and read, and decodes nothing.
package com.lorrivel.runtime;

public final class CipherState {
    public int position;
    public int index;
    public char currentChar;
    public char nextKey;
}
