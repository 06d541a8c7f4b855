/*
 * Holds a fixed user ID and authentication data for the MSL layer, plus a reference to another
 * registry, all set once in the constructor. The getters return the first two unchanged, and
 * toString gives a short description for logs.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import org.jetbrains.annotations.NotNull;

class UserCredentialRegistry implements MSLUserCredentialRegistry {
    final String val$userId;
    final com.netflix.msl.g.CompositeMetrics val$userAuthenticationData;
    final MSLUserCredentialRegistry val$registry;

    UserCredentialRegistry(String userId, com.netflix.msl.g.CompositeMetrics userAuthenticationData, MSLUserCredentialRegistry registry) {
        this.val$userId = userId;
        this.val$userAuthenticationData = userAuthenticationData;
        this.val$registry = registry;
    }

    @Override
    public com.netflix.msl.g.CompositeMetrics getUserAuthenticationData() {
        return this.val$userAuthenticationData;
    }

    @Override
    public String getUserId() {
        return this.val$userId;
    }

    @Override
    @NotNull
    public String toString() {
        // Only the class name of the authentication data is printed, not its contents, or "null"
        // when absent. For example, userId "abc" with no data gives
        // UserAgent$MSLUserCredentialRegistry{userId='abc', userAuthenticationData=null}.
        StringBuilder sb = new StringBuilder();
        sb.append("UserAgent$MSLUserCredentialRegistry{userId='");
        sb.append(this.val$userId);
        sb.append('\'');
        sb.append(", userAuthenticationData=");
        com.netflix.msl.g.CompositeMetrics compositeMetrics = this.val$userAuthenticationData;
        sb.append(compositeMetrics != null ? compositeMetrics.getClass().getSimpleName() : "null");
        sb.append('}');
        return sb.toString();
    }
}
