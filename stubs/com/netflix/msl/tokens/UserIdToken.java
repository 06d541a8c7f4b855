// Stand-in for the message-security library's UserIdToken (no member is used by the callers).
package com.netflix.msl.tokens;

public interface UserIdToken {
}
