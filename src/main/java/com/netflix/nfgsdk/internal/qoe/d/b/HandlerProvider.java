/*
 * Supplies a non-null Android Handler for posting work to a thread's message queue.
 */
package com.netflix.nfgsdk.internal.qoe.d.b;

import android.os.Handler;

import org.jetbrains.annotations.NotNull;

public interface HandlerProvider {

    @NotNull Handler getHandler();
}
