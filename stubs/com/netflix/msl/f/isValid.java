// Stand-in for the message-security library's user ID token (no member is used by the callers).
package com.netflix.msl.f;

public interface isValid {
}
