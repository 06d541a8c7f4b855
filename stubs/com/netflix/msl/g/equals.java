// Stand-in for the message-security library's user authentication data of a user known by its login id and
// password (the data MSL keeps to sign a user in again).
package com.netflix.msl.g;

public final class equals extends CompositeMetrics {
    public final String userLoginId;
    public final String password;

    public equals(final String userLoginId, final String password) {
        this.userLoginId = userLoginId;
        this.password = password;
    }
}
