// Stand-in for the message-security library's session type (no member is used by the callers).
package com.netflix.msl.session;

public interface Session {
}
