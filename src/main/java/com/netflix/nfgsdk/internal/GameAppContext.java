package com.netflix.nfgsdk.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netflix.games.internal.SessionIdGenerator;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.GsonProvider;

/**
 * Contains the information about the app and session.
 */
public class GameAppContext implements PlatformClientContext {
    /**
     * Built lazily by getInstance under the class lock. The first caller's context fixes the
     * application context for the whole process.
     */
    private static GameAppContext instance;
    private final Context appContext;
    private final long sessionId;
    private final Gson gson;
    private final SdkUiImpl sdkUi;
    @Nullable
    private Integer metricsId;
    private PlayerEventManager eventManager;

    private GameAppContext(@NonNull Context appContext, @NonNull Gson gson) {
        this.appContext = appContext;
        // Every getter dereferences appContext, so a null one is rejected here. If this throws,
        // getInstance leaves instance null and the next call tries again.
        if (this.appContext == null) {
            throw new IllegalArgumentException("appContext can't be null");
        }
        // Assigned once per instance, and getInstance only ever builds one instance, so the
        // session id stays the same for the process.
        sessionId = SessionIdGenerator.INSTANCE.nextId();
        this.gson = gson;
        this.sdkUi = new SdkUiImpl(this, SdkUICLImpl.INSTANCE);
    }

    @Override
    public final long getSessionId() {
        return sessionId;
    }

    @Override
    public final String getPackageName() {
        return appContext.getPackageName();
    }

    @Override
    public final Gson getGson() {
        return gson;
    }

    @Override
    @Nullable
    public final Integer getMetricsId() {
        return metricsId;
    }

    @Override
    public final SdkUiApi getSdkUi() {
        return sdkUi;
    }

    /**
     * Returns null until setEventManager runs. The PlayerEventManager constructor calls
     * setEventManager.
     */
    public final EventHandlerRegistry getEventHandlerRegistry() {
        return this.eventManager;
    }

    @Override
    public final Context getAppContext() {
        return appContext;
    }

    /**
     * Gets a singleton instance of app context.
     *
     * @param context app context.
     * @return the singleton instance this class.
     */
    public static synchronized GameAppContext getInstance(@NonNull Context context) {
        if (instance == null) {
            // Keeps the application context rather than the given one, so a passed-in Activity is
            // not held by the static instance.
            instance = new GameAppContext(context.getApplicationContext(), GsonProvider.getGson());
        }
        return instance;
    }

    /**
     * Attaches an event manager to handle the app event in the context.
     *
     * @param manager The event manager.
     */
    public final void setEventManager(PlayerEventManager manager) {
        this.eventManager = manager;
    }

    /**
     * Sets the metrics id.
     *
     * @param metricsId The metrics id.
     */
    public final void setMetricsId(@Nullable Integer metricsId) {
        this.metricsId = metricsId;
    }
}
