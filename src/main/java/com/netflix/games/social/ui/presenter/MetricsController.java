/*
 * `initialize` takes the user agent, the database events API and a `MetricsStore`. `onEvent`
 * receives named `ServiceEvent` instances.
 */
package com.netflix.games.social.ui.presenter;

import com.netflix.games.social.db.SocialDatabaseEventsApi;
import com.netflix.mediaclient.service.events.model.ServiceEvent;
import com.netflix.mediaclient.service.user.UserAgent;

import org.jetbrains.annotations.NotNull;

public interface MetricsController {
    void initialize(@NotNull UserAgent userAgent, @NotNull SocialDatabaseEventsApi gamesEventUtilityApi,
            @NotNull MetricsStore metricsStore);

    void onEvent(@NotNull String metricName, @NotNull ServiceEvent metrics);
}
