// Stand-in for the message-security library's MasterToken (no member is used by the callers).
package com.netflix.msl.tokens;

public interface MasterToken {
}
