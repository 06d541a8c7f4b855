// Robolectric shadow that hands NuoNetflixApi's native methods to the engine stand-in (the native engine is not available).
package com.ralrovan.engine.shadows;

import com.netflix.games.progression.achievements.Achievement;
import com.ralrovan.engine.EngineStandIn;
import com.ralrovan.nuogameentry.NuoNetflixApi;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NuoNetflixApi.class, isInAndroidSdk = false)
public class ShadowNuoNetflixApi
{
    @Implementation
    protected static void reportPlayerConnectionStatus(boolean connected, String playerName, String profileId, String profileExternalID)
    {
        EngineStandIn.call("NuoNetflixApi.reportPlayerConnectionStatus", connected, playerName, profileId, profileExternalID);
    }

    @Implementation
    protected static void reportUIVisibilityChange(boolean is_visible)
    {
        EngineStandIn.call("NuoNetflixApi.reportUIVisibilityChange", is_visible);
    }

    @Implementation
    protected static void reportLogout()
    {
        EngineStandIn.call("NuoNetflixApi.reportLogout");
    }

    @Implementation
    protected static void reportCurrentProfileLanguage(String languageISO)
    {
        EngineStandIn.call("NuoNetflixApi.reportCurrentProfileLanguage", languageISO);
    }

    @Implementation
    protected static void reportAchievementsRefreshed(List<Achievement> list)
    {
        EngineStandIn.call("NuoNetflixApi.reportAchievementsRefreshed", list);
    }

    @Implementation
    protected static void reportCloudStorageDataExists(String key, String errors, boolean success)
    {
        EngineStandIn.call("NuoNetflixApi.reportCloudStorageDataExists", key, errors, success);
    }

    @Implementation
    protected static void reportCloudStorageDataLoaded(String key, String errors, String content, boolean dataExists)
    {
        EngineStandIn.call("NuoNetflixApi.reportCloudStorageDataLoaded", key, errors, content, dataExists);
    }

    @Implementation
    protected static void reportCloudStorageDataConflict(String key, String localConflict, String remoteConflict)
    {
        EngineStandIn.call("NuoNetflixApi.reportCloudStorageDataConflict", key, localConflict, remoteConflict);
    }

    @Implementation
    protected static void reportCloudStorageDataStored(String key, String errors, boolean success)
    {
        EngineStandIn.call("NuoNetflixApi.reportCloudStorageDataStored", key, errors, success);
    }

    @Implementation
    protected static void reportCloudStorageConflictResolved(String key, String errors, boolean success)
    {
        EngineStandIn.call("NuoNetflixApi.reportCloudStorageConflictResolved", key, errors, success);
    }
}
