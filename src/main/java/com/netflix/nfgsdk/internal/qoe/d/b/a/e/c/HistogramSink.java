/*
 * Adds no members to HistogramBase, which itself declares none.
 */
package com.netflix.nfgsdk.internal.qoe.d.b.a.e.c;

public interface HistogramSink extends HistogramBase {
}
