/*
 * Both methods only take and release the ThreadSync class lock, then return.
 */
package com.netflix.mediaclient.util;

public final class ThreadSync {
    public static synchronized void acquire() {
    }

    public static synchronized void release() {
    }
}
