// Stand-in for what the message-security library keeps to sign a user in again once its tokens are gone:
// the user id, and the login id and password of its user authentication data. The stand-in keeps none
// (MslAgent.reauthorizationData).
package com.netflix.msl.g;

public final class ReauthorizationData {
    /** The user id (the profile) the data belongs to. */
    public final String set;
    /** The login id. */
    public final String diff;
    /** The password. */
    public final String CompositeMetrics;

    public ReauthorizationData(final String userId, final String userLoginId, final String password) {
        this.set = userId;
        this.diff = userLoginId;
        this.CompositeMetrics = password;
    }
}
