// Stand-in for the message-security library's user authentication data (no member is used by the callers).
package com.netflix.msl.g;

public abstract class CompositeMetrics {
}
