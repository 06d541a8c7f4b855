// Stand-in for the hidden-string decoder's state holder: it only carries the fields the callers set and read, and decodes nothing.
package com.obfuscation.cipher;

public final class CipherState {
    public int index;
    public char current;
    public int rotation;
}
