package com.netflix.mediaclient.service;

import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent;

/**
 * The platform's agent registered as "GameFeaturesAgent" (looked up by that name in the agent registry and
 * cast to this type): it hands out the game features that live beside the user agent. Holds the members its
 * callers call; a missing agent or feature is null.
 */
public interface GameFeaturesAgent extends Agent {
    /** The agent that suggests and sets a player handle. */
    AutoHandleAgent getAutoHandleAgent();

    /** The social features: whether social is on, its flags and its screens' kind (SocialUtil reads them). */
    com.netflix.games.social.ui.core.SocialFeatureConfig getSocialFeatureConfig();

    /** The social data the social screens' repository reads and writes (SocialRepoProvider). */
    com.netflix.games.social.ui.SocialDataSource socialDataSource();

    /** The discovery features (the home's and the kids welcome's billboard, the game pages): DiscoveryRepoImpl's source. */
    com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent getDiscoveryUiAgent();

    /** The achievement pieces (store, server requests, screens' data source): AchievementServiceImpl, AchievementUtil, AchievementsRepoProvider. */
    com.netflix.games.progression.achievements.AchievementComponent getAchievementComponent();
}
