/*
 * Exposes the social feature switches (social, blocking, reporting, profile eligibility),
 * registration of event handlers, and access to the social network client and the social database
 * service.
 */
package com.netflix.games.social;

import com.netflix.games.social.db.SocialDbServiceApi;
import com.netflix.games.social.network.SocialApiClient;

import org.jetbrains.annotations.NotNull;

public interface SocialManager {

    void registerEventHandler(@NotNull SocialEventHandler eventHandler);

    boolean isSocialEnabled();

    boolean isBlockingEnabled();

    void unregisterEventHandler(@NotNull SocialEventHandler eventHandler);

    boolean isReportingEnabled();

    @NotNull
    SocialApiClient getSocialClient();

    @NotNull
    SocialDbServiceApi getSocialDbService();

    boolean isProfileEligible();
}
