/*
 * Fans out player access, Netflix UI visibility and player transfer events to a set of registered
 * EventHandlers, and logs each through the Logger. The constructor attaches itself to
 * GameAppContext as its registry and waits for the SessionAgent to become ready. When the agent is
 * ready, it registers that agent as a handler and hooks app foreground/background and UI
 * visibility listeners. The handler set, the current session and the open UI logging session
 * handle are shared among the callbacks. The dispatch methods assert that they run on the main
 * thread.
 */
package com.netflix.nfgsdk.internal;

import androidx.annotation.NonNull;

import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.games.player.access.EventHandler;
import com.netflix.games.player.access.PlayerAccessEvent;
import com.netflix.games.player.access.PlayerTransferInfo;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.AppLifecycle;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformImpl;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.nfgsdk.internal.session.SessionAgent;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class PlayerEventManager implements EventHandlerRegistry {
    /**
     * A concurrent set, so handlers can be added or removed while a dispatch loop iterates without
     * a ConcurrentModificationException. Adding a handler twice keeps one entry.
     */
    private final Set<EventHandler> handlers = ConcurrentHashMap.newKeySet();
    /**
     * Kept in a field so the same listener instance is the one registered with
     * UiVisibilityManager.
     */
    private final UiVisibilityManager.UiVisibilityListener uiVisibilityListener = this::onUiVisibilityChanged;
    private final AppLifecycle.Listener activityListener = new AppLifecycle.Listener() {
        @Override
        public void onBackground(final AppLifecycle activity) {
            Log.info("nf_eventMgr", "onBackground:: received");
            // The field is read once into a local, so the null check and the call use the same
            // value even if the ready callback replaces it meanwhile.
            final SessionAgent session = PlayerEventManager.this.session;
            if (session != null) {
                Log.info("nf_eventMgr", "onBackground:: received and passed to session!");
                session.onBackground();
            } else {
                Log.debug("nf_eventMgr", "onBackground:: received, session missing!");
            }
        }

        @Override
        public void onForeground(final AppLifecycle activity) {
            // Foreground events before the session is bound are dropped silently, unlike
            // background, which logs the miss.
            final SessionAgent session = PlayerEventManager.this.session;
            if (session != null) {
                session.onForeground();
            }
        }
    };
    /**
     * Null until the SessionAgent ready callback runs, and reset to null if that agent fails.
     */
    private SessionAgent session;
    /**
     * Handle of the Logger session opened when the Netflix UI becomes visible; null while no such
     * session is open.
     */
    private Long sessionHandle = null;

    public PlayerEventManager(@NonNull final GameAppContext appContext, final NetflixPlatform netflixPlatform) {
        // Done first, so GameAppContext.getEventHandlerRegistry returns this manager before the
        // session agent is ready.
        appContext.setEventManager(this);

        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(SessionAgent.class, new AgentReadyListener() {
            @Override
            public void onFailed() {
                // Only the session reference is cleared; handlers already registered stay in the
                // set.
                session = null;
            }

            @Override
            public void onReady(final Agent agent) {
                bindSession((SessionAgent) agent);
            }

            public void bindSession(final SessionAgent session) {
                PlayerEventManager.this.session = session;
                // The session agent itself becomes an event handler, so it receives every dispatch
                // from then on.
                PlayerEventManager.this.register(PlayerEventManager.this.session);

                // Follow app foreground/background changes and Netflix UI visibility.
                final AppLifecycle activity = ((NetflixPlatformImpl) netflixPlatform).getAgentRepository().getAppLifecycle();
                activity.addListener(activityListener);
                // The listener only reports later changes, so an app already in the foreground is
                // reported to the session at once.
                if (activity.isInForeground()) {
                    activityListener.onForeground(activity);
                }
                UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
            }
        });
    }

    @Override
    public final void register(final EventHandler eventHandler) {
        handlers.add(eventHandler);
    }

    @Override
    public final void unregister(@NotNull final EventHandler eventHandler) {
        handlers.remove(eventHandler);
    }

    /**
     * Dispatch player access changed event to all the registered event handlers.
     *
     * @param event details of the user state change
     */
    public final void dispatchPlayerAccessEvent(@NonNull final PlayerAccessEvent event) {
        final String tag = "nf_eventMgr";

        // Handlers and the state event are meant for the main thread; calling from elsewhere trips
        // the assertion.
        ThreadUtils.assertOnMain();
        Log.debug(tag, "sending onUserStateChange. %s", event.eventType());

        final SessionAgent currentSession = session;
        // Absent session or players are logged as null IDs rather than skipping the event.
        final String sessionId = currentSession != null ? currentSession.getSessionId() : null;
        final String currentPlayerId = event.getCurrent() != null ? event.getCurrent().getPlayerId() : null;
        final String previousPlayerId = event.getPrevious() != null ? event.getPrevious().getPlayerId() : null;

        // The state event is logged before any handler runs, so it is recorded even if a handler
        // throws.
        Logger.INSTANCE.logEvent(new PlayerStateEvent(currentPlayerId, previousPlayerId, sessionId, null));

        for (EventHandler handler : handlers) {
            handler.onPlayerAccessChanged(event);
        }
    }

    private void onUiVisibilityChanged(final boolean visible) {
        final String tag = "nf_eventMgr";

        Log.info(tag, "onNetflixUiVisibilityChange %b", visible);
        if (visible) {
            ThreadUtils.assertOnMain();
            Log.info(tag, "sending onNetflixUiShown.");

            // Opens a Logger session for the Netflix UI view; notifyUiHidden ends it using this
            // stored handle.
            sessionHandle = Logger.INSTANCE.startSession(new NavigationLevel(AppView.ngdpUi, null));

            for (EventHandler handler : handlers) {
                handler.onNetflixUiShown();
            }
        } else {
            // Hiding is shared with the public notifyUiHidden, so both paths end the logging
            // session the same way.
            notifyUiHidden();
        }
    }

    /**
     * Dispatch Netflix UI hidden event to all the registered event handlers.
     */
    public final void notifyUiHidden() {
        final String tag = "nf_eventMgr";

        ThreadUtils.assertOnMain();
        Log.info(tag, "sending onNetflixUiHidden.");

        final Long handle = sessionHandle;
        // Clearing the handle means a second hide does not end the same session again. Handlers
        // are still told the UI is hidden when no session was open.
        if (handle != null) {
            Logger.INSTANCE.endSession(handle);
            sessionHandle = null;
        }

        for (EventHandler handler : handlers) {
            handler.onNetflixUiHidden();
        }
    }

    /**
     * Dispatch Player transfer event to all the registered event handlers.
     *
     * @param info the IDs of the players involved in the transfer and the choice the user made
     */
    public final void dispatchPlayerTransfer(@NonNull final PlayerTransferInfo info) {
        final String tag = "nf_eventMgr";

        // Unlike player access changes, transfers are only logged to the debug log and forwarded,
        // with no Logger event.
        ThreadUtils.assertOnMain();
        Log.debug(tag, "sending onPlayerTransfer. guestId: %s, playerId: %s, choice: %s",
                info.getGuestPlayerId(), info.getMemberPlayerId(), info.getTransferFromGuest());

        for (EventHandler handler : handlers) {
            handler.onPlayerTransfer(info);
        }
    }
}
