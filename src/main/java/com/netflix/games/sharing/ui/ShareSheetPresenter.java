/*
 * Shows a share sheet for a given config; present is a Kotlin suspend function, which Java sees as
 * taking a Continuation.
 */
package com.netflix.games.sharing.ui;

import com.netflix.games.sharing.ShareSheetConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ShareSheetPresenter {
    Object present(@NotNull ShareSheetConfig shareSheetConfig, @NotNull Continuation<? super Unit> continuation);
}
