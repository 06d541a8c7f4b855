/*
 * Supplies an MSL user credential registry that carries only a user ID.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

class UserIdOnlyCredentialRegistry implements MSLUserCredentialRegistry {
    final String val$userId;

    UserIdOnlyCredentialRegistry(String str) {
        this.val$userId = str;
    }

    @Override
    public String getUserId() {
        return this.val$userId;
    }

    @Override
    public com.netflix.msl.g.CompositeMetrics getUserAuthenticationData() {
        // Always null, because this registry holds no authentication data.
        return null;
    }
}
