// Stand-in for the hidden-string decoder's state holder: it only carries the fields the callers set and read, and decodes nothing.
package com.stringcodec.state;

public final class CompositeMetricsCollector {
    public int index;
}
