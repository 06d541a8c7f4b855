// Stand-in for the message-security library's KeySetId type (no member is used by the callers).
package com.netflix.msl;

public interface KeySetId {
}
