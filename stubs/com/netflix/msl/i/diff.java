// Stand-in for the message-security library's entity authentication check: may this identity use this scheme?
package com.netflix.msl.i;

import com.netflix.msl.MslEntityAuthException;

public interface diff {
    void diff(String identity, com.netflix.msl.c.equals scheme) throws MslEntityAuthException;
}
