package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.AgentHost;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.msl.MslAgent;
import com.netflix.mediaclient.util.PreferenceUtils;

/**
 * The id of the current profile (UserManager), kept in the preference that UserManager reads back at its
 * next start; it is also the user that MSL signs the user agent's requests for, so setting it registers
 * that user with the MSL agent.
 */
public final class CurrentProfileStore implements MSLUserCredentialRegistry {
    private static final String KEY = "useragent_current_profile_id";

    private final Context context;
    private final AgentHost host;
    private volatile String id;

    CurrentProfileStore(Context context, AgentHost host) {
        this.context = context;
        this.host = host;
        this.id = PreferenceUtils.getString(context, KEY, null);
    }

    public String getId() {
        return id;
    }

    /** Makes [id] the current profile, stores it and registers it with MSL; a null id clears it. */
    public void update(String id) {
        if (id == null) {
            clear();
            return;
        }
        this.id = id;
        PreferenceUtils.putString(context, KEY, id);
        MslAgent msl = host.getAgent(MslAgent.class);
        if (msl != null) {
            msl.getUserIdRegistry().registerUserId(id);
        }
    }

    public void clear() {
        id = null;
        PreferenceUtils.remove(context, KEY);
    }

    @Override
    public String getUserId() {
        return id;
    }

    public void setUserId(String userId) {
        update(userId);
    }

    /** MSL's stand-in keeps no user authentication data. */
    @Override
    public com.netflix.msl.g.CompositeMetrics getUserAuthenticationData() {
        return null;
    }
}
