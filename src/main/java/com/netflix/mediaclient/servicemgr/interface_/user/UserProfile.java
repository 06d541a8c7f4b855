/*
 * Describes one profile of the signed-in account: its identity, its kids and PIN flags, its
 * language settings, and the game player identity that the setters let callers update.
 */
package com.netflix.mediaclient.servicemgr.interface_.user;

import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus;

/**
 * A profile of the signed-in account, with the player identity that games see.
 */
public interface UserProfile {
    String getProfileGuid();

    String getUcid();

    void setUcid(String ucid);

    String getAvatarUrl();

    boolean isKidsProfile();

    boolean isProfilePinLocked();

    String getGamerAccessToken();

    void setGamerAccessToken(String gamerAccessToken);

    String getGamerProfileId();

    void setGamerProfileId(String gamerProfileId);

    String getProfileName();

    /**
     * AccountData takes the first profile that returns true here as the account's primary profile.
     */
    boolean isPrimaryProfile();

    String getPrimaryLanguage();

    /**
     * Null or empty means the profile has no handle yet, so UserAgentUtils.isHandleMissing treats
     * it as not ready to use.
     */
    String getFullHandle();

    /**
     * When this is null, UserProfileHandles.canCreateHandle refuses a handle, as it does for kids
     * profiles.
     */
    HandleConfiguration getHandleConfiguration();

    MembershipStatus getMembershipStatus();

    String getGamePreferredLanguage();

    void setGamePreferredLanguage(String gamePreferredLanguage);

    String getGameDefaultLanguage();
}
