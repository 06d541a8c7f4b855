// Stand-in for the message-security library's encoder type (no member is used by the callers).
package com.netflix.msl.io;

public interface MslEncoder {
}
