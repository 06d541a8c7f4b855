// Stand-in for the message-security client's user authentication data of a user known by its master token,
// user ID token and ESN.
package com.netflix.msl.g;

public final class set extends CompositeMetrics {
    public final com.netflix.msl.util.MslContext context;
    public final com.netflix.msl.f.diff masterToken;
    public final com.netflix.msl.f.isValid userIdToken;
    public final String esn;

    public set(final com.netflix.msl.util.MslContext context, final com.netflix.msl.f.diff masterToken,
               final com.netflix.msl.f.isValid userIdToken, final String esn) {
        this.context = context;
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
        this.esn = esn;
    }
}
