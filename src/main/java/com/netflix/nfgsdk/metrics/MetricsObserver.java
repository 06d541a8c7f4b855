package com.netflix.nfgsdk.metrics;

import androidx.annotation.NonNull;

/**
 * Observer that notifies registered {@link Listener}s.
 */
public interface MetricsObserver {
    /**
     * Add a {@link Listener}.
     *
     * @param listener the listener to be added
     */
    void addListener(@NonNull Listener listener);

    /**
     * Listener for events from {@link MetricsObserver}
     */
    interface Listener {
        /**
         * On metrics collection start
         */
        void onStart();

        /**
         * On metrics collection stop
         */
        void onStop();
    }
}
