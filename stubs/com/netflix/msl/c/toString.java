// Stand-in for the message-security client's migration request data: the context, the master token and the
// entity authentication data to move to.
package com.netflix.msl.c;

public final class toString {
    public final com.netflix.msl.util.MslContext context;
    public final com.netflix.msl.f.diff masterToken;
    public final set entityAuthData;

    public toString(final com.netflix.msl.util.MslContext context, final com.netflix.msl.f.diff masterToken,
                    final set entityAuthData) {
        this.context = context;
        this.masterToken = masterToken;
        this.entityAuthData = entityAuthData;
    }
}
