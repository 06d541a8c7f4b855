/*
 * Declares a suspending step, given a profile GUID and a slot ID, that completes with Unit.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface QueueProcessor {
    Object process(@NotNull String profileGuid, @NotNull String slotId, @NotNull Continuation<? super Unit> continuation);
}
