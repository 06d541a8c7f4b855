/*
 * Logs clicks and navigation in the social UI as analytics events tied to AppView values: usually
 * the view where the click happened, the view it leads to, and the social tracking info.
 */
package com.netflix.games.social.logging;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.game.GamePlayerList;
import com.netflix.games.social.db.SocialAction;

import org.jetbrains.annotations.NotNull;

public interface SocialClickLogger {
    void logNavigation(AppView previousView, @NotNull AppView view);

    void logProfileClick(String profileGuid, @NotNull AppView view, @NotNull AppView targetView, @NotNull com.netflix.games.social.ui.models.SocialTrackingInfo trackingInfo);

    void logInviteClick(String profileGuid, @NotNull AppView view, @NotNull AppView targetView, @NotNull com.netflix.games.social.ui.models.SocialTrackingInfo trackingInfo);

    /**
     * Unlike the other click methods, the source view here has no NotNull annotation, and the call
     * also records which SocialAction was taken.
     */
    void logSocialAction(String profileGuid, AppView view, @NotNull AppView targetView, @NotNull com.netflix.games.social.ui.models.SocialTrackingInfo trackingInfo, @NotNull SocialAction socialAction);

    /**
     * Player list clicks record the list and the clicked position instead of a target view.
     */
    void logPlayerListClick(String profileGuid, @NotNull AppView view, @NotNull GamePlayerList gamePlayerList, int position, @NotNull com.netflix.games.social.ui.models.SocialTrackingInfo trackingInfo);

    void logDismissClick(String profileGuid, @NotNull AppView view, @NotNull AppView targetView, @NotNull com.netflix.games.social.ui.models.SocialTrackingInfo trackingInfo);
}
