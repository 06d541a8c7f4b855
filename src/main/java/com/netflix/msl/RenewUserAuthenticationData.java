/*
 * Mutable holder that groups a user id with its master token and user id token, all set by the
 * constructor and exposed through public fields.
 */
package com.netflix.msl;

import androidx.annotation.NonNull;

public final class RenewUserAuthenticationData {
    public String userId;
    public com.netflix.msl.tokens.MasterToken masterToken;
    public com.netflix.msl.tokens.UserIdToken userIdToken;

    public RenewUserAuthenticationData(String userId, com.netflix.msl.tokens.MasterToken masterToken, com.netflix.msl.tokens.UserIdToken userIdToken) {
        this.userId = userId;
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
    }

    @NonNull
    @Override
    public final String toString() {
        // Tokens print through their own toString, and only the user id is quoted.
        return "RenewUserAuthenticationData{" +
               "userId='" + userId + '\'' +
               ", masterToken=" + masterToken +
               ", userIdToken=" + userIdToken +
               '}';
    }
}
