/*
 * Tracks whether a game session is running and reports app lifecycle and heartbeat events to the
 * shared Logger. The constructor registers a UI-visibility listener, starts a game if the profile
 * is activated and the app is foregrounded, begins the heartbeat chain and logs the initial app
 * state. The foreground, background, UI-visibility and player-access callbacks each read the
 * sign-in and foreground state, then call startGame or stopGame. Those two flip gameInProgress
 * under a lock and notify the SessionEventCollector.
 */
package com.netflix.nfgsdk.internal.i;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.games.player.access.PlayerAccessEvent;
import com.netflix.games.player.access.PlayerAccessInfo;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.AppState;
import com.netflix.mediaclient.service.ServiceManager;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.ui.NetflixUiVisibility;

import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GameSessionLogger {
    private static final String TAG = "nf_gameSession_logging";

    private final SessionEventCollector collector;
    @NonNull
    private final SessionCallbacks sessionCallbacks;
    private final AppState appState;
    private final UserAgent userAgent;

    private static final long HEARTBEAT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60);
    private final Handler handler;

    /**
     * Written only inside lock, by startGame and stopGame. Callers read it without the lock, so
     * their pre-checks are hints and the check under the lock decides.
     */
    private final AtomicBoolean gameInProgress = new AtomicBoolean(false);
    /**
     * Lets onNetflixUiHidden tell a hide that follows a show from a hide with no prior show.
     */
    private final AtomicBoolean uiVisible = new AtomicBoolean(false);

    /**
     * Kept as one instance so that removeCallbacks cancels exactly the posts made with it.
     */
    private final Runnable heartbeatRunnable = this::postHeartbeat;

    /**
     * Removes any queued copy first, so at most one heartbeat stays pending. When the app is
     * backgrounded nothing is reposted, which ends the chain until onForeground schedules it
     * again.
     */
    private void postHeartbeat() {
        handler.removeCallbacks(heartbeatRunnable);
        if (appState.isInForeground()) {
            Logger.INSTANCE.logEvent(new AppHeartbeat());
            collector.onHeartbeat();
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
        }
    }

    private final Object lock = new Object();

    public GameSessionLogger(@NonNull ServiceManager serviceManager, @NonNull SessionEventCollector collector,
                      @NonNull SessionCallbacks sessionCallbacks) {
        this.collector = collector;
        this.sessionCallbacks = sessionCallbacks;
        // Heartbeat posts run on the service manager's looper thread.
        handler = new Handler(serviceManager.getHandler().getLooper());
        appState = serviceManager.getAppState();
        serviceManager.getNetflixUiVisibility().addListener(new NetflixUiVisibility.Listener() {
            @Override
            public void onNetflixUiVisible() {
                boolean signedIn = userAgent.isCurrentProfileActivated();
                Log.d(TAG, "onNetflixUiVisible userSignedIn: %s", signedIn);

                // Showing the Netflix UI to a signed-in user stops the running game session.
                if (signedIn && gameInProgress.get()) {
                    stopGame("onNetflixUiVisible");
                }

                uiVisible.set(true);

            }

            @Override
            public void onNetflixUiHidden() {
                boolean userSignedIn = userAgent.isCurrentProfileActivated();
                boolean appInForeground = appState.isInForeground();
                boolean wasUiVisible = uiVisible.get();
                // A game restarts only if the UI was visible before this hide, the profile is
                // activated and the app is in the foreground.
                if (wasUiVisible) {
                    Log.d(TAG, "onNetflixUiHidden: userSignedIn: %s, appInForeground: %s, gameInProgress: %b",
                            userSignedIn, appInForeground, gameInProgress.get());

                    if (userSignedIn && appInForeground && !gameInProgress.get()) {
                        startGame("onNetflixUiHidden");
                    }
                }

                uiVisible.set(false);
            }
        });
        userAgent = serviceManager.getService(UserAgent.class);

        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        boolean appInForeground = appState.isInForeground();
        Log.d(TAG, "User signed in: %b, app in foreground: %b", userSignedIn, appInForeground);
        // A game counts as started at construction when the user is already signed in and the app
        // is foregrounded.
        if (userSignedIn && appInForeground) {
            startGame("reportInitState");
        }

        // Runs the first heartbeat at once, and postHeartbeat reposts it every 60 seconds while
        // the app is foregrounded.
        handler.post(heartbeatRunnable);

        AppStateType appStateType = appState.isInForeground() ? AppStateType.foregrounded : AppStateType.backgrounded;
        // The initial state change is logged with none as the previous state.
        Logger.INSTANCE.logEvent(new AppStateChanged(collector.getSessionId(), appStateType, AppStateType.none));
    }

    /**
     * The check and the set happen under lock, so two concurrent callers cannot both fire
     * onGameStart. The collector and the onGameStarted callback run before the flag is set, while
     * the lock is still held.
     */
    private void startGame(@NonNull String sender) {
        synchronized (lock) {
            if (gameInProgress.get()) {
                Log.d(TAG, "%s:: setGameStarted called but game already in progress", sender);
                return;
            }
            Log.d(TAG, "%s:: Game started for logging purpose...", sender);
            collector.onGameStart();
            sessionCallbacks.onGameStarted();
            gameInProgress.set(true);
        }
    }

    /**
     * Guarded the same way as startGame, but it notifies only the collector and makes no
     * SessionCallbacks call.
     */
    private void stopGame(@NonNull String sender) {
        synchronized (lock) {
            if (!gameInProgress.get()) {
                Log.d(TAG, "%s:: setGameStopped called but game not in progress", sender);
                return;
            }
            Log.d(TAG, "%s:: Game stopped for logging purpose...", sender);
            collector.onGameStop();
            gameInProgress.set(false);
        }
    }

    public final void onForeground() {
        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        boolean appInForeground = appState.isInForeground();

        Log.d(TAG, "AppStateChanged:: background -> foreground userSignedIn: %s, inForeground: %s",
                userSignedIn, appInForeground);

        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        Logger.INSTANCE.logEvent(new AppStateChanged(collector.getSessionId(), AppStateType.foregrounded,
                AppStateType.backgrounded));
        // Restarts the heartbeat chain that ended on backgrounding, so the first beat after
        // returning waits a full interval.
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
        if (appInForeground && userSignedIn && !gameInProgress.get()) {
            startGame("onForeground");
        }
    }

    public final String getSessionId() {
        return collector.getSessionId();
    }

    public final void onPlayerAccessEvent(@Nullable PlayerAccessEvent playerAccessEvent) {
        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        boolean appInForeground = appState.isInForeground();

        Log.d(TAG, "updateGameState playerAccessEvent userSignedIn: %s, appInForeground: %s", userSignedIn,
                appInForeground);

        // When signed out, stops any running game, reports a profile change and returns without
        // comparing player ids. When signed in and foregrounded, makes sure a game is running.
        String oldPlayerId = null;
        String newPlayerId = null;
        if (!userSignedIn) {
            if (gameInProgress.get()) {
                stopGame("updateGameState:: SignedOut use case");
            }
            collector.onProfileChange("profile change");
            return;
        } else if (appInForeground) {
            if (!gameInProgress.get()) {
                startGame("updateGameState:: SignedIn use case");
            }
        }

        if (playerAccessEvent != null) {
            oldPlayerId = Optional.ofNullable(playerAccessEvent.getPrevious())
                    .map(PlayerAccessInfo::getPlayerId)
                    .orElse(null);
            newPlayerId = Optional.ofNullable(playerAccessEvent.getCurrent())
                    .map(PlayerAccessInfo::getPlayerId)
                    .orElse(null);

        }
        // Reported only when both ids are known and differ. For example, previous "p1" and current
        // "p2" trigger it, while a null on either side or "p1" to "p1" does not.
        if (oldPlayerId != null && newPlayerId != null && !oldPlayerId.equals(newPlayerId)) {
            collector.onProfileChange("profile change");
        }
    }

    public final void onBackground() {
        boolean userSignedIn = userAgent.isCurrentProfileActivated();
        boolean appInForeground = appState.isInForeground();

        Log.d(TAG, "AppStateChanged:: foreground -> background userSignedIn: %s, inForeground: %s",
                userSignedIn, appInForeground);

        // The game stops only if the app is really backgrounded and the user is signed in. The
        // engagement context and state event below are logged either way.
        if (!appInForeground && userSignedIn && gameInProgress.get()) {
            stopGame("onBackground");
        }
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
        Logger.INSTANCE.logEvent(new AppStateChanged(collector.getSessionId(), AppStateType.backgrounded,
                AppStateType.foregrounded));
    }
}
