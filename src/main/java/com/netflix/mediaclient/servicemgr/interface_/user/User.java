package com.netflix.mediaclient.servicemgr.interface_.user;

import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus;

/**
 * The signed-in account's user, as the user agent keeps and persists it.
 */
public interface User {
    MembershipStatus getMembershipStatus();

    String getProfileName();

    String getUserGuid();

    boolean isNonMember();
}
