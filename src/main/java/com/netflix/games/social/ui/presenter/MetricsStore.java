/*
 * Suspend-style data source. `refresh` and `clear` complete with `Unit`, while `fetchPlayer` looks
 * up one player by id string and yields it wrapped in a `NetflixResult`.
 */
package com.netflix.games.social.ui.presenter;

import com.netflix.games.NetflixResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface MetricsStore {
    Object refresh(@NotNull Continuation<? super Unit> continuation);

    Object fetchPlayer(@NotNull String id,
            @NotNull Continuation<? super NetflixResult<com.netflix.games.social.ui.models.SocialPlayerModel>> continuation);

    Object clear(@NotNull Continuation<? super Unit> continuation);
}
