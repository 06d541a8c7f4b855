package com.netflix.mediaclient.service.config;

import com.netflix.games.social.ui.SocialFeatureFlags;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.cl.model.game.mobile.TransferType;
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery;
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Agent exposing configuration, feature flags, social state and readiness as plain values and
 * flows.
 */
public interface ConfigAgent extends Agent {

    @NotNull
    Collection<String> getFeatureNames();

    @NotNull
    NGP_GameTrialStatus getGameTrialStatus();

    @NotNull
    SocialFeatureFlags getFeatureFlags();

    @NotNull
    TransferType getTransferType();

    @NotNull
    NgpSdkConfigQuery.AndroidSdkConfig getSettings();

    boolean isMetricsEnabled();

    boolean isMetricsCollectorEnabled();

    boolean isMetricsLoggerEnabled();

    boolean isMetricsLoggerDelegateEnabled();

    boolean isUtilitiesEnabled();

    NgpSdkConfigQuery.AppQoeConfig getQoeConfig();

    @NotNull
    NgpSdkConfigQuery.NgpSdkConfig getConfigData();

    @NotNull
    Flow<Boolean> observeReady();

    boolean isArrayCopyEnabled();

    boolean isMetricsCreationEnabled();

    boolean isComparisonEnabled();

    boolean hasLatestDiff();

    @NotNull
    User getUserData();

    /**
     * Kotlin suspend function seen from Java: it returns either the NgpSdkConfigQuery.Data or a
     * suspension marker, and otherwise resumes through the continuation.
     */
    Object fetchConfig(@NotNull Continuation<? super NgpSdkConfigQuery.Data> continuation);

    @NotNull
    Flow<com.netflix.games.social.ui.SocialState> observeSocialState();

    @NotNull
    com.netflix.games.social.ui.SocialConfig getSocialConfig();

    boolean isSnapshotEnabled();

    boolean isValid();

    @NotNull
    Flow<SocialFeatureFlags> observeFeatureFlags();

    /**
     * Also a suspend function; completion arrives as Unit through the continuation.
     */
    Object update(@NotNull ConfigUpdate configUpdate, @NotNull Continuation<? super Unit> continuation);

    boolean isInitialized();

    @NotNull
    com.netflix.games.social.ui.SocialState getDiff();

    /**
     * Nullability is not declared here or on getQoeConfig, unlike the annotated getters.
     */
    PlayerGateConfig getPlayerGateConfig();

    boolean isDiagnosticsEnabled();

    boolean isAttachmentEnabled();

    boolean isOAuth2LoginEnabled();

    /** The SDK config's SSO switch (the user agent's SSO login is skipped when set). */
    boolean isSsoDisabled();

    /** The SDK config's shared-logout switch. */
    boolean isSharedLogoutDisabled();

    @NotNull
    com.netflix.mediaclient.service.user.ProfileGateConfig getProfileGateConfig();

    /** Whether the current profile has played this game before (the menu's and the account transfer's question). */
    boolean hasPlayedGame();

    /** Whether a guest may be upgraded to a registered guest (the GUEST entitlement). */
    boolean isRegisteredGuestModeEnabled();

    /** Whether the menu offers signing up. */
    boolean isSignUpEnabled();

    /** Whether the agent started without ever getting the configuration. */
    boolean hasFatalError();

    /** The game the SDK runs in, when the configuration names it. */
    @org.jetbrains.annotations.Nullable
    GameInfo getGameInfo();

    /** The game's id and title (the help page's and the online visibility screen's game). */
    interface GameInfo {
        int getGameId();

        @org.jetbrains.annotations.Nullable
        String getTitle();
    }
}
