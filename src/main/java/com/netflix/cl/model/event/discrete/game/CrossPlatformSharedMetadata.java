/*
 * Records metadata shared across platforms for a game as a discrete event: a required string plus
 * optional tracking info. It does not implement Tracked, so the tracking info leaves this object
 * only through the JSON that toJSONObject builds.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Metadata that the discovery home shares with the game's other platforms, for the game it shows
 * (DiscoveryClImpl.logSharedMetadata).
 */
public class CrossPlatformSharedMetadata extends DiscreteEvent {
    private final String metadata;
    private final TrackingInfo trackingInfo;

    /**
     * The metadata is annotated NonNull. The constructor does not check it, so a null would be
     * stored as is.
     */
    public CrossPlatformSharedMetadata(@NonNull final String metadata, @Nullable final TrackingInfo trackingInfo) {
        super();
        addContextType("game.CrossPlatformSharedMetadata");
        this.metadata = metadata;
        this.trackingInfo = trackingInfo;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();
        // The string goes through addStringToJson, while the tracking info goes through the
        // general object helper.
        ExtCLUtils.addStringToJson(json, "metadata", metadata);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
