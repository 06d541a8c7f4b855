// Stand-in for the message-security library's null crypto context: it protects nothing.
package com.netflix.msl.d;

public final class CompositeMetricsCollector extends com.netflix.msl.crypto.CryptoContext {
}
