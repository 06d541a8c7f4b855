// Stand-in for the message-security client's token store: keeps the device ID and SSO tokens that answers carry.
package com.netflix.msl.client.a;

public interface isValid {
    /** Stores the device ID token. */
    void diff(String deviceIdToken);

    /** Stores the SSO token. */
    void set(String ssoToken);
}
