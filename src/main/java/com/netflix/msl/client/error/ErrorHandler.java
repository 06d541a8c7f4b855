package com.netflix.msl.client.error;

/**
 * Handles an error from MSL
 *
 */
public interface ErrorHandler {

    /**
     * Reacts to one MSL error; declares no checked exceptions.
     */
    void handle();
}
