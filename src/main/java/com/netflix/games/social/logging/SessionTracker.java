/*
 * Tracks logging sessions for the social UI: it starts navigation or presentation sessions,
 * starts, ends or cancels a given Session, and records screens shown and hidden, navigation,
 * generic events, elapsed time, the selected index and the item count.
 */
package com.netflix.games.social.logging;

import com.netflix.cl.model.event.session.Session;
import com.netflix.games.social.ui.tracking.SocialUiSource;

import org.jetbrains.annotations.NotNull;

public interface SessionTracker {
    @NotNull
    Session startNavigationSession(com.netflix.games.social.ui.tracking.SessionParams params);

    void onScreenShown(@NotNull SocialUiSource socialUiSource, @NotNull com.netflix.games.social.ui.tracking.ScreenInfo screenInfo);

    void onEvent(int eventType, Object payload);

    void onTimeElapsed(long millis);

    void endSession(@NotNull Session session);

    /**
     * Same as the single-argument endSession but also passes an int reason.
     */
    void endSession(@NotNull Session session, int reason);

    void onScreenHidden(@NotNull SocialUiSource socialUiSource);

    void onNavigation(@NotNull com.netflix.games.social.ui.tracking.NavigationInfo navigationInfo);

    @NotNull
    Session getCurrentSession();

    @NotNull
    Session startPresentationSession();

    void setSelectedIndex(int index);

    void startSession(@NotNull Session session);

    void setLoggingParams(SocialSessionLogger.Params params);

    /**
     * Overload that starts a session from a profile guid and session parameters instead of an
     * existing Session.
     */
    void startSession(@NotNull String profileGuid, com.netflix.games.social.ui.tracking.SessionParams params);

    void setItemCount(int count);

    void cancelSession(@NotNull Session session);

    void setProfileGuid(@NotNull String profileGuid);
}
