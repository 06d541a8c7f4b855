package com.netflix.nfgsdk.internal;

import com.netflix.games.cl.ClLogger;
import com.netflix.games.storage.PlatformStorage;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserCache;
import com.netflix.nfgsdk.internal.session.SessionAgent;

import org.jetbrains.annotations.NotNull;

/**
 * Creates {@link Sdk}.
 */
public interface SdkFactory {
    /**
     * Creates the {@link Sdk}.
     *
     * @return the created {@link Sdk}.
     */
    @NotNull
    Sdk create(@NotNull GameAppContext clContext, @NotNull NetflixPlatform netflixPlatform, @NotNull UserAgent accountId, @NotNull ClLogger sdkLogger, @NotNull UserCache sdkCache, @NotNull SessionAgent deviceMetadata,
               @NotNull String appSpecificStorage, @NotNull PlatformStorage platformStorage);
}
