// Stand-in for the hidden-string decoder's grid state: it only carries the fields the callers set and read, and decodes nothing.
package com.obfuscation.decode;

public final class DecodeState {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
