/*
 * Stores, loads, removes and shows notifications keyed by a string, and observe gives a Flow of
 * Unit signals. Loading needs a Context and yields a NotificationsView.
 */
package com.netflix.nfgsdk.internal.sdknotification.d;

import android.content.Context;

import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface NotificationRepository {

    @NotNull Flow<Unit> observe();

    void show(@NotNull Context context, @NotNull String str);

    /**
     * remove, save and load are Kotlin suspend functions seen from Java: each takes a Continuation
     * and returns either its result or the coroutine suspension marker.
     */
    Object remove(@NotNull String str, @NotNull Continuation<? super Unit> continuation);

    Object save(@NotNull String str, @NotNull Continuation<? super Unit> continuation);

    Object load(@NotNull Context context, @NotNull String str, @NotNull Continuation<? super NotificationsView> continuation);
}
