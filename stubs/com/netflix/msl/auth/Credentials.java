// Stand-in for the message-security library's credentials type (no member is used by the callers).
package com.netflix.msl.auth;

public interface Credentials {
}
